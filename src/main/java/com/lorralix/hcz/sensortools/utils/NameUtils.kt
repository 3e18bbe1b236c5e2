/*
 * Translates fixed attribute names, in Chinese or English, into localized strings by list
 * position. Entry i of listCn, listEn and R.array.allAttrs names the same attribute, and names in
 * neither list come back unchanged.
 */
package com.lorralix.hcz.sensortools.utils

import android.content.Context

import com.lorralix.hcz.sensortools.R

object NameUtils {
    // Maps a known attribute name (Chinese or English) to its localized entry in R.array.allAttrs
    fun getName(oldName: String, context: Context): String {
        // Order matters: the index in this list picks the index in allAttrs, so reordering or
        // inserting here without matching the other lists shifts every later translation.
        val listCn = arrayListOf(
            "入网持续时间",
            "灯 PWM 频率",
            "安装码",
            "制造商 ID",
            "调光亮度曲线",
            "设备上电开关状态",
            "移动传感器亮灯时间",
            "移动传感器光敏阈值",
            "移动传感器工作模式",
            "移动传感器感应距离",
            "移动传感器微波开关",
            "移动传感器开关广播",
            "移动传感器亮度模块开关",
            "移动传感器人体移动时 PWM 亮度",
            "移动传感器人体移动时 PWM 输出",
            "移动传感器人体离开后延时的 PWM 输出",
            "移动传感器人体离开后的延时",
            "移动传感器人体离开后延时结束后的 PWM 输出",
            "LUX 测量值线性误差比值系数",
            "LUX 测量值的固定偏差值"
        )
        val listEn = arrayListOf(
            "Pairing duration",
            "Light PWM frequency",
            "Install code",
            "Manufacturer ID",
            "Brightness curve",
            "Start up on off",
            "Motion sensor light duration",
            "Motion sensor light sensitivity",
            "Motion sensor working mode",
            "Motion sensor sensing distance",
            "Motion sensor microwave switch",
            "Motion sensor on/off broadcast",
            "Motion sensor light state",
            "Motion sensor IN PWM brightness",
            "Motion sensor IN PWM output",
            "Motion sensor LEAVE PWM output",
            "Motion sensor LEAVE delay",
            "Motion sensor PWM output after delay",
            "Linear error ratio coefficient of LUX measurement",
            "Fixed deviation of LUX measurement"
        )
        // This array must hold at least twenty entries in the same order as listCn and listEn, or
        // the lookups below go out of bounds.
        val list = context.resources.getStringArray(R.array.allAttrs)
        var newName = oldName
        // Chinese is checked first. For example, "Install code" misses here, is found at index 2
        // in listEn and becomes list[2].
        if (listCn.contains(oldName)) {
            newName = list[listCn.indexOf(oldName)]
        } else if (listEn.contains(newName)) {
            newName = list[listEn.indexOf(oldName)]
        }
        return newName
    }
}
