// Stand-in for the device: a Bluetooth LE lighting or motion sensor, on Robolectric's Bluetooth
// shadows. It advertises a name and one of the app's service UUIDs, takes a GATT connection with
// the characteristic the app looks for, and answers each frame the app writes from attribute values
// of its own: a read frame gets a reply notification, a write frame stores the value.
package com.lorralix.hcz.sensortools.standin

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lorralix.hcz.sensortools.bean.Contents
import com.lorralix.hcz.sensortools.enums.AttrEnum
import com.lorralix.hcz.sensortools.utils.BleUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

class Sensor(
    val name: String,
    val address: String,
    var rssi: Int,
    service: String = Contents.serviceUUId,
    /** Without it the sensor offers another characteristic only, which the app does not use. */
    private val hasCharacteristic: Boolean = true,
    /** With it the sensor's service discovery ends in a failure status. */
    private val discoveryFails: Boolean = false
) {
    private val serviceUuid = UUID.fromString(service)
    private val main = Handler(Looper.getMainLooper())

    /** Raw value of each attribute id, and its data type. */
    val values = HashMap<Int, Int>()
    private val types = HashMap<Int, Int>()
    var installCode = ByteArray(18) { (0x10 + 7 * it).toByte() }

    /** Every frame the app wrote, in order. */
    val frames = ArrayList<ByteArray>()
    var gatt: BluetoothGatt? = null
    val device: BluetoothDevice = adapter().getRemoteDevice(address)

    init {
        for (attr in AttrEnum.values()) {
            values[BleUtils.getAttributes(attr)] = startValue(attr)
            types[BleUtils.getAttributes(attr)] = BleUtils.getDataType(attr)
        }
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { accept(it) }
        // A scan started later finds the sensor too.
        shadowOf(adapter().bluetoothLeScanner).addScanResult(scanResult())
    }

    fun value(attr: AttrEnum): Int = values[BleUtils.getAttributes(attr)]!!

    fun set(attr: AttrEnum, value: Int) {
        values[BleUtils.getAttributes(attr)] = value
    }

    /** Advertises again, to every running scan whose filters take it. */
    fun advertise(rssi: Int = this.rssi) {
        this.rssi = rssi
        val result = scanResult()
        for (scan in shadowOf(adapter().bluetoothLeScanner).activeScans) {
            if (scan.scanFilters().isEmpty() || scan.scanFilters().any { it.matches(result) }) {
                scan.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
            }
        }
    }

    /** The sensor goes out of reach: the app is told the link is down. */
    fun dropLink() {
        gatt?.let { shadowOf(it).notifyDisconnection(address) }
    }

    private fun scanResult(): ScanResult {
        val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(serviceUuid.leastSignificantBits).putLong(serviceUuid.mostSignificantBits).array()
        val nameBytes = name.toByteArray()
        val record = byteArrayOf(2, 0x01, 0x06, 17, 0x07) + uuid +
            byteArrayOf((nameBytes.size + 1).toByte(), 0x09) + nameBytes
        return ScanResult(device, ScanRecord.parseFromBytes(record), rssi, System.nanoTime())
    }

    private fun accept(gatt: BluetoothGatt) {
        this.gatt = gatt
        val shadow = shadowOf(gatt)
        val app = shadow.gattCallback
        val uuid = if (hasCharacteristic) UUID.fromString(Contents.Characteristic_UUID) else UUID.randomUUID()
        val characteristic = BluetoothGattCharacteristic(
            uuid,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE,
            BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        characteristic.addDescriptor(
            BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE)
        )
        val service = BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(characteristic)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(characteristic)
        shadow.setGattCallback(object : BluetoothGattCallback() {
            // Link changes reach the app a moment later, as they do from the Bluetooth stack.
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                main.post { app.onConnectionStateChange(gatt, status, newState) }
            }

            // Discovery takes a moment, and a sensor offers its services over a live link only.
            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                main.postDelayed({ if (shadow.isConnected) app.onServicesDiscovered(gatt, if (discoveryFails) BluetoothGatt.GATT_FAILURE else status) }, STEP)
            }

            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
                app.onDescriptorWrite(gatt, descriptor, status)

            override fun onCharacteristicWrite(gatt: BluetoothGatt, written: BluetoothGattCharacteristic, status: Int) {
                val frame = written.value.copyOf()
                app.onCharacteristicWrite(gatt, written, status)
                answer(frame)?.let { reply ->
                    val notified = BluetoothGattCharacteristic(uuid, written.properties, written.permissions)
                    notified.value = reply
                    main.post { app.onCharacteristicChanged(gatt, notified) }
                }
            }
        })
        // The link comes up a moment after connectGatt has returned, as a real one does.
        main.postDelayed({ shadow.notifyConnection(address) }, STEP)
    }

    /** Stores a write frame's value; a read frame gets the reply frame. */
    private fun answer(frame: ByteArray): ByteArray? {
        frames.add(frame)
        val attr = (frame[11].toInt() and 0xff) or ((frame[12].toInt() and 0xff) shl 8)
        val type = types[attr] ?: return null
        when (frame[4].toInt()) {
            0x09 -> {
                val low = frame[14].toInt() and 0xff
                values[attr] = if (frame[10].toInt() == 5) low or ((frame[15].toInt() and 0xff) shl 8) else low
                return null
            }
            0x02 -> {
                val data = if (type == 0xf1) installCode else byteArrayOf(values[attr]!!.toByte(), (values[attr]!! shr 8).toByte())
                // The first frame carries five bytes of data, each further frame seventeen.
                val frameCount = if (data.size <= 5) 1 else 1 + (data.size - 5 + 16) / 17
                val reply = ByteArray(20 * frameCount)
                for (i in 0 until frameCount) {
                    reply[i * 20] = 0xa9.toByte()
                    reply[i * 20 + 1] = frame[1]
                    reply[i * 20 + 2] = ((frameCount shl 4) or (i + 1)).toByte()
                }
                reply[3] = 0x01
                reply[4] = 0x03
                reply[7] = 0x01
                reply[8] = frame[8]
                reply[9] = frame[9]
                reply[10] = (data.size + 4).toByte()
                reply[11] = frame[11]
                reply[12] = frame[12]
                reply[13] = 0x00
                reply[14] = type.toByte()
                data.copyInto(reply, 15, 0, minOf(5, data.size))
                for (i in 1 until frameCount) {
                    val from = 5 + (i - 1) * 17
                    data.copyInto(reply, i * 20 + 3, from, minOf(from + 17, data.size))
                }
                return reply
            }
        }
        return null
    }

    private fun startValue(attr: AttrEnum): Int = when (attr) {
        AttrEnum.PairingDuration -> 4
        AttrEnum.LightPWMFrequency -> 2000
        AttrEnum.ManufacturerID -> 0x1224
        AttrEnum.BrightnessCurve -> 0x0f
        AttrEnum.StartupOnOff -> 1
        AttrEnum.MotionSensorLightDuration -> 90
        AttrEnum.MotionSensorLightSensitivity -> 300
        AttrEnum.MotionSensorWorkingMode -> 1
        AttrEnum.MotionSensorSensingDistance -> 8
        AttrEnum.MotionSensorMicrowaveSwitch -> 1
        AttrEnum.MotionSensorLightState -> 1
        AttrEnum.MotionSensorINPWMBrightness -> 500
        AttrEnum.MotionSensorINPWMOutput -> 200
        AttrEnum.MotionSensorLEAVEPWMOutput -> 30
        AttrEnum.MotionSensorLEAVEDelay -> 120
        AttrEnum.MotionSensorPWMOutputAfterDelay -> 10
        AttrEnum.LinearErrorRatioCoefficientOfLUXMeasurement -> 1000
        AttrEnum.FixedDeviationOfLUXMeasurement -> 0xffe7 // -25 lux
        else -> 0
    }

    companion object {
        /** How long the link and the service discovery take, in milliseconds. */
        const val STEP = 100L

        fun adapter(): BluetoothAdapter =
            (RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

        /** Turns the phone's Bluetooth on or off, telling the app as Android does. */
        fun bluetooth(on: Boolean) {
            shadowOf(adapter()).setEnabled(on)
            RuntimeEnvironment.getApplication().sendBroadcast(
                android.content.Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(BluetoothAdapter.EXTRA_STATE, if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF)
            )
        }
    }
}
