/*
 * Binds each AttrBean row to a single text view, showing the display name that NameUtils.getName
 * gives for the bean's name.
 */
package com.lorralix.hcz.sensortools.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorralix.hcz.sensortools.R
import com.lorralix.hcz.sensortools.bean.AttrBean
import com.lorralix.hcz.sensortools.utils.NameUtils

class AttrsAdapter(layout: Int, datas: ArrayList<AttrBean>) :
    BaseQuickAdapter<AttrBean, BaseViewHolder>(layout, datas) {
    /**
     * Runs for every bound or recycled row, so the text is always replaced and never left over
     * from another item.
     */
    override fun convert(holder: BaseViewHolder, item: AttrBean) {
        //设置文字
        holder.setText(R.id.attrName, NameUtils.getName(item.name, context))
    }
}
