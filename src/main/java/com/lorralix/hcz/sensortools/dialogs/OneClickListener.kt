/*
 * Receives an integer when OK is pressed; the default does nothing.
 */
package com.lorralix.hcz.sensortools.dialogs

interface OneClickListener {
    fun onOkClick(value:Int) {}
}
