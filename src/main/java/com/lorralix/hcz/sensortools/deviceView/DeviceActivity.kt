/*
 * Hosts a device session by recording the device name from the launching intent in an
 * activity-scoped DevModel. It also watches the connection and Bluetooth state held in
 * MainActivity's shared view model. A lost connection shows a disconnect dialog whose OK button
 * closes the activity, and Bluetooth turning off closes it at once. On destroy it dismisses the
 * dialog, sets isOnBack on that shared model and asks MyBleManager to disconnect.
 */
package com.lorralix.hcz.sensortools.deviceView

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorralix.hcz.sensortools.MainActivity
import com.lorralix.hcz.sensortools.R
import com.lorralix.hcz.sensortools.databinding.ActivityDeviceBinding
import com.lorralix.hcz.sensortools.dialogs.BluetoothDisConnectDialog
import com.lorralix.hcz.sensortools.dialogs.OneClickListener
import com.lorralix.hcz.sensortools.myBle.MyBleManager
import com.lorralix.hcz.sensortools.viewmodels.DevModel

class DeviceActivity : AppCompatActivity() {
    lateinit var binding: ActivityDeviceBinding
    var dialog: BluetoothDisConnectDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val model = ViewModelProvider(this).get(DevModel::class.java)
        intent.getStringExtra("MAC")
        val name = intent.getStringExtra("name")
        // Built once per creation with the device name so it is ready to show when a disconnect is
        // observed; name is null if the extra is absent.
        dialog = BluetoothDisConnectDialog(this, getString(R.string.disconnected), name)
        // Fragments that get DevModel from this activity read the screen title from here.
        model.name.value = name

    }


    override fun onResume() {
        super.onResume()
        // The observers of an earlier resume are replaced, not added to.
        MainActivity.viewModel.isConnect.removeObservers(this)
        MainActivity.viewModel.isBleEnable.removeObservers(this)

        MainActivity.viewModel.isConnect.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean?) {
                println(" isConnect ->" + value)
                // Only an explicit false shows the dialog; true and null change nothing.
                if (value == false) {
                    if (dialog != null) {
                        if (!(dialog?.isShowing)!!) {
                            dialog?.show()
                        }

                    }
                    dialog?.setOneClickListener(object : OneClickListener {
                        override fun onOkClick(value: Int) {
                            super.onOkClick(value)
                            finish()
                        }
                    })
                }
            }

        })


        MainActivity.viewModel.isBleEnable.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean?) {
                if (value == false) {
                    finish()
                }
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        MainActivity.viewModel.isOnBack = true
        println("DeviceActivity   onDestroy")

        MyBleManager.disConnect()
    }
}
