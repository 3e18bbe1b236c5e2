/*
 * Holds shared constants: two service UUID strings, one characteristic UUID, and a fixed group of
 * attribute kinds.
 */
package com.lorralix.hcz.sensortools.bean

import com.lorralix.hcz.sensortools.enums.AttrEnum

object Contents {

    const val serviceUUId = "BAE55B96-7D19-458D-970C-50613D801BC9"
    const val serviceUUId2 = "A9C955F8-A208-4172-A422-D7ED5D784836"
    /**
     * Both service UUIDs in declaration order, so callers can match against either one.
     */
    val serviceUUIdList = listOf(serviceUUId, serviceUUId2)
    const val Characteristic_UUID = "7f4ed898-971b-48a3-a8e4-18ea0caed75c"

    val attr_restart = listOf(
        AttrEnum.LightPWMFrequency,
        AttrEnum.ManufacturerID,
        AttrEnum.BrightnessCurve,
        AttrEnum.MotionSensorLightDuration,
        AttrEnum.MotionSensorSensingDistance,
        AttrEnum.MotionSensorMicrowaveSwitch,
        AttrEnum.MotionSensorOnOffBroadcast
    )
}
