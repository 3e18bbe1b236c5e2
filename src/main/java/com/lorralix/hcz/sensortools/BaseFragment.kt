/*
 * Base fragment that runs subclass setup in two stages: initData from onCreate, before any view
 * exists, then initView from onViewCreated, once the view is ready. It also holds an optional
 * progress dialog that subclasses create and toggle.
 */
package com.lorralix.hcz.sensortools

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.lorralix.hcz.sensortools.dialogs.ProgressbarDialog

abstract class BaseFragment : Fragment() {
    var progressbarDialog: ProgressbarDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    /**
     * Needs an attached context. Until this runs, showProgress and dismissProgress do nothing
     * because the dialog is null.
     */
    fun initProgressbar() {
        progressbarDialog = ProgressbarDialog(requireContext())
    }

    fun dismissProgress() {
        progressbarDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    fun showProgress() {
        progressbarDialog?.run {
            if (!isShowing) {
                show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    open override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    abstract fun initData()
    abstract fun initView()
}
