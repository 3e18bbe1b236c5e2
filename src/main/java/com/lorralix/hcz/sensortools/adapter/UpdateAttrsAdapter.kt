/*
 * Shows a row for each attribute with its display name, its current value and its pending new
 * value, where both values are formatted by BleUtils.getValueString.
 */
package com.lorralix.hcz.sensortools.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorralix.hcz.sensortools.R
import com.lorralix.hcz.sensortools.bean.AttrBean
import com.lorralix.hcz.sensortools.utils.BleUtils
import com.lorralix.hcz.sensortools.utils.NameUtils

class UpdateAttrsAdapter(layout: Int, datas: ArrayList<AttrBean>) :
    BaseQuickAdapter<AttrBean, BaseViewHolder>(layout, datas) {
    override fun convert(holder: BaseViewHolder, item: AttrBean) {
        // Both values are formatted with the same item, so any formatting that depends on the
        // attribute is the same in the current-value column and the new-value column.
        holder
            .setText(R.id.attrName, NameUtils.getName(item.name, context))
            .setText(
                R.id.currentValue,
                BleUtils.getValueString(item.currentValue, item, context)
            )?.setText(
                R.id.newValue,
                BleUtils.getValueString(item.newValue, item, context)
            )
    }
}
