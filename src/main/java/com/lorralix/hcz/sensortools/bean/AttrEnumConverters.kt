package com.lorralix.hcz.sensortools.bean

import com.google.gson.Gson
import com.lorralix.hcz.sensortools.enums.AttrEnum

class AttrEnumConverters {
    // Converts an AttrEnum to and from its JSON string form
    fun stringToObject(value: String): AttrEnum {
        val gson = Gson()
        // Gson matches an enum by its constant name, as written by objectToString.
        val objs: AttrEnum = gson.fromJson(value, AttrEnum::class.java)
        return objs
    }

    fun objectToString(attrEnum: AttrEnum): String {
        val gson = Gson()
        // Produces the constant name as a quoted JSON string.
        return gson.toJson(attrEnum)
    }
}
