/*
 * Shows the device's menu screen, whose header takes the name held in the activity-scoped
 * DevModel. Its back button finishes the whole activity rather than popping one screen. Two
 * buttons navigate to the update-attributes and all-attributes screens.
 */
package com.lorralix.hcz.sensortools.deviceView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.lorralix.hcz.sensortools.BaseFragment
import com.lorralix.hcz.sensortools.R
import com.lorralix.hcz.sensortools.databinding.FragmentDeviceBinding
import com.lorralix.hcz.sensortools.viewmodels.DevModel

class DeviceFragment : BaseFragment() {
    lateinit var binding: FragmentDeviceBinding
    lateinit var viewModel: DevModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initData() {
        // initView reads viewModel.name, so this has to have run first.
        viewModel = ViewModelProvider(requireActivity()).get(DevModel::class.java)
    }

    override fun initView() {

        binding.headView.leftIv.setImageResource(R.mipmap.back)
        binding.headView.leftIv.setOnClickListener {
            activity?.finish()
        }
        // Reads the name once at this moment, so later changes to that LiveData do not update the
        // title.
        binding.headView.titleTv.setText(viewModel.name.value)
        binding.updateAttr.setOnClickListener {
            it.findNavController().navigate(R.id.updateAttrAction)
        }
        binding.allAttr.setOnClickListener {
            it.findNavController().navigate(R.id.allAttrAction)
        }

    }
}
