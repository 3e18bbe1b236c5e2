package com.lorralix.hcz.sensortools.adapter

import com.contrarywind.adapter.WheelAdapter

/**
 * Feeds a wheel from a list. updateData hands it another list, after which the wheel's adapter is
 * set again so it shows the new items.
 */
class ArrayWheelAdapter<T>(private var items: List<T>) : WheelAdapter<T> {

    fun updateData(items: List<T>) {
        this.items = items
    }

    override fun getItemsCount(): Int = items.size

    override fun getItem(index: Int): T = items[index]

    override fun indexOf(o: T): Int = items.indexOf(o)
}
