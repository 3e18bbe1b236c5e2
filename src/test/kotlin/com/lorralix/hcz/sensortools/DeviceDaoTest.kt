/*
 * Checks DeviceDao against the real database: a device row is inserted, read, updated and observed
 * by mac, with its list of AttrBean stored inside the row. roomInStep runs LiveData queries on the
 * calling thread and posts their results, so each idle delivers the next value to the observer.
 */
package com.lorralix.hcz.sensortools

import com.lorralix.hcz.sensortools.bean.AttrBean
import com.lorralix.hcz.sensortools.bean.DeviceBean
import com.lorralix.hcz.sensortools.enums.AttrEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceDaoTest {

    @Test
    fun savesUpdatesAndReadsADevicesAttributesByMac() {
        roomInStep()
        val dao = MyApplication.application.mAppDatabase.deviceDao()
        val mac = "C4:7F:51:00:00:01"
        val live = dao.getLiveDataDeviceByMac(mac)
        val seen = mutableListOf<DeviceBean?>()
        live.observeForever { seen.add(it) }
        idle()
        assertNull(dao.getDeviceByMac(mac))

        val attr = AttrBean(AttrEnum.StartupOnOff, mac, "Start up on off", currentValue = 1, newValue = 0)
        dao.insertDevice(DeviceBean("Motion sensor", "", "", 0, 0, null, mac, arrayListOf(attr)))
        assertEquals(listOf(attr), dao.getDeviceByMac(mac).attrs)
        idle()

        val device = dao.getDeviceByMac(mac)
        device.attrs[0].newValue = 255
        assertEquals(1, dao.updateDevice(device))
        assertEquals(255, dao.getDeviceByMac(mac).attrs[0].newValue)
        idle()
        // The observer sees null for the missing row, then newValue 0 after the insert, then 255
        // after the update, which changed exactly 1 row.
        assertEquals(listOf(null, 0, 255), seen.map { it?.attrs?.get(0)?.newValue })
    }
}
