/*
 * Binds the keys of a keypad grid by layout position: position 17 shows its text in the keyReturn
 * view, positions 0–5 use a different text colour, and positions 15 and 17 use a gray background.
 */
package com.lorralix.hcz.sensortools.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorralix.hcz.sensortools.R

class HexKeyAdapter(layout: Int, datas: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layout, datas) {
    /**
     * Every branch sets both text views, the delete icon, the colour and the background, so a
     * recycled view never keeps state from another key. For example, "A" at position 3 fills
     * keyValue, clears keyReturn, hides the delete icon, uses actionBarColor and the normal
     * background.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        // An empty string is the key that shows only the delete icon, with both text views
        // cleared.
        if (item.isEmpty()) {
            holder.setText(R.id.keyValue, "")
                .setText(R.id.keyReturn, "")
                .setVisible(R.id.keyDelete, true)
        } else {
            if (holder.layoutPosition == 17) {
                holder.setText(R.id.keyReturn, item).setText(R.id.keyValue, "").setGone(R.id.keyDelete, true)
            } else {
                holder.setText(R.id.keyValue, item).setText(R.id.keyReturn, "").setGone(R.id.keyDelete, true)
            }
        }
        if (holder.layoutPosition < 6) {
            holder.setTextColorRes(R.id.keyValue, R.color.actionBarColor)
        } else {
            holder.setTextColorRes(R.id.keyValue, R.color.textBlack)
        }
        if (holder.layoutPosition == 15 || holder.layoutPosition == 17) {
            holder.itemView.setBackgroundResource(R.drawable.round_corner_gray_bg_selector)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.round_corner_bg_selector)
        }
    }
}
