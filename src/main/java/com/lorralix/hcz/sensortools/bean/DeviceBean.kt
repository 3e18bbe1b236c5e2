/*
 * Describes one scanned device: name, UUIDs, signal values, optional Bluetooth handle, MAC and
 * attributes.
 */
package com.lorralix.hcz.sensortools.bean

import android.bluetooth.BluetoothDevice

data class DeviceBean(
    var name: String = "",
    var service_uuid: String = "",
    var characteristic_uuid: String = "",
    var signalValue: Int = 0,
    var signalLevel: Int = 0,
    var bleDevice: BluetoothDevice? = null,
    var mac: String = "",
    var attrs: ArrayList<AttrBean>
) {
    /**
     * Supplies an empty attribute list, because attrs has no default.
     */
    constructor() : this("", "", "", 0, 0, null, "", ArrayList<AttrBean>())
}
