/*
 * Base activity for device screens that closes itself when the connection or Bluetooth goes away,
 * driven by MainActivity's shared view model. onCreate builds a disconnect dialog named from the
 * "name" extra and observes isConnect. On false it shows that dialog, and the dialog's OK button
 * sets result 1 and finishes. onResume re-observes isBleEnable and finishes at once when it is
 * false.
 */
package com.lorralix.hcz.sensortools

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.lorralix.hcz.sensortools.dialogs.BluetoothDisConnectDialog
import com.lorralix.hcz.sensortools.dialogs.OneClickListener

open class EditBaseActivity : AppCompatActivity() {

    var dialog: BluetoothDisConnectDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name: String? = intent.getStringExtra("name")
        // Built once per creation and reused for every false isConnect value.
        dialog = BluetoothDisConnectDialog(this, getString(R.string.disconnected), name)
        MainActivity.viewModel.isConnect.observe(this, object :
            Observer<Boolean> {
            override fun onChanged(it: Boolean?) {
                println(" isConnect ->" + it)
                if (!it!!) {
                    // The showing check keeps repeated false values from re-showing a dialog that
                    // is already up.
                    if (dialog != null && !dialog!!.isShowing) {
                        dialog?.show()
                    }
                    // The listener is set again on each false value, replacing the earlier one
                    // with an identical action.
                    dialog?.setOneClickListener(object : OneClickListener {
                        override fun onOkClick(value: Int) {
                            super.onOkClick(value)
                            println("adfssafasfdsa")
                            // Result code 1 is returned to the caller that started this activity
                            // for a result.
                            setResult(1)
                            finish()
                        }
                    })
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // LiveData delivers its current value on observe, so BLE already off finishes the activity
        // right at resume. The observer of an earlier resume is replaced, not added to.
        MainActivity.viewModel.isBleEnable.removeObservers(this)
        MainActivity.viewModel.isBleEnable.observe(this, object : Observer<Boolean> {
            override fun onChanged(it: Boolean?) {
                if (!it!!) {
                    finish()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
