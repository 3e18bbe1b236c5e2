/*
 * Lets the user choose attributes by toggling them in a list. initData loads all attributes from
 * the DAO into datas, leaving out the install code. initView binds datas to the selection adapter.
 * Each tap flips the bean's isSelect flag, redraws the list and writes that bean back through the
 * DAO, so the choice persists without a separate save step.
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
import com.lorralix.hcz.sensortools.adapter.AttrsSelectAdapter
import com.lorralix.hcz.sensortools.bean.AttrBean
import com.lorralix.hcz.sensortools.dao.AttrDao
import com.lorralix.hcz.sensortools.databinding.FragmentAttrBinding
import com.lorralix.hcz.sensortools.enums.AttrEnum
import com.lorralix.hcz.sensortools.viewmodels.DevModel

class SelectAttrFragment : BaseFragment() {

    lateinit var binding: FragmentAttrBinding
    lateinit var viewModel: DevModel
    /**
     * Kept as a field so the click handler can redraw through it; inside the listener the
     * parameter named adapter shadows it, hence the qualified reference.
     */
    lateinit var adapter: AttrsSelectAdapter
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
        // Cleared so a repeated initData does not append duplicates.
        datas.clear()
        viewModel = ViewModelProvider(requireActivity()).get(DevModel::class.java)
        val dao: AttrDao = MyApplication.application.mAppDatabase.attrDao()
        val allAttr: List<AttrBean> = dao.allAttr
        // The install code is not offered for selection
        for (bean in allAttr) {
            if (bean.attrEnum != AttrEnum.InstallCode) {
                datas.add(bean)
            }
        }

    }

    override fun initView() {
        binding.headView.leftIv.setImageResource(R.mipmap.back)
        binding.headView.titleTv.setText(R.string.select_attributes)
        binding.headView.leftIv.setOnClickListener {
            it.findNavController().navigateUp()
        }
        adapter = AttrsSelectAdapter(R.layout.item_attr, datas)
        binding.attrRcv.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bean = datas[position]
                // For example, a bean with isSelect false becomes true here, the list redraws with
                // it marked, and updateAttr stores true; a second tap reverts both.
                bean.isSelect = !bean.isSelect
                this@SelectAttrFragment.adapter.notifyDataSetChanged()
                MyApplication.application.mAppDatabase.attrDao().updateAttr(bean)
            }
        })

    }
}
