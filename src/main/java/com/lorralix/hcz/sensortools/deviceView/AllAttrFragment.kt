/*
 * Lists every stored attribute from the attribute table and lets the user open one of them.
 * initData refills datas from the DAO and fetches the activity-scoped DevModel. initView hands
 * datas to the adapter. On a tap it stores the chosen bean in DevModel.attrBean before navigating,
 * so the next screen can read its subject from that shared model.
 */
package com.lorralix.hcz.sensortools.deviceView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lorralix.hcz.sensortools.BaseFragment
import com.lorralix.hcz.sensortools.MyApplication
import com.lorralix.hcz.sensortools.R
import com.lorralix.hcz.sensortools.adapter.AttrsAdapter
import com.lorralix.hcz.sensortools.bean.AttrBean
import com.lorralix.hcz.sensortools.dao.AttrDao
import com.lorralix.hcz.sensortools.databinding.FragmentAttrBinding
import com.lorralix.hcz.sensortools.viewmodels.DevModel

class AllAttrFragment : BaseFragment() {
    lateinit var binding: FragmentAttrBinding
    lateinit var viewModel: DevModel
    /**
     * Owned by this fragment and handed to the adapter by reference, so the list shown is whatever
     * initData left here.
     */
    val datas = ArrayList<AttrBean>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAttrBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initData() {
        // Cleared first so that a repeated initData does not list every attribute twice.
        datas.clear()
        viewModel = ViewModelProvider(requireActivity()).get(DevModel::class.java)
        val dao: AttrDao = MyApplication.application.mAppDatabase.attrDao()
        val allAttr: List<AttrBean> = dao.allAttr
        datas.addAll(allAttr)
    }

    override fun initView() {
        binding.headView.leftIv.setImageResource(R.mipmap.back)
        binding.headView.titleTv.setText(R.string.all_attributes)
        binding.headView.leftIv.setOnClickListener {
            it.findNavController().navigateUp()
        }
        val adapter = AttrsAdapter(R.layout.item_attr, datas)
        binding.attrRcv.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Set before navigate so the destination finds the bean in the shared model;
                // position indexes datas, which is the same list the adapter displays.
                viewModel.attrBean = datas[position]
                view.findNavController().navigate(R.id.action_all_attr_to_one_attr)
            }

        })
    }
}
