/*
 * Lists scanned BLE devices from a DevicesViewModel shared at activity scope and connects to the
 * tapped one. initData runs from onCreate and observes the device list and the startScan counter.
 * initView then builds the adapter over the same datas list. Pull-to-refresh and the empty view's
 * refresh link both bump startScan and post messages 0 and 1 to MainActivity's handler after 8000
 * ms. doConnect shows a connecting dialog, installs a callback on MyBleManager and then starts the
 * connection: on success it opens DeviceActivity, and on loss it shows a toast unless the attempt
 * was cancelled or already handled.
 */
package com.lorralix.hcz.sensortools

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lorralix.hcz.sensortools.adapter.DevicesAdapter
import com.lorralix.hcz.sensortools.bean.DeviceBean
import com.lorralix.hcz.sensortools.bean.DeviceManage
import com.lorralix.hcz.sensortools.databinding.FragmentDevicesBinding
import com.lorralix.hcz.sensortools.deviceView.DeviceActivity
import com.lorralix.hcz.sensortools.dialogs.BluetoothConnectDialog
import com.lorralix.hcz.sensortools.dialogs.OneClickListener
import com.lorralix.hcz.sensortools.myBle.BleConnectCallback
import com.lorralix.hcz.sensortools.myBle.MyBleManager
import com.lorralix.hcz.sensortools.viewmodels.DevicesViewModel

class DevicesFragment : BaseFragment() {

    /**
     * This same list object is handed to DevicesAdapter in initView and refilled in place by the
     * devices observer and by refresh.
     */
    val datas: ArrayList<DeviceBean> = arrayListOf()
    var devicesAdapter: DevicesAdapter? = null
    lateinit var viewModel: DevicesViewModel
    var dialog: BluetoothConnectDialog? = null
    lateinit var binding: FragmentDevicesBinding
    /**
     * Inflated on first use with the fragment's context. initView sets its texts and refresh link,
     * and the devices observer attaches it to the adapter.
     */
    val emptyView by lazy { View.inflate(context, R.layout.empty_view, null) }

    /**
     * Set when the dialog button cancels an attempt, so the connectLost that follows returns
     * silently. doConnect resets it.
     */
    var connectCancel: Boolean = false
    /**
     * Set after the first handled loss, so any later connectLost for the same attempt returns
     * early. doConnect resets it.
     */
    var isDisconnect: Boolean = false
    companion object {
        fun newInstants(): DevicesFragment {
            return DevicesFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDevicesBinding.inflate(inflater, container, false)
        return binding.root;
    }

    override fun initData() {
        println("initData11")
        // Scoped to the activity, so every fragment of that activity gets the same
        // DevicesViewModel instance.
        viewModel = ViewModelProvider(requireActivity()).get(DevicesViewModel::class.java)
        // The fragment itself is the lifecycle owner here, because initData runs in onCreate
        // before any view exists.
        viewModel.devices.observe(this, object : Observer<ArrayList<DeviceBean>> {
            override fun onChanged(it: ArrayList<DeviceBean>?) {
                println("initData222ef" + devicesAdapter)
                datas?.run {
                    clear()
                    addAll(it!!)
                    devicesAdapter?.let {
                        // The empty view is attached only once the first device list arrives, not
                        // in initView, and is checked each time so it is never attached twice.
                        if (!it.hasEmptyView()) {
                            println("!!!!!  hasEmptyView")
                            try {
                                it.setEmptyView(emptyView)
                            } catch (e: Exception) {
                            }
                        }else{
                            println("hasEmptyView")
                        }
                    }
                    devicesAdapter?.run {
                        setList(datas!!)
                    }
                }
            }

        })
        // startScan works as a counter where each increment means a new scan. Removing the empty
        // view keeps the "no device" text hidden while a scan runs.
        viewModel.startScan.observe(this, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                devicesAdapter?.let {
                    if (it.hasEmptyView()) {
                        it.removeEmptyView()
                    }
                }
            }
        })
    }

    override fun initView() {
        // Built here rather than in initData because binding.rcv exists only after onCreateView.
        devicesAdapter = DevicesAdapter(R.layout.item_device, datas)
        binding.rcv.adapter = devicesAdapter
        devicesAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                ToastUtils.cancel()
                // Clears any leftover failure toast from an earlier attempt before connecting.
                doConnect(datas[i])
            }
        })
        binding.srf.let {
            it.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // Clears both the global DeviceManage store and the local list. The spinner is
                    // then stopped at once instead of waiting for results. startScan must already
                    // hold a value, for example 3 becomes 4.
                    DeviceManage.clearAll()
                    datas.clear()
                    devicesAdapter?.notifyDataSetChanged()
                    viewModel.startScan.value = viewModel.startScan.value!! + 1
                    (activity as MainActivity).handler.sendEmptyMessageDelayed(0, 8000)
                    (activity as MainActivity).handler.sendEmptyMessageDelayed(1, 8000)
                    binding.srf.isRefreshing = false
                }
            })
        }
        emptyView.run {
            // Configures the empty view to show only the no-device text and an underlined refresh
            // link.
            findViewById<TextView>(R.id.please).visibility = View.GONE
            findViewById<TextView>(R.id.textNull).visibility = View.GONE
            findViewById<TextView>(R.id.textView).setText(R.string.nodevice)
            findViewById<TextView>(R.id.selectAttr).run {
                // underline the refresh link
                paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
                setText(R.string.refresh)
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Same scan trigger as pull-to-refresh, but the existing lists are not
                        // cleared.
                        viewModel.startScan.value = viewModel.startScan.value!! + 1
                        (activity as MainActivity).handler.sendEmptyMessageDelayed(0, 8000)
                        (activity as MainActivity).handler.sendEmptyMessageDelayed(1, 8000)
                    }
                })
            }
        }
    }

    private fun doConnect(deviceBean: DeviceBean) {
        connectCancel = false
        isDisconnect = false
        // One dialog is reused across attempts; later taps only change its content to the new
        // device name.
        if (dialog == null) {
            dialog = BluetoothConnectDialog(requireContext(), getString(R.string.connecting), deviceBean.name)
        } else {
            dialog?.setContent(deviceBean.name)
        }
        // The button disconnects and marks the attempt cancelled, so the connectLost it causes
        // shows no toast.
        dialog?.setOneClickListener(object : OneClickListener {
            override fun onOkClick(value: Int) {
                super.onOkClick(value)
                println("disConnect")
                MyBleManager.disConnect()
                connectCancel = true
            }
        })
        dialog?.show()
        // Replaced on every attempt and assigned before connectBle, so the callback is in place
        // before any connection event can arrive.
        MyBleManager.connectCallback = object : BleConnectCallback {
            override fun connectSuccess() {
                viewModel.isConnect.postValue(true)
                startActivity(Intent(activity, DeviceActivity::class.java).apply {
                    putExtra("MAC", deviceBean.mac)
                    putExtra("name", deviceBean.name)
                })
                // Cleared after a successful connect, so a later loss picks the branch that
                // depends on isOnBack anew.
                MainActivity.viewModel.isOnBack = false
                dialog?.dismiss()
                MyBleManager.stopScan()
            }

            override fun connectLost() {
                // While isOnStart is false, no dialog or toast is touched and only isConnect is
                // posted false.
                if (viewModel.isOnStart) {
                    dialog?.dismiss()
                    println("connectCancel=" + connectCancel)
                    if (connectCancel) {
                        return
                    }
                    if (isDisconnect) {
                        return
                    }

                    // isOnBack chooses the message: when true, ble_disconnect is formatted with
                    // the device name and the flag is reset; otherwise connectFail is shown.
                    if (MainActivity.viewModel.isOnBack) {
                        MainActivity.viewModel.isOnBack = false
                        val format = String.format(
                            getString(R.string.ble_disconnect),
                            deviceBean.name
                        )
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(format)
                    } else {
                        viewModel.isConnect.postValue(true)
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                            .show(R.string.connectFail)
                    }
                    // Marks this loss as handled, so repeated connectLost calls return early until
                    // the next doConnect.
                    isDisconnect = true
                } else {
                    viewModel.isConnect.postValue(false)
                }
            }
        }
        // Uses the application context; bleDevice must be non-null for the tapped entry.
        MyBleManager.connectBle(
            MyApplication.application.applicationContext,
            deviceBean.bleDevice!!
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
