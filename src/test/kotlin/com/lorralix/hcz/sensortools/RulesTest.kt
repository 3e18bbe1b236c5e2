/*
 * Checks the app's rules on fixed inputs: how DataUtils builds request frames and parses replies,
 * how BleUtils turns raw values into shown text, converts signed 16-bit values and bands signal
 * strength, how NameUtils maps names, and how DeviceManage merges rows by MAC. The reply helper
 * lays out frames the way the Sensor answers a read, so parsing is checked against that layout.
 */
package com.lorralix.hcz.sensortools

import com.lorralix.hcz.sensortools.bean.AttrBean
import com.lorralix.hcz.sensortools.bean.DeviceBean
import com.lorralix.hcz.sensortools.bean.DeviceManage
import com.lorralix.hcz.sensortools.enums.AttrEnum
import com.lorralix.hcz.sensortools.myBle.DataUtils
import com.lorralix.hcz.sensortools.utils.BleUtils
import com.lorralix.hcz.sensortools.utils.NameUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    /** A read reply: count of frames, attribute id, status, data type and data from byte 15. */
    private fun reply(frames: Int, attr: Int, status: Int, type: Int, data: ByteArray): ByteArray {
        // Frames are 20 bytes each. The first carries five data bytes from byte 15 and each later
        // one seventeen from byte 3, so an 18-byte code takes two frames: 5 bytes at 15..19 and 13
        // at 23..35.
        val frame = ByteArray(20 * frames)
        // The high nibble is the frame count and the low nibble the frame index.
        frame[2] = (frames shl 4 or 1).toByte()
        frame[4] = 0x03
        // The length counts four header bytes plus the data, so two data bytes give 6.
        frame[10] = (data.size + 4).toByte()
        frame[11] = attr.toByte()
        frame[12] = (attr shr 8).toByte()
        frame[13] = status.toByte()
        frame[14] = type.toByte()
        data.copyInto(frame, 15, 0, minOf(5, data.size))
        for (i in 1 until frames) data.copyInto(frame, i * 20 + 3, 5 + (i - 1) * 17, minOf(5 + i * 17, data.size))
        return frame
    }

    @Test
    fun framesCarryTheClusterAttributeTypeAndValueWithAWrappingCounter() {
        // The counter starts at its top so the wrap shows: this frame carries 255, and the counter
        // then stands at 1, skipping 0.
        DataUtils.count = 255
        // In a read frame byte 4 is 0x02, and cluster 0x0006 and attribute 0x4003 sit low byte
        // first at bytes 8..9 and 11..12, with the type at 13.
        assertArrayEquals(
            bytes(0xa9, 255, 0x11, 0x01, 0x02, 0, 0, 0x01, 0x06, 0x00, 0x03, 0x03, 0x40, 0x30, 0, 0, 0, 0, 0, 0),
            DataUtils.getScanData(0x0006, 0x4003, 0x30)
        )
        assertEquals(1, DataUtils.count)
        // In a write frame byte 4 is 0x09, and 3300, which is 0x0CE4, goes low byte first as e4
        // 0c.
        assertArrayEquals(
            bytes(0xa9, 1, 0x11, 0x01, 0x09, 0, 0, 0x01, 0, 0, 0x05, 0x01, 0x90, 0x21, 0xe4, 0x0c, 0, 0, 0, 0),
            DataUtils.getUpdateData(0, 0x9001, 0x21, 3300)
        )
        // Byte 10 is 5 for a two-byte value such as type 0x29 and 4 for the one-byte type 0x20.
        assertEquals(0x05, DataUtils.getUpdateData(0, 0x890e, 0x29, 0xffe7)[10].toInt())
        assertEquals(0x04, DataUtils.getUpdateData(0, 0x9000, 0x20, 4)[10].toInt())
    }

    @Test
    fun readRepliesAreParsedByDataType() {
        // Types 0x20, 0x21 and 0x30 read as unsigned low byte first, so e4 0c gives 3300 and ff
        // gives 255. Type 0x29 is signed, so e7 ff gives -25.
        assertEquals(4, DataUtils.handelReadAttrData(reply(1, 0x9000, 0, 0x20, bytes(4)))!!.currentValue)
        assertEquals(3300, DataUtils.handelReadAttrData(reply(1, 0x9001, 0, 0x21, bytes(0xe4, 0x0c)))!!.currentValue)
        assertEquals(255, DataUtils.handelReadAttrData(reply(1, 0x4003, 0, 0x30, bytes(0xff)))!!.currentValue)
        val signed = DataUtils.handelReadAttrData(reply(1, 0x890e, 0, 0x29, bytes(0xe7, 0xff)))!!
        assertEquals(-25, signed.currentValue)
        assertEquals(0x890e, signed.attributes)
        // A nonzero status such as 0x86 marks the attribute as unsupported.
        assertFalse(DataUtils.handelReadAttrData(reply(1, 0x890e, 0x86, 0x29, bytes(0, 0)))!!.isSupport)

        val code = ByteArray(18) { (it * 11).toByte() }
        // Type 0xf1 gathers data from both frames and returns it as uppercase hex, two digits per
        // byte.
        assertEquals(code.joinToString("") { "%02X".format(it) }, DataUtils.handelReadAttrData(reply(2, 0x9002, 0, 0xf1, code))!!.code)
        // A write frame is not a reply, so parsing it yields null.
        assertNull(DataUtils.handelReadAttrData(DataUtils.getUpdateData(0, 0x9000, 0x20, 4)))
    }

    @Test
    fun valueStringsAtTheEdgesOfTheirRanges() {
        // Values outside an attribute's range show No response: 0 for the pairing duration, 65536
        // past sixteen bits, 16 past the sensing distance's 15, and 101 for the LEAVE PWM output.
        fun shown(attr: AttrEnum, value: Int) = BleUtils.getValueString(value, AttrBean(attrEnum = attr), context)
        assertEquals("30s", shown(AttrEnum.PairingDuration, 2))
        assertEquals("Always", shown(AttrEnum.PairingDuration, 255))
        assertEquals("No response", shown(AttrEnum.PairingDuration, 0))
        assertEquals("No response", shown(AttrEnum.LightPWMFrequency, 65536))
        // A known manufacturer id shows its name. An unknown one shows 0x and four uppercase hex
        // digits.
        assertEquals("Philips", shown(AttrEnum.ManufacturerID, 0x100b))
        assertEquals("0xABCD", shown(AttrEnum.ManufacturerID, 0xabcd))
        assertEquals("Last state", shown(AttrEnum.StartupOnOff, 255))
        assertEquals("No response", shown(AttrEnum.StartupOnOff, 2))
        assertEquals("Gamma logistics 1.8", shown(AttrEnum.BrightnessCurve, 0x12))
        assertEquals("15", shown(AttrEnum.MotionSensorSensingDistance, 15))
        assertEquals("No response", shown(AttrEnum.MotionSensorSensingDistance, 16))
        assertEquals("1000lux", shown(AttrEnum.MotionSensorINPWMBrightness, 1000))
        assertEquals("No response", shown(AttrEnum.MotionSensorLEAVEPWMOutput, 101))
        assertEquals("59s", shown(AttrEnum.MotionSensorLEAVEDelay, 59))
        // Long times split into hours, minutes and seconds and keep a zero middle part: 3605 is 1h
        // 0min 5s, and 65535 is 18·3600 + 12·60 + 15.
        assertEquals("1h 0min 5s", shown(AttrEnum.MotionSensorLightDuration, 3605))
        assertEquals("18h 12min 15s", shown(AttrEnum.MotionSensorLEAVEDelay, 65535))
        assertEquals("1000‰", shown(AttrEnum.LinearErrorRatioCoefficientOfLUXMeasurement, 1000))
    }

    @Test
    fun signedValuesConvertAtTheEdgesOfSixteenBits() {
        // Encoding clamps into -32768..32767 before taking the 16-bit two's complement, so 40000
        // gives 0x7fff, -40000 gives 0x8000 and -1 gives 0xffff.
        assertEquals(0x7fff, BleUtils.convertValueToInt16(40000))
        assertEquals(0x8000, BleUtils.convertValueToInt16(-32768))
        assertEquals(0x8000, BleUtils.convertValueToInt16(-40000))
        assertEquals(0x8001, BleUtils.convertValueToInt16(-32767))
        assertEquals(0xffff, BleUtils.convertValueToInt16(-1))
        // Decoding takes the high byte first: 0x80 0x00 is -32768 and 0x7f 0xff is 32767.
        // DataUtils decodes the same way.
        assertEquals(-32768, BleUtils.convertBytes2ToValue(0x80.toByte(), 0))
        assertEquals(-1, BleUtils.convertBytes2ToValue(0xff.toByte(), 0xff.toByte()))
        assertEquals(32767, BleUtils.convertBytes2ToValue(0x7f, 0xff.toByte()))
        assertEquals(-32768, DataUtils.convertBytes2ToValue(0x80.toByte(), 0))
    }

    @Test
    fun signalLevelBands() {
        // Each pair straddles one band edge. 0 counts as no reading, -1..-40 is 5, -41..-50 is 4,
        // -51..-65 is 3, -66..-75 is 2, -76..-90 is 1, and below -90 is 0.
        val levels = listOf(0, -1, -40, -41, -50, -51, -65, -66, -75, -76, -90, -91).map { BleUtils.getSignalLevel(it) }
        assertEquals(listOf(0, 5, 5, 4, 4, 3, 3, 2, 2, 1, 1, 0), levels)
    }

    @Test
    fun namesInChineseOrEnglishBecomeTheShownNameAndOthersStay() {
        // A Chinese name maps to its English display text, an English name maps to the same text,
        // and an unknown name comes back unchanged.
        assertEquals("Install code", NameUtils.getName("安装码", context))
        assertEquals("Motion sensor LEAVE delay", NameUtils.getName("Motion sensor LEAVE delay", context))
        assertEquals("Sensor", NameUtils.getName("Sensor", context))
    }

    @Test
    fun aKnownMacKeepsItsRowAndTakesTheNewSignal() {
        // DeviceManage is used without an instance, so its list is emptied first and the count
        // below starts from no rows.
        DeviceManage.clearAll()
        val first = DeviceBean("Motion sensor", "", "", -80, 1, null, "C4:7F:51:00:00:01", arrayListOf())
        DeviceManage.addDevice(first)
        DeviceManage.addDevice(DeviceBean("Light sensor", "", "", -70, 0, null, "C4:7F:51:00:00:02", arrayListOf()))
        // This has the same MAC as the first row, so no row is added. The first row's object stays
        // at index 0 and takes the new name, signal value and level.
        DeviceManage.addDevice(DeviceBean("Motion", "", "", -45, 4, null, "C4:7F:51:00:00:01", arrayListOf()))
        assertEquals(2, DeviceManage.all.size)
        assertSame(first, DeviceManage.all[0])
        assertEquals(listOf("Motion", -45, 4), listOf(first.name, first.signalValue, first.signalLevel))
    }
}
