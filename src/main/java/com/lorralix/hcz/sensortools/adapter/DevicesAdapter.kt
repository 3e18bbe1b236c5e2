package com.lorralix.hcz.sensortools.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorralix.hcz.sensortools.R
import com.lorralix.hcz.sensortools.bean.DeviceBean

class DevicesAdapter(layout: Int, datas: ArrayList<DeviceBean>) :
    BaseQuickAdapter<DeviceBean, BaseViewHolder>(layout, datas) {
    /**
     * Relies on the signal images having consecutive ids in level order, which public.xml keeps.
     */
    override fun convert(holder: BaseViewHolder, item: DeviceBean) {
        // signal_0 is the first signal-level image
        holder.setText(R.id.deviceName, item.name)
            .setImageResource(R.id.signal, R.mipmap.signal_0 + item.signalLevel)
            .setText(R.id.signalValue, item.signalValue.toString())
    }

}
