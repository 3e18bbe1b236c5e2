/*
 * Holds a device name as observable LiveData, starting empty, plus an optional attribute bean.
 */
package com.lorralix.hcz.sensortools.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorralix.hcz.sensortools.bean.AttrBean

class DevModel: ViewModel() {
    val name = MutableLiveData("")
    var attrBean:AttrBean? = null
}
