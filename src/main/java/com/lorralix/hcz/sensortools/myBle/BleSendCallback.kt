/*
 * Reports whether a characteristic write succeeded or failed.
 */
package com.lorralix.hcz.sensortools.myBle

interface BleSendCallback {
    fun sendSuccess()
    fun sendFail()
}
