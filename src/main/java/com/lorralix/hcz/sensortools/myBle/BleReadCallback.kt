/*
 * Receives each raw byte array the peripheral pushes.
 */
package com.lorralix.hcz.sensortools.myBle

interface BleReadCallback {
    fun read(data:ByteArray)
}
