/*
 * Maps each named device attribute to a fixed integer code from 0 to 19 in declaration order, so
 * each code equals the constant's ordinal; type is a var, so a caller can change a constant's code
 * at runtime.
 */
package com.lorralix.hcz.sensortools.enums

enum class AttrEnum(var type:Int) {
    PairingDuration(0),
    LightPWMFrequency(1),
    InstallCode(2),
    ManufacturerID(3),
    BrightnessCurve(4),
    StartupOnOff(5),
    MotionSensorLightDuration(6),
    MotionSensorLightSensitivity(7),
    MotionSensorWorkingMode(8),
    MotionSensorSensingDistance(9),
    MotionSensorMicrowaveSwitch(10),
    MotionSensorOnOffBroadcast(11),
    MotionSensorLightState(12),
    MotionSensorINPWMBrightness(13),
    MotionSensorINPWMOutput(14),
    MotionSensorLEAVEPWMOutput(15),
    MotionSensorLEAVEDelay(16),
    MotionSensorPWMOutputAfterDelay(17),
    LinearErrorRatioCoefficientOfLUXMeasurement(18),
    FixedDeviationOfLUXMeasurement(19),
}
