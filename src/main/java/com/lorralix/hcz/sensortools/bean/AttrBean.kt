package com.lorralix.hcz.sensortools.bean

import com.lorralix.hcz.sensortools.enums.AttrEnum

/**
 * Data class, so equals and hashCode compare every field, including currentValue, newValue and
 * isSelect, not just mac.
 */
data class AttrBean(

    var attrEnum: AttrEnum = AttrEnum.InstallCode,
    var mac: String = "",
    var name: String = "attr",
    var currentValue: Int = 0,
    var newValue: Int = 0,
    var defaultValue: Int = 0,
    var cluster: Int = 0,
    var attributes: Int = 0,
    var dataType: Int = 0,
    var code: String = "",
    var isSelect: Boolean = false,
    var isSupport: Boolean = true,
    var nodeId: Int = 0,
    var endpoint: Int = 1,

    var index: Int = 0
) {
    // The no-arg constructor uses "attr" as mac and an empty name, unlike the primary defaults
    constructor() : this(AttrEnum.InstallCode, "attr", "", 0, 0, 0, 0, 0, 0, "", false, true, 0, 1, 0)
}
