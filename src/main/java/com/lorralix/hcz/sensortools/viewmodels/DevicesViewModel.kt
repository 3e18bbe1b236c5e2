/*
 * Shares the scanned device list, connection, Bluetooth-enabled and lifecycle flags between
 * observers, and starts scans while counting each request.
 */
package com.lorralix.hcz.sensortools.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorralix.hcz.sensortools.bean.Contents
import com.lorralix.hcz.sensortools.bean.DeviceBean
import com.lorralix.hcz.sensortools.myBle.MyBleManager

import java.util.ArrayList

class DevicesViewModel : ViewModel() {
    val devices = MutableLiveData(ArrayList<DeviceBean>())
    var isOnStart = true
    var isOnBack = false
    val isConnect = MutableLiveData(true)
    val startScan = MutableLiveData(0)
    val isBleEnable = MutableLiveData(true)

    fun startScanDevice() {
        // Bumping the counter from 0 gives observers a new value on every scan request before
        // MyBleManager.starScan runs.
        startScan.value = startScan.value!! + 1
        MyBleManager.starScan(Contents.serviceUUIdList)
    }
}
