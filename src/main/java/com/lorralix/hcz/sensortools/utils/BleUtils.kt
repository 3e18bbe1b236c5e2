/*
 * Builds the list of configurable device attributes for the sensor tools app, looks up each
 * attribute's cluster, attribute id and data-type code, and turns raw attribute values into
 * display text. getAttrs reads the string-array resource allAttrs and pairs it by index with its
 * own enum list and with defaultValues, so those three must stay in the same order. getValueString
 * formats one value using the bean's enum and reads localized strings from the Context. The
 * remaining helpers are stateless: they convert between two bytes, signed values and 16-bit two's
 * complement, and map an RSSI reading to a level from 0 to 5.
 */
package com.lorralix.hcz.sensortools.utils

import android.content.Context
import com.lorralix.hcz.sensortools.R
import com.lorralix.hcz.sensortools.bean.AttrBean
import com.lorralix.hcz.sensortools.enums.AttrEnum
import java.util.Locale

object BleUtils {

    /**
     * Defaults indexed in step with the enum list in getAttrs, so index 1 (LightPWMFrequency) is
     * 3300 and index 14 (MotionSensorINPWMOutput) is 254; each entry matches what getDefaultValue
     * returns for the same enum, so a change here should be mirrored there.
     */
    val defaultValues: ArrayList<Int> =
        arrayListOf(2, 3300, 0, 65535, 0, 255, 60, 0, 0, 1, 1, 1, 1, 0, 254, 0, 60, 0, 1000, 0)

    /**
     * Builds one AttrBean per entry of the allAttrs string array; the resource array may not be
     * longer than the 20 enums and defaults here, or the index lookups throw
     * IndexOutOfBoundsException, while a shorter array yields only that many beans.
     */
    fun getAttrs(context: Context): ArrayList<AttrBean> {
        val attrs: Array<String> = context.resources.getStringArray(R.array.allAttrs)
        val arrayAttrEnum = arrayListOf<AttrEnum>(
            AttrEnum.PairingDuration,
            AttrEnum.LightPWMFrequency,
            AttrEnum.InstallCode,
            AttrEnum.ManufacturerID,
            AttrEnum.BrightnessCurve,
            AttrEnum.StartupOnOff,
            AttrEnum.MotionSensorLightDuration,
            AttrEnum.MotionSensorLightSensitivity,
            AttrEnum.MotionSensorWorkingMode,
            AttrEnum.MotionSensorSensingDistance,
            AttrEnum.MotionSensorMicrowaveSwitch,
            AttrEnum.MotionSensorOnOffBroadcast,
            AttrEnum.MotionSensorLightState,
            AttrEnum.MotionSensorINPWMBrightness,
            AttrEnum.MotionSensorINPWMOutput,
            AttrEnum.MotionSensorLEAVEPWMOutput,
            AttrEnum.MotionSensorLEAVEDelay,
            AttrEnum.MotionSensorPWMOutputAfterDelay,
            AttrEnum.LinearErrorRatioCoefficientOfLUXMeasurement,
            AttrEnum.FixedDeviationOfLUXMeasurement
        )
        val tempArray = ArrayList<AttrBean>()

        for (index in attrs.indices) {
            val attrEnum = arrayAttrEnum[index]
            val name = attrs[index]
            // A bean starts with its new value equal to its default.
            val defaultValue: Int = defaultValues[index]
            val cluster: Int = getCluster(attrEnum)
            val attributes: Int = getAttributes(attrEnum)
            val dataType: Int = getDataType(attrEnum)
            // Arguments are positional, so their order must match the AttrBean constructor;
            // cluster, attribute id and data type all come from the helpers below for the same
            // enum.
            val mAttrBean = AttrBean(
                attrEnum
                , "", name,
                0, defaultValue, defaultValue,
                cluster, attributes, dataType
            )
            // Debug output goes to standard out for every bean built.
            println("${mAttrBean.attrEnum} attribu =${mAttrBean.attributes}  cluster=${mAttrBean.cluster}")
            tempArray.add(mAttrBean)
        }
        return tempArray
    }

    /**
     * 获取CLUSTER 的值
     * @param attr AttrEnum
     * @return Int 0x0000
     */
    fun getCluster(attr: AttrEnum): Int {
        // Only StartupOnOff gets cluster 0x0006; every other enum stays at 0x0000.
        var cluster: Int = 0x0000
        if (attr === AttrEnum.StartupOnOff) {
            cluster = 0x0006
        }
        return cluster
    }

    /**
     * Cluster_OnOff = 0x0006   值 0x4003
     * @param attr AttrEnum
     */
    fun getAttributes(attr: AttrEnum): Int {
        // Ids are not in enum order, e.g. MotionSensorLEAVEDelay is 0x8901 and
        // MotionSensorLightState is 0x890c; an enum not listed falls to 0x0000.
        return when (attr) {
            AttrEnum.PairingDuration -> 0x9000

            AttrEnum.LightPWMFrequency -> 0x9001

            AttrEnum.InstallCode -> 0x9002
            AttrEnum.ManufacturerID -> 0x9003
            AttrEnum.BrightnessCurve -> 0x8806
            AttrEnum.StartupOnOff -> 0x4003

            AttrEnum.MotionSensorLightDuration -> 0x8902
            AttrEnum.MotionSensorLightSensitivity -> 0x8903

            AttrEnum.MotionSensorWorkingMode -> 0x8904
            AttrEnum.MotionSensorSensingDistance -> 0x8905
            AttrEnum.MotionSensorMicrowaveSwitch -> 0x8906
            AttrEnum.MotionSensorOnOffBroadcast -> 0x8907
            AttrEnum.MotionSensorLightState -> 0x890c
            AttrEnum.MotionSensorINPWMBrightness -> 0x8908

            AttrEnum.MotionSensorINPWMOutput -> 0x8909

            AttrEnum.MotionSensorLEAVEPWMOutput -> 0x890a
            AttrEnum.MotionSensorLEAVEDelay -> 0x8901
            AttrEnum.MotionSensorPWMOutputAfterDelay -> 0x890b
            AttrEnum.LinearErrorRatioCoefficientOfLUXMeasurement -> 0x890d
            AttrEnum.FixedDeviationOfLUXMeasurement -> 0x890e
            else -> {
                0x0000
            }
        }
    }

    /**
     * getDataType
     * Returns the data type code of the attribute.
     * @param attr AttrEnum
     */
    fun getDataType(attr: AttrEnum): Int {
        // 0x21 is kept for the seven enums with no branch: LightPWMFrequency, ManufacturerID,
        // MotionSensorLightDuration, MotionSensorLightSensitivity, MotionSensorINPWMBrightness,
        // MotionSensorLEAVEDelay and LinearErrorRatioCoefficientOfLUXMeasurement.
        var dataType: Int = 0x21
        when (attr) {
            AttrEnum.PairingDuration -> {
                dataType = 0x20
            }
            AttrEnum.InstallCode -> {
                dataType = 0xf1
            }
            AttrEnum.BrightnessCurve -> {
                dataType = 0x20
            }
            AttrEnum.StartupOnOff -> {
                dataType = 0x30
            }
            AttrEnum.MotionSensorWorkingMode -> {
                dataType = 0x20
            }
            AttrEnum.MotionSensorSensingDistance -> {
                dataType = 0x20
            }
            AttrEnum.MotionSensorMicrowaveSwitch -> {
                dataType = 0x20
            }
            AttrEnum.MotionSensorOnOffBroadcast -> {
                dataType = 0x20
            }
            AttrEnum.MotionSensorLightState -> {
                dataType = 0x20
            }
            AttrEnum.MotionSensorINPWMOutput -> {
                dataType = 0x20
            }
            AttrEnum.MotionSensorLEAVEPWMOutput -> {
                dataType = 0x20
            }
            AttrEnum.MotionSensorPWMOutputAfterDelay -> {
                dataType = 0x20
            }
            AttrEnum.FixedDeviationOfLUXMeasurement -> {
                dataType = 0x29
            }
            else -> {}
        }
        return dataType
    }

    /**
     * Chooses the format by attrBean.attrEnum; a value outside an attribute's accepted set gives
     * the noResponse string instead of a number, and for InstallCode the value is ignored and the
     * bean's code is shown.
     */
    fun getValueString(
        value: Int,
        attrBean: AttrBean, context: Context
    ): String {

        println("attrBeanattrEnum." + attrBean.attrEnum + "   value=" + value);

        var valueString = ""
        when (attrBean.attrEnum) {
            AttrEnum.BrightnessCurve -> {
                valueString = when (value) {
                    0 -> context.getString(R.string.linear)
                    0x0f -> context.getString(R.string.gammaLogistics_1_5)
                    0x12 -> context.getString(R.string.gammaLogistics_1_8)
                    else -> context.getString(R.string.noResponse)
                }

            }
            // The value counts 15-second steps: 2 gives "30s", 3 gives "45s", and from 4 upward it
            // splits into minutes and seconds, so 5 (75 s) gives "1min 15s"; 255 means always, and
            // 0 or anything above 255 is noResponse.
            AttrEnum.PairingDuration -> valueString = if (value in 1..0xff) {
                //1-255
                if (value == 0xff) {
                    context.getString(R.string.always)
                } else if (value < 4) {
                    "" + value * 15 + "s"
                } else {
                    ("" + value * 15 / 60 + "min " + value * 15 % 60 + "s")
                }
            } else {
                context.getString(R.string.noResponse)
            }
            AttrEnum.LightPWMFrequency -> valueString = if (value in 0..0xffff) {
                //0-65535
                "" + value
            } else {
                context.getString(R.string.noResponse)
            }
            // Known ids get a named string; any other is shown as unpadded uppercase hex, e.g.
            // 0x1a2 becomes "0x1A2".
            AttrEnum.ManufacturerID -> valueString = when (value) {
                0x100b -> context.getString(R.string.philips)
                0x1224 -> context.getString(R.string.lorralix)
                0xffff -> context.getString(R.string.defaultString)
                else -> {
                    "0x" + Integer.toHexString(value).uppercase(Locale.getDefault())
                }
            }
            AttrEnum.InstallCode -> valueString = attrBean.code
            AttrEnum.StartupOnOff -> valueString = when (value) {
                0 -> context.getString(R.string.off)
                1 -> context.getString(R.string.on)
                0xff -> context.getString(R.string.lastState)//0xff-255
                else -> context.getString(R.string.noResponse)
            }
            // Any value from 0 to 65535 is shown as a plain number.
            AttrEnum.MotionSensorLightSensitivity -> valueString = if (value in 0..0xffff) {
                "" + value
            } else {
                context.getString(R.string.noResponse)
            }
            AttrEnum.MotionSensorWorkingMode -> valueString = when (value) {
                0x01 -> context.getString(R.string.manual)
                0x00 -> context.getString(R.string.automatic)
                else -> context.getString(R.string.noResponse)
            }
            // Only 0 to 15 is accepted; 16 and above give noResponse.
            AttrEnum.MotionSensorSensingDistance -> valueString = if (value in 0..0x0f) {
                "" + value
            } else {
                context.getString(R.string.noResponse)
            }
            AttrEnum.MotionSensorMicrowaveSwitch -> valueString = when (value) {
                0 -> context.getString(R.string.off)
                1 -> context.getString(R.string.on)
                else -> context.getString(R.string.noResponse)
            }
            AttrEnum.MotionSensorOnOffBroadcast -> valueString = when (value) {
                0 -> context.getString(R.string.off)
                1 -> context.getString(R.string.on)
                else -> context.getString(R.string.noResponse)
            }
            AttrEnum.MotionSensorLightState -> valueString = when (value) {
                0 -> context.getString(R.string.off)
                1 -> context.getString(R.string.on)
                else -> context.getString(R.string.noResponse)
            }
            // Accepted range is 0 to 1000, shown with the lux suffix.
            AttrEnum.MotionSensorINPWMBrightness -> valueString = if (value in 0..1000) {
                "" + value + context.getString(R.string.lux)
            } else {
                context.getString(R.string.noResponse)
            }
            // 0 to 254 is shown; 255 falls to noResponse.
            AttrEnum.MotionSensorINPWMOutput -> valueString = if (value in 0..0xfe) {
                "" + value
            } else {
                context.getString(R.string.noResponse)
            }
            AttrEnum.MotionSensorLEAVEPWMOutput -> valueString = if (value in 0..100) {
                "" + value + "%"
            } else {
                context.getString(R.string.noResponse)
            }
            // The value is in seconds and is split into hours, minutes and seconds: 3725 gives "1h
            // 2min 5s", 60 gives "1min 0s", 3600 gives "1h 0min 0s"; a zero minute part is dropped
            // only when the hour part is also zero.
            AttrEnum.MotionSensorLEAVEDelay -> valueString = if (value in 0..0xffff) {
                val hour = value / 3600
                val minute = (value % 3600) / 60

                val second = (value % 3600) % 60
                if (hour == 0) {
                    if (minute == 0) {
                        //只有秒
                        "" + second + "s"
                    } else {
                        "" + minute + "min " + second + "s"
                    }
                } else {
                    "" + hour + "h " + minute + "min " + second + "s"
                }
            } else {
                context.getString(R.string.noResponse)
            }
            AttrEnum.MotionSensorPWMOutputAfterDelay -> valueString = if (value in 0..100) {
                "" + value + "%"
            } else {
                context.getString(R.string.noResponse)
            }
            // Same seconds-to-h/min/s format as MotionSensorLEAVEDelay; the largest accepted value
            // 65535 gives "18h 12min 15s".
            AttrEnum.MotionSensorLightDuration -> valueString = if (value in 0..0xffff) {
                val hour = value / 3600
                val minute = (value % 3600) / 60

                val second = (value % 3600) % 60
                if (hour == 0) {
                    if (minute == 0) {
                        //只有秒
                        "" + second + "s"
                    } else {
                        ("" + minute
                            + "min " + second
                            + "s")
                    }
                } else {
                    ("" + hour + "h "
                        + minute + "min "
                        + second + "s")
                }
            } else {
                context.getString(R.string.noResponse)
            }
            // No range check; the number gets a per-mille sign, so the default 1000 shows as
            // "1000‰".
            AttrEnum.LinearErrorRatioCoefficientOfLUXMeasurement -> {
                valueString = "$value" + "‰"
            }
            // No range check, so a negative value from convertBytes2ToValue is shown with its
            // sign.
            AttrEnum.FixedDeviationOfLUXMeasurement -> {
                valueString = "$value" + context.getString(R.string.lux)
            }
            else -> {
                valueString = "$value"
            }
        }
        return valueString
    }

    /**
     * getDefaultValue
     */
    fun getDefaultValue(attr: AttrEnum): Int {
        when (attr) {
            AttrEnum.PairingDuration -> return 2
            AttrEnum.LightPWMFrequency -> return 3300
            AttrEnum.InstallCode -> return 0
            AttrEnum.ManufacturerID -> return 0xffff
            AttrEnum.StartupOnOff -> return 0xff
            AttrEnum.MotionSensorLightDuration -> return 60
            AttrEnum.MotionSensorSensingDistance -> return 1
            AttrEnum.MotionSensorINPWMOutput -> return 0xfe
            AttrEnum.MotionSensorLEAVEPWMOutput -> return 0
            AttrEnum.MotionSensorLEAVEDelay -> return 60
            AttrEnum.MotionSensorPWMOutputAfterDelay -> return 0
            AttrEnum.LinearErrorRatioCoefficientOfLUXMeasurement -> return 1000
            AttrEnum.MotionSensorLightState -> return 1
            AttrEnum.MotionSensorMicrowaveSwitch -> return 1
            AttrEnum.MotionSensorOnOffBroadcast -> return 1
            else -> {}
        }
        return 0
    }

    /**
     * Reads two bytes (high byte first) as a signed 16-bit value.
     */
    fun convertBytes2ToValue(first: Byte, second: Byte): Int {
        // Masking each byte with 0xff stops sign extension before the high byte is shifted left,
        // so bytes 0x12 and 0x34 give 0x1234 and 0xFF, 0xFE give 0xFFFE.
        val int16 = first.toInt().and(0xff) shl 8 or second.toInt().and(0xff)
        //正数
        return if (int16 and 0x8000 == 0) {
            int16
        } else {
            //负数
            var calculateTotal: Int
            // For a set sign bit the low 15 bits are negated in two's complement to get the
            // magnitude: 0xFFFE keeps 0x7FFE, inverts and adds one, masks back to 15 bits and gets
            // 2, so the result is -2.
            calculateTotal = int16 and 0x7fff
            calculateTotal = calculateTotal.inv()
            calculateTotal += 1
            calculateTotal = calculateTotal and 0x7fff

            if (calculateTotal == 0) {
                // Only 0x8000 reaches a zero magnitude, and it maps to the int16 minimum.
                return -32768
            }
            calculateTotal = -calculateTotal
            calculateTotal
        }
    }

    /**
     * Encodes a value as a 16-bit two's complement, clamped to the int16 range.
     */
    fun convertValueToInt16(value: Int): Int {
        // Returns a value in 0..0xFFFF that inverts convertBytes2ToValue: -2 becomes 0xFFFE, and
        // inputs outside the int16 range are clamped to 0x7FFF or 0x8000.
        return when {
            value >= 32767 -> 0x7fff
            value <= -32768 -> 0x8000
            else -> {
                if (value >= 0) {
                    //正数
                    value
                } else {
                    //负数
                    var calculateTotal = -value
                    calculateTotal = calculateTotal and 0x7fff
                    if (calculateTotal == 0) {
                        return 0x8000
                    }
                    //反码 转补码
                    calculateTotal = calculateTotal.inv()
                    calculateTotal = calculateTotal and 0x7fff
                    calculateTotal += 1
                    //再和 0x8000 相或
                    calculateTotal = calculateTotal or 0x8000
                    calculateTotal
                }
            }
        }

    }

    /**
     * Used to convert RSSI values into specific signal level.
     * @param signalValue The raw RSSI value.
     * @return int 0~5, 5 is the highest signal and 0 is the failed.
     */
    fun getSignalLevel(signalValue: Int): Int {
        // Conditions are tested in order: 0 and above and anything below -90 give 0, then the
        // bands give 1 to 4, so -70 gives 2 and -45 gives 4.
        return when {
            signalValue > -1 -> {
                0
            }
            signalValue < -90 -> {
                0
            }
            signalValue in -90..-76 -> {
                1
            }
            signalValue in -75..-66 -> {
                2
            }
            signalValue in -65..-51 -> {
                3
            }
            signalValue in -50..-41 -> {
                4
            }
            else -> {
                5
            }
        }
    }
}
