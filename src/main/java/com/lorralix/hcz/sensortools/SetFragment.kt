/*
 * Settings screen that shows the app's version name and opens PrivacyActivity when the privacy row
 * is tapped.
 */
package com.lorralix.hcz.sensortools

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.AppUtils
import com.lorralix.hcz.sensortools.databinding.FragmentSetBinding

class SetFragment : BaseFragment() {

    lateinit var binding: FragmentSetBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot leaves attaching the view to the fragment's container.
        binding = FragmentSetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        // AppUtils reads the version name of the running app from the package manager.
        binding.version.text = AppUtils.getAppVersionName()
        binding.privacy.setOnClickListener {
            startActivity(Intent(activity, PrivacyActivity::class.java))
        }
    }

    override fun initData() {

    }

}
