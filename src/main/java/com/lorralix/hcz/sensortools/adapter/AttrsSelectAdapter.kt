/*
 * List adapter for picking attributes, where each row shows the attribute's display name and a
 * check image that reflects whether the bean is selected.
 */
package com.lorralix.hcz.sensortools.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorralix.hcz.sensortools.R
import com.lorralix.hcz.sensortools.bean.AttrBean
import com.lorralix.hcz.sensortools.utils.NameUtils

class AttrsSelectAdapter(layout: Int, datas: ArrayList<AttrBean>) :
    BaseQuickAdapter<AttrBean, BaseViewHolder>(layout, datas) {
    /**
     * The check image is set on every bind, but it is only visible when item.isSelect is true;
     * otherwise it is invisible, so it still takes up space and the row keeps the same width.
     */
    override fun convert(holder: BaseViewHolder, item: AttrBean) {
        //设置文字
        holder
            .setText(R.id.attrName, NameUtils.getName(item.name, context))
            .setImageResource(R.id.ivSelect, R.mipmap.attr_select)
            .setVisible(R.id.ivSelect, item.isSelect)
    }
}
