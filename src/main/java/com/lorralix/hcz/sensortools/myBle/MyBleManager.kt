/*
 * Scans for BLE devices, holds one GATT connection, finds one characteristic and exchanges bytes
 * through it. init must run first, because scanning dereferences the adapter it sets. connectBle
 * opens the link; the connected state triggers service discovery. The characteristic whose UUID
 * string equals Characteristic_UUID gets indications enabled and becomes bleCha, and then
 * connectSuccess fires. sendData writes to bleCha and reports through sendCallback, while values
 * the device pushes reach readCallback. A disconnect, a failed discovery or a missing
 * characteristic reports connectLost.
 */
package com.lorralix.hcz.sensortools.myBle

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.ParcelUuid
import com.lorralix.hcz.sensortools.utils.ArraysUtils
import java.util.UUID

object MyBleManager {

    /**
     * The current connection; connectBle replaces it and closes the previous one first.
     */
    var bleGatt: BluetoothGatt?=null
    /**
     * The target of sendData. It is set only by enableNotification after discovery and is cleared
     * on disconnect, so null means sending is not possible yet.
     */
    var bleCha: BluetoothGattCharacteristic?=null

    /**
     * Service UUIDs of the last filtered scan; cleared at the start of every scan.
     */
    val uuidList= ArrayList<String>()
    /**
     * Must be set before connecting. It is compared with UUID.toString(), which gives lowercase
     * hex with hyphens, so an uppercase value never matches.
     */
    var Characteristic_UUID=""

    private var adapter: BluetoothAdapter?=null
    private  var  bleLeScanner :BluetoothLeScanner?=null
    private lateinit var bluetoothManager: BluetoothManager

    /**
     * This default callback ignores all results. The starScan overloads that take a callback
     * replace it, and stopScan stops whichever callback is current, so that must still be the one
     * that started the scan.
     */
    var scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
        }
    }

    var sendCallback:BleSendCallback?=null
    var readCallback:BleReadCallback?=null
    var connectCallback:BleConnectCallback?=null


    /**
     * Must run before any scan, because starScan uses adapter!! and bluetoothManager is lateinit.
     */
    fun init(context: Context) {
        bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        adapter =bluetoothManager.adapter
    }


    /**
     * False until init runs, and on devices without a Bluetooth adapter.
     */
    fun isSupportBle(): Boolean {
        return adapter != null
    }


    val isBleEnable: Boolean get() {
        return isSupportBle() && adapter!!.isEnabled
    }


    private val gattCallback: BluetoothGattCallback =object :
        BluetoothGattCallback() {
        override fun onPhyUpdate(
            gatt: BluetoothGatt?,
            txPhy: Int,
            rxPhy: Int,
            status: Int
        ) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status)
        }

        override fun onPhyRead(gatt: BluetoothGatt?, txPhy: Int, rxPhy: Int, status: Int) {
            super.onPhyRead(gatt, txPhy, rxPhy, status)
        }

        // Only the connected and disconnected states trigger any action. On disconnect the gatt is
        // closed, so reconnecting needs a new connectBle.
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                //扫描服务
                gatt?.discoverServices()
                println("onConnectionStateChange 连接成功")
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                println("onConnectionStateChange 连接断开")
                connectCallback?.connectLost()
                bleCha=null
                gatt?.close()
            }
            println("onConnectionStateChange 连接status $status")
        }

        // Searches every characteristic of every service. break leaves only the inner loop, so a
        // match in a later service would also be enabled and would overwrite bleCha.
        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            super.onServicesDiscovered(gatt, status)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 获取所有service
                val services = gatt!!.services
                println("supportedGattServices size= " + services.size)
                var isFind=false
                for (bluetoothGattService in services) {
                    //获取uuid
                    println("success  1:BluetoothGattService UUID=:" + bluetoothGattService.uuid)
                    //获取所有charateristic
                    val gattCharacteristics = bluetoothGattService.characteristics
                    for (bluetoothGattCharacteristic in gattCharacteristics) {
                        println("success 2:   BluetoothGattCharacteristic UUID=:" + bluetoothGattCharacteristic.uuid)
                        val uuidStr=bluetoothGattCharacteristic.uuid.toString()
                        if(uuidStr==Characteristic_UUID){
                            // Uses bleGatt rather than the gatt argument. The two are the same
                            // connection unless connectBle has replaced it in the meantime.
                            enableNotification(true, bleGatt, bluetoothGattCharacteristic)
                            // 返回数据通道 用于读取属性值
                            isFind=true
                            break
                        }
                    }
                }
                // Success is reported before the descriptor write finishes, because
                // writeDescriptor is asynchronous.
                if (isFind){
                    connectCallback?.connectSuccess()
                }else{
                    println("connectLost")
                    connectCallback?.connectLost()
                }
            } else {
                println("onServicesDiscovered =$status")
                connectCallback?.connectLost()
            }
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int) {
            super.onCharacteristicRead(gatt, characteristic, status)
            println("onCharacteristicRead jie成功$status ")

        }

        // Only write results reach sendCallback, with one call for each completed write.
        override fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 写入数据成功
                sendCallback?.sendSuccess()
            } else {
                // 写入数据失败
                sendCallback?.sendFail()
            }

        }

        // Each pushed value goes to readCallback as it arrives; nothing here buffers values or
        // joins frames.
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?
        ) {
            super.onCharacteristicChanged(gatt, characteristic)

            readCallback?.read(characteristic!!.value)

        }

        override fun onDescriptorRead(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor?,
            status: Int
        ) {
            super.onDescriptorRead(gatt, descriptor, status)
            println("onDescriptorRead 成功$status")

        }

        override fun onDescriptorWrite(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor?,
            status: Int
        ) {
            super.onDescriptorWrite(gatt, descriptor, status)
            println("onDescriptorRead 成功$status")

        }

        override fun onReliableWriteCompleted(gatt: BluetoothGatt?, status: Int) {
            super.onReliableWriteCompleted(gatt, status)
            println("onReliableWriteCompleted 成功$status")

        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
            super.onReadRemoteRssi(gatt, rssi, status)
            println("onReadRemoteRssi 成功$status")

        }

        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            println("onMtuChanged 成功$status")

        }

    }

    //启动扫描
    fun starScan(uuidList:List<String>?,   scanCallback:  ScanCallback) {

        // The callback is stored before scanning, so a later stopScan stops this same callback.
        this.scanCallback=scanCallback
        starScan(uuidList)
    }

    //启动扫描
    fun starScan(scanCallback: ScanCallback) {
        this.scanCallback=scanCallback
        starScan(null)
    }


    //启动扫描
    fun starScan() {
        starScan(null)
    }

    /**
     * A null or empty list starts an unfiltered scan. Otherwise the scan uses one service-UUID
     * filter per entry with default settings, so a device matching any filter is reported.
     * ParcelUuid.fromString throws on a malformed entry.
     */
    @SuppressLint("MissingPermission")
    fun starScan(uuidList: List<String>?) {
        this.uuidList.clear()
        // The scanner is fetched on every call. It is null while Bluetooth is off, and then the
        // scan is skipped without any error.
        bleLeScanner=adapter!!.bluetoothLeScanner
        if (uuidList == null || uuidList.isEmpty()) {
            bleLeScanner?.startScan(scanCallback)
        } else {
           this.uuidList.addAll(uuidList)
            val filters = ArrayList<ScanFilter>()
            for (uuid in uuidList) {
                val filterBuilder  = ScanFilter.Builder()
                filterBuilder .setServiceUuid(ParcelUuid.fromString(uuid))
                filters.add(filterBuilder .build())
            }
            val scanSettings = ScanSettings.Builder().build()
            bleLeScanner?.startScan(filters, scanSettings, scanCallback)
        }
    }

    //连接设备
    @SuppressLint("MissingPermission")
    fun connectBle(context: Context, device: BluetoothDevice) {
        // Closing the old gatt first leaves only one connection open. autoConnect false requests a
        // direct connection.
        bleGatt?.close()
        bleGatt=device.connectGatt(context, false, gattCallback)
    }

    /**
     * Only requests the disconnect; the gatt is closed later, in onConnectionStateChange.
     */
    fun disConnect() {
        bleGatt?.disconnect()
        bleCha=null;
    }

    @SuppressLint("MissingPermission")
    fun sendData(data: ByteArray) {
        // When no characteristic has been found yet, nothing is sent and no callback fires.
        val bleCha = this.bleCha ?: return
        val uuid = bleCha.uuid.toString()
        val properties = bleCha.properties
        val permissions = bleCha.permissions
        println("write $uuid    ${properties}    $permissions")
        println(" send  data = ${ArraysUtils.bytesToHexString(data, ",")}")
        bleCha.setValue(data)
        // A refused write gets no write callback, so its failure is reported here.
        if (bleGatt?.writeCharacteristic(bleCha) != true) sendCallback?.sendFail()
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        // Covers init not having run or not finding an adapter.
        if (adapter == null) return
        bleLeScanner?.stopScan(scanCallback)
    }


    /**
     * If the descriptor with the fixed UUID exists, writes the indication value when enable is
     * true and the disable value otherwise. Then turns on local delivery and records the
     * characteristic as bleCha, even when the descriptor is missing.
     */
    private fun enableNotification(
        enable: Boolean,
        localBluetoothGatt: BluetoothGatt?,
        localBluetoothGattCharacteristic: BluetoothGattCharacteristic?
    ) {
        if (localBluetoothGatt == null || localBluetoothGattCharacteristic == null) {
            return
        }
        val descriptor = localBluetoothGattCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (descriptor != null) {
            descriptor.value = if (enable) BluetoothGattDescriptor.ENABLE_INDICATION_VALUE else BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
            localBluetoothGatt.writeDescriptor(descriptor)
        }

        // Without this local call, incoming values would not reach onCharacteristicChanged even if
        // the device sends them.
        localBluetoothGatt.setCharacteristicNotification(localBluetoothGattCharacteristic, enable)
        bleCha=localBluetoothGattCharacteristic

    }

}
