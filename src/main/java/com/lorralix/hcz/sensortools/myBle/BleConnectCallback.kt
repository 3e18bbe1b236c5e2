/*
 * Notified when a GATT link becomes usable or is lost.
 */
package com.lorralix.hcz.sensortools.myBle

interface BleConnectCallback {
    fun connectSuccess()
    fun connectLost()
}
