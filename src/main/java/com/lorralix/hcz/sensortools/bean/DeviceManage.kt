/*
 * Keeps one process-wide device registry: the list keeps first-seen order, the MAC-keyed map finds
 * existing entries, and both change together.
 */
package com.lorralix.hcz.sensortools.bean

object DeviceManage {
    private val deviceList = ArrayList<DeviceBean>()
    private val deviceMap = HashMap<String, DeviceBean>()
    fun clearAll() {
        deviceList.clear()
        deviceMap.clear()
    }

    fun addDevice(deviceBean: DeviceBean) {
        val bean = deviceMap[deviceBean.mac]
        if (bean == null) {
            deviceList.add(deviceBean)
            deviceMap[deviceBean.mac] = deviceBean
        } else {
            bean.name= deviceBean.name
            bean.signalValue= deviceBean.signalValue
            bean.signalLevel= deviceBean.signalLevel
            bean.bleDevice= deviceBean.bleDevice
        }
    }

    /**
     * Returns the internal list itself.
     */
    val all: ArrayList<DeviceBean> get() {
        return deviceList
    }
}
