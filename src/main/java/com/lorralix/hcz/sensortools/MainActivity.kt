/*
 * Hosts the bottom-navigation screens and drives the BLE scan that feeds the shared
 * DevicesViewModel. On start it checks Bluetooth support and state. It then either starts a scan
 * through MyBleManager, or clears the device list and shows BluetoothDialog. A broadcast receiver
 * repeats that choice when the adapter turns on or off. Scan results collect in DeviceManage and
 * are copied into viewModel.devices, and the main-thread handler republishes that list after
 * delays. The static viewModel must be set in onCreate before the handler, the receiver or the
 * scan callbacks read it.
 */
package com.lorralix.hcz.sensortools

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorralix.hcz.sensortools.bean.Contents
import com.lorralix.hcz.sensortools.bean.DeviceBean
import com.lorralix.hcz.sensortools.bean.DeviceManage
import com.lorralix.hcz.sensortools.dialogs.BluetoothDialog
import com.lorralix.hcz.sensortools.myBle.MyBleManager
import com.lorralix.hcz.sensortools.utils.BleUtils
import com.lorralix.hcz.sensortools.viewmodels.DevicesViewModel

class MainActivity : AppCompatActivity() {
    companion object {
        /**
         * Kept in the companion so callbacks can reach it; reading it before the first onCreate
         * throws UninitializedPropertyAccessException.
         */
        lateinit var viewModel: DevicesViewModel
    }

    /**
     * Time of the last back press in milliseconds; it starts at 0, so the first press never exits.
     */
    var TOUCH_TIME: Long = 0
    var WAIT_TIME: Long = 500
    var bluetoothDialog: BluetoothDialog? = null
    /**
     * True from onCreate until the first arrival at device_dest, so that first arrival does not
     * schedule a refresh.
     */
    var isCreate = false
    /**
     * Runs on the main looper: message 0 republishes DeviceManage.all into the LiveData, and
     * message 1 reruns the Bluetooth check.
     */
    val handler = Handler(Looper.getMainLooper(), Handler.Callback {
        if (it.what == 0) {
            viewModel.devices.value = DeviceManage.all
        } else if (it.what == 1) {
            checkBluetoothSupport()
        }
        true
    })

    @SuppressLint("MissingPermission")
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // The default 0 matches neither STATE_OFF nor STATE_ON, so an intent without the
                // extra changes nothing.
                val state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE, 0)
                when (state) {
                    BluetoothAdapter.STATE_OFF -> {
                        // Turning off marks BLE as disabled for observers and stops any running
                        // scan.
                        viewModel.isBleEnable.value=false
                        MyBleManager.stopScan()
                    }
                    BluetoothAdapter.STATE_ON -> {
                        // Turning on closes the enable prompt if it is visible and starts a fresh
                        // scan.
                        bluetoothDialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                        myscan()
                    }
                }
            }
        }
    }
    /**
     * NONE skips locking, so this is meant to be read from the main thread only.
     */
    private val bluetoothAdapter: BluetoothAdapter? by lazy(LazyThreadSafetyMode.NONE) {
        val bluetoothManager =
            getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothManager.adapter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCreate = true
        setContentView(R.layout.activity_main)
        // Stored in the companion before any scan callback or handler message can read it.
        viewModel = ViewModelProvider(this).get(DevicesViewModel::class.java)
        //初始化导航栏图标
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment?
        navHostFragment?.let {
            val navController = navHostFragment.navController
            setupBottomNavMenu(navController)
            val mainTitle = findViewById<TextView>(R.id.mainTitle)
            mainTitle.setText(R.string.app_name)
            //变化监听
            val filter = IntentFilter()
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            registerReceiver(mReceiver,filter)
            val imageView = findViewById<ImageView>(R.id.fqa)
            imageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    startActivity(Intent(this@MainActivity, FqaActivity::class.java))
                }
            })
        }

    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, so each start either rescans or shows the prompt
        // again.
        checkBluetoothSupport()

    }

    @SuppressLint("MissingPermission")
    private fun checkBluetoothSupport() {
        // The old prompt is dismissed first, so at most one stays on screen.
        bluetoothDialog?.dismiss()
        if (MyBleManager.isSupportBle()) {//设备是否支持ble

            // If Bluetooth is off or BLE is unsupported, the list is emptied and the prompt is
            // shown. A new dialog replaces the stored reference each time, the earlier one
            // dismissed above.
            if (MyBleManager.isBleEnable) {
                myscan()
            } else {
                DeviceManage.clearAll()
                viewModel.devices.value = DeviceManage.all
                bluetoothDialog=BluetoothDialog(this)
                bluetoothDialog?.show()
            }

        } else {
            //显示空页面
            DeviceManage.clearAll()
            viewModel.devices.value = DeviceManage.all
            bluetoothDialog=BluetoothDialog(this)
            bluetoothDialog?.show()
        }


    }

    /**
     * 导航栏点击监听
     * @param navController NavController
     */
    private fun setupBottomNavMenu(navController: NavController) {
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        bottomNav?.setupWithNavController(navController)

        // Each later arrival at device_dest posts message 0 after 500 ms to refresh the list; the
        // first arrival after onCreate only clears isCreate.
        navController.addOnDestinationChangedListener { _, destination, _ ->

            if (destination.id==R.id.device_dest){
                if (isCreate){//过滤第一个page的resume操作
                    isCreate=false
                }else{
                    println("navController ")
                    handler.sendEmptyMessageDelayed(0,500)
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // isOnStart is true only between onResume and onPause.
        viewModel.isOnStart = true
    }

    override fun onPause() {
        super.onPause()
        viewModel.isOnStart = false
    }

    private fun myscan() {
        // The receiver calls this without checking the adapter state, so the guard is repeated
        // here.
        if(!MyBleManager.isBleEnable)return
        viewModel.isBleEnable.value=true
        // Bumping the counter signals observers that a new scan began; startScan must already hold
        // a value or the !! throws.
        viewModel.startScan.value= viewModel.startScan.value!!+1
        // The list is republished ten seconds after the scan starts, even if no result has
        // arrived.
        handler.sendEmptyMessageDelayed(0,10000)
        // Old entries are cleared so that only devices seen in this scan are listed.
        DeviceManage.clearAll()
        MyBleManager.starScan(Contents.serviceUUIdList,object :ScanCallback(){
            @SuppressLint("MissingPermission")
            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                super.onScanResult(callbackType, result)
                // Results delivered after Bluetooth turned off are dropped.
                if(!MyBleManager.isBleEnable)return
                result?.let {
                    val device = result.device
                    val address = device.address
                    val uuids = device.uuids
                    val deviceName = device.name
                    val rssi = result.rssi
                    println("onScanResult-> address:$address   uuids:$uuids   name:$deviceName  rssi:$rssi")
                    // A device with no name gets an empty string, and the signal level comes from
                    // BleUtils.getSignalLevel applied to the raw RSSI.
                    var deviceBean = DeviceBean(
                        deviceName ?: "",
                        "",
                        "",
                        rssi,
                        BleUtils.getSignalLevel(rssi),
                        device,
                        device.address, arrayListOf()
                    )
                    DeviceManage.addDevice(deviceBean)
                    // The whole list is pushed after each addition, so observers update on every
                    // advertisement.
                    viewModel.devices.value = DeviceManage.all
                }



            }

            override fun onBatchScanResults(results: MutableList<ScanResult>?) {
                super.onBatchScanResults(results)
            }

            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                println("onScanFailed")
            }

        })


    }

    @SuppressLint("MissingPermission")
    private fun scan() {
        val scanner = bluetoothAdapter!!.bluetoothLeScanner
        // Only devices advertising one of the two service UUIDs from Contents are reported.
        val filters = listOf(
            ScanFilter.Builder()
                .setServiceUuid(ParcelUuid.fromString(Contents.serviceUUId))
                .build(),
            ScanFilter.Builder()
                .setServiceUuid(ParcelUuid.fromString(Contents.serviceUUId2))
                .build()
        )
        val scanSettings = ScanSettings.Builder()
            .build()
        scanner.startScan(filters, scanSettings, object : ScanCallback() {

            @SuppressLint("MissingPermission")
            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                super.onScanResult(callbackType, result)
                result?.let {
                    val device = result.device
                    val address = device.address
                    val uuids = device.uuids
                    val deviceName = device.name
                    val rssi = result.rssi
                    println("onScanResult-> address:$address   uuids:$uuids   name:$deviceName  rssi:$rssi")
                    var deviceBean = DeviceBean(
                        device.name,
                        "",
                        "",
                        rssi,
                        BleUtils.getSignalLevel(rssi),
                        device,
                        device.address, arrayListOf()
                    )

                }

            }

            override fun onBatchScanResults(results: MutableList<ScanResult>?) {
                super.onBatchScanResults(results)
                // Batch results are only logged, not added to DeviceManage.
                results!!.forEach {
                    val device = it.device
                    val address = device.address
                    val uuids = device.uuids
                    val deviceName = device.name
                    val rssi = it.rssi
                    println("onscanBatchScanResults-> address:$address   uuids:$uuids   name:$deviceName  rssi:$rssi")
                }
            }

            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                println("onScanFailed")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.cancel()
        unregisterReceiver(mReceiver)
        bluetoothDialog?.let {
            if (it.isShowing){
                it.dismiss()
            }
        }
        // Pending refresh and recheck messages are dropped so none runs after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null)
        println("main onDestroy")
    }

    override fun onBackPressed() {
        // The app exits only if this press comes within WAIT_TIME of the last one. With presses at
        // 1000 and 1300 ms, 300 < 500 and the activity finishes. With 1000 then 1600 ms, 600 fails
        // the test, so TOUCH_TIME is reset and the toast shows again.
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            finish()
        } else {
            TOUCH_TIME = System.currentTimeMillis()
            ToastUtils.showShort(R.string.press_again_exit)
        }
    }
}
