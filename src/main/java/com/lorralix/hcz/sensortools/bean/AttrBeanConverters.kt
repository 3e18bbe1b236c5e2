package com.lorralix.hcz.sensortools.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AttrBeanConverters {
    // Converts a list of AttrBean to and from its JSON string form
    fun stringToObject(value: String): ArrayList<AttrBean> {
        val gson = Gson()
        // The TypeToken keeps the generic element type, so Gson builds AttrBean items instead of
        // untyped maps.
        val type = object : TypeToken<ArrayList<AttrBean>>() {}.type
        return gson.fromJson(value, type)
    }

    fun objectToString(list: ArrayList<AttrBean>): String {
        val gson = Gson()
        return gson.toJson(list)
    }
}
