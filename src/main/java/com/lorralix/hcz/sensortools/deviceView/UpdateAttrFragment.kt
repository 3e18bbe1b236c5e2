/*
 * Shows the attributes chosen for the device, reads their current values over BLE and writes
 * edited values back. Rows come from the database LiveData into datas, and each attribute not yet
 * seen is read once through readAttrValue. Replies reach MyBleManager.readCallback, are posted to
 * a main-looper Handler as READ_DATA messages and copied into the matching rows. Tapping a row's
 * new value opens an editor activity or dialog, and its result is stored in the row and saved to
 * the database. The update button runs doUpdate, which writes the rows 500 ms apart from a
 * coroutine while UpdateTipDialog shows progress.
 */
package com.lorralix.hcz.sensortools.deviceView

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lorralix.hcz.sensortools.BaseFragment
import com.lorralix.hcz.sensortools.EditHexActivity
import com.lorralix.hcz.sensortools.EditNumberActivity
import com.lorralix.hcz.sensortools.EditPareActivity
import com.lorralix.hcz.sensortools.EditSignedNumberActivity
import com.lorralix.hcz.sensortools.MainActivity
import com.lorralix.hcz.sensortools.MyApplication
import com.lorralix.hcz.sensortools.R
import com.lorralix.hcz.sensortools.adapter.UpdateAttrsAdapter
import com.lorralix.hcz.sensortools.bean.AttrBean
import com.lorralix.hcz.sensortools.bean.Contents
import com.lorralix.hcz.sensortools.databinding.FragmentAttrBinding
import com.lorralix.hcz.sensortools.dialogs.BaseDialog
import com.lorralix.hcz.sensortools.dialogs.OneClickListener
import com.lorralix.hcz.sensortools.dialogs.RadioDialog
import com.lorralix.hcz.sensortools.dialogs.SeekbarDialog
import com.lorralix.hcz.sensortools.dialogs.UpdateTipDialog
import com.lorralix.hcz.sensortools.dialogs.WheelDialog
import com.lorralix.hcz.sensortools.dialogs.WheelTimeDialog
import com.lorralix.hcz.sensortools.enums.AttrEnum
import com.lorralix.hcz.sensortools.myBle.BleReadCallback
import com.lorralix.hcz.sensortools.myBle.DataUtils
import com.lorralix.hcz.sensortools.myBle.MyBleManager
import com.lorralix.hcz.sensortools.utils.ArraysUtils
import com.lorralix.hcz.sensortools.utils.BleUtils
import com.lorralix.hcz.sensortools.viewmodels.DevModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UpdateAttrFragment : BaseFragment() {

    lateinit var binding: FragmentAttrBinding

    private var updateClick = false;//是 主动更新 还是被动的 扫描数据

    /**
     * Scoped to the activity, so it is shared with other fragments of the same activity; here it
     * only supplies the device name passed to the editor activities.
     */
    lateinit var viewModel: DevModel
    /**
     * The adapter is built on this same list instance, so the observer refills it in place rather
     * than replacing it.
     */
    val datas = ArrayList<AttrBean>()

    /**
     * Row whose write is being confirmed by the handler-driven chain (UPDATE_NEXT, READ_AGAIN,
     * READ_DATA); the code reads it with !!, so those messages must only arrive after UPDATE_NEXT
     * has set it.
     */
    private var attrBeanUpdating: AttrBean? = null

    /**
     * Message codes for handler; each branch of its when matches one of them.
     */
    private val READ_DATA: Int = 1
    private val READ_AGAIN = 2
    private val UPDATE_TIMEOUT = 3
    private val UPDATE_NEXT = 4
    internal val UPDATE_OVER: Int = 5
    internal val UPDATE_STOP: Int = 6
    private var isUpdatingCount = 1   //正在更新第几个  0..1..2..3...  当前第几条

    /**
     * Row last tapped for editing; toEdit, listener, onActivityResult and updateNewValue all act
     * on it, and it stays set after the edit finishes.
     */
    var attrBean: AttrBean? = null
    lateinit var updateAttrsAdapter: UpdateAttrsAdapter

    var tipDialog: UpdateTipDialog? = null

    var baseDialog: BaseDialog? = null

    /**
     * Set by the stop button of the tip dialog; the doUpdate loop and the UPDATE_NEXT branch check
     * it before writing the next row, then clear it.
     */
    var stopClick = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentAttrBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Cancels only the pending timeout; a queued READ_AGAIN still fires.
     */
    private fun removeMsg(): Unit = handler.removeMessages(UPDATE_TIMEOUT)

    /**
     * After a write, the row is read back in 500 ms, and if no matching reply cancels it, the
     * fallback timeout fires at 500 * 5 = 2500 ms and shows the result.
     */
    private fun reRead() {
        handler.sendEmptyMessageDelayed(READ_AGAIN, 500)//延迟500毫秒
        handler.sendEmptyMessageDelayed(UPDATE_TIMEOUT, 500 * 5)//超时 兜底
    }

    private fun updateNext(): Boolean = handler.sendEmptyMessage(UPDATE_NEXT)


    /**
     * Bound to the main looper, so every message below, including replies from the BLE callback,
     * is handled on the main thread, where datas and the adapter are changed; each branch reports
     * the message as handled.
     */
    val handler = Handler(Looper.getMainLooper()) {
        when {
            it.what == UPDATE_TIMEOUT -> {
                tipDialog?.showResult()
            }
            it.what == UPDATE_STOP -> {
                stopClick = false
                tipDialog?.showResult()
            }
            it.what == READ_DATA -> {           //回复 或者主动 扫描
                // The "data" key matches the one set in initReadCallBack, which is what the !!
                // relies on.
                val data = it.data.getByteArray("data")!!
                // A reply that gives no bean is ignored in both modes.
                val bean = DataUtils.handelReadAttrData(data)

                if (bean != null) {
                    if (updateClick) {//主动点击 更新的
                        // In the active mode, replies for attributes other than the one being
                        // written are dropped.
                        if (bean.attributes == attrBeanUpdating!!.attributes) {

                            removeMsg()//数据库是新的数据  就去掉超时
                            // Example with three rows: UPDATE_NEXT writes row 1 and raises the
                            // count to 2; on a matching reply 2 > 3 is false, so the title shows 2
                            // of 3 and row 2 is written. After row 3 the count is 4, and the
                            // matching reply reaches 4 > 3 and shows completion.
                            if (bean.currentValue == attrBeanUpdating!!.newValue) {

                                if (isUpdatingCount > datas.size) {//最后一条完成了
                                    tipDialog?.showCompleted()
                                } else {
                                    tipDialog?.updateTitle(
                                        String.format(
                                            getString(R.string.updating), isUpdatingCount, datas.size
                                        )
                                    )
                                    updateNext()
                                    attrBeanUpdating!!.currentValue = bean.currentValue
                                    updateAttrsAdapter.notifyDataSetChanged()
                                }
                                return@Handler true
                            } else {
                                // The device answered for this attribute with a value other than
                                // the one written, so the chain stops here.
                                tipDialog?.showResult()
                            }
                        }

                    } else {//被动 扫描的数据
                        // Every row with the same attributes is updated, not just the first one.
                        datas.forEach { it2 ->
                            if (bean.attributes == it2.attributes) {
                                it2.currentValue = bean.currentValue
                                it2.code = bean.code
                                updateAttrsAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }

            }
            it.what == READ_AGAIN -> {      //更新了 属性  但是 数据没有变
                // Reads the row just written; the reply comes back as READ_DATA.
                readAttrValue(attrBeanUpdating!!)
            }
            it.what == UPDATE_NEXT -> {      //更新下一条
                // A stop tap ends the chain here, before the next write is sent.
                if (stopClick) {
                    tipDialog?.showResult()
                    stopClick = false
                    return@Handler true
                }
                // Nothing is left to write once the count passes the row count.
                if (isUpdatingCount > datas.size) return@Handler true
                // The count is 1-based, so count 1 selects index 0; it is raised only after the
                // write is sent.
                attrBeanUpdating = datas[isUpdatingCount - 1]
                updateAttr(attrBeanUpdating!!)
                isUpdatingCount += 1
                reRead()
            }
            it.what == UPDATE_OVER -> {         //更新完成

                // Any one selected row in Contents.attr_restart is enough to choose the restart
                // variant of the completion message.
                var needRestart = false
                datas.forEach { it2 ->
                    if (Contents.attr_restart.contains(it2.attrEnum)) needRestart = true
                }
                if (needRestart) {
                    tipDialog?.showCompletedRestart()
                } else {
                    tipDialog?.showCompleted()
                }
            }
        }
        return@Handler true
    }

    fun initReadCallBack() {
        // Assigns this fragment's listener to the manager, so replies are delivered here while the
        // listener stays assigned.
        MyBleManager.readCallback = object : BleReadCallback {
            override fun read(data: ByteArray) {
                println("data = ${ArraysUtils.bytesToHexString(data, ",")}")
                // The bytes travel in a Bundle so that parsing and list changes happen in handler
                // on the main looper.
                val message = Message()
                message.what = READ_DATA
                val bundle = Bundle()
                bundle.putByteArray("data", data)
                message.data = bundle
                handler.sendMessage(message)
            }
        }
    }

    override fun initData() {
        // Obtained before the observers below are registered.
        viewModel = ViewModelProvider(requireActivity()).get(DevModel::class.java)
        initReadCallBack()
        // Every write through updateNewValue makes this list emit again, so datas is rebuilt after
        // each edit. Rows whose isSelect is false are dropped; the others keep the current value
        // and code already read from the device, matched by attrEnum.
        MyApplication.application.mAppDatabase.attrDao().liveDataAllAttr.observe(this, {
            println(" 监听 更新了")

            // Snapshot of the previous rows, taken before the clear, so the values already read
            // can be carried over.
            val readDatas = ArrayList(datas)
            datas.clear()
            it.forEach {
                if (it.isSelect) {
                    readDatas.find { read -> read.attrEnum == it.attrEnum }?.let { read ->
                        it.currentValue = read.currentValue
                        it.code = read.code
                    }
                    datas.add(it)
                }
            }
            updateAttrsAdapter.setList(datas)


            // The select action in the header is hidden while no attribute is chosen.
            if (datas.size == 0) {
                binding.headView.rightTv.visibility = View.GONE
            } else {
                binding.headView.rightTv.visibility = View.VISIBLE
            }

            if (datas.size > 0) {
                binding.update.visibility = View.VISIBLE
            } else {
                binding.update.visibility = View.GONE
            }

            // Only attributes never read during this fragment's life are queued, and each is
            // recorded so a later emission does not read it again.
            val toScanDatas = ArrayList<AttrBean>()
            datas.forEach {
                if (!haveScanAttrEnum.contains(it.attrEnum)) {
                    toScanDatas.add(it)
                    haveScanAttrEnum.add(it.attrEnum)
                }
            }
            if (toScanDatas.size > 0) toScan(toScanDatas)
        })
        updateAttrsAdapter = UpdateAttrsAdapter(R.layout.item_attr_detail, datas)
        initProgressbar()
        // Losing the connection closes the update progress dialog if it is open.
        MainActivity.viewModel.isConnect.observe(this) {
            println(" isConnect ->$it")
            if (!it) {
                tipDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Sends one read request per row, 500 ms apart, then closes the progress indicator on the main
     * thread; the replies arrive later through the read callback.
     */
    private fun toScan(toScanDatas: ArrayList<AttrBean>) {
        showProgress()
        // This coroutine is not kept in job, so onDestroyView does not cancel it.
        GlobalScope.launch {
            toScanDatas.forEach {
                readAttrValue(it)
                delay(500)
            }
            handler.post {
                dismissProgress()
            }
        }
    }

    val haveScanAttrEnum = ArrayList<AttrEnum>()

    /**
     * Builds a read request from the row's cluster, attributes and data type and sends it; null is
     * a no-op, and the answer comes back asynchronously as READ_DATA.
     */
    internal fun readAttrValue(attrBean: AttrBean?) {
        if (attrBean == null) {
            return
        }
        var attributes = attrBean.attributes
        println("${attrBean.attrEnum}    attributes = ${attributes}")
        val readData = DataUtils.getScanData(attrBean.cluster, attributes, attrBean.dataType)
        println("send data = ${ArraysUtils.bytesToHexString(readData, ",")}")
        MyBleManager.sendData(readData)
    }

    override fun initView() {
        binding.headView.leftIv.setImageResource(R.mipmap.back)
        binding.headView.titleTv.setText(R.string.update_attributes)
        binding.headView.leftIv.setOnClickListener {
            it.findNavController().navigateUp()
        }
        binding.headView.rightTv.setText(R.string.select)
        binding.headView.rightTv.setOnClickListener {
            it.findNavController().navigate(R.id.action_update_attr_to_select_attr)
        }
        binding.attrRcv.adapter = updateAttrsAdapter
        // Shown by the adapter when datas is empty; its underlined link opens the same selection
        // screen as the header action.
        val emptyView = View.inflate(context, R.layout.empty_view, null)
        val selectAttr = emptyView!!.findViewById<TextView>(R.id.selectAttr)
        val paint = selectAttr.paint
        paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
        selectAttr.setOnClickListener {
            it.findNavController().navigate(R.id.action_update_attr_to_select_attr)
        }
        updateAttrsAdapter.setEmptyView(emptyView!!)

        // Only taps on the newValue view open an editor.
        updateAttrsAdapter.addChildClickViewIds(R.id.newValue)
        updateAttrsAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Remembers the tapped row so the editor result can be written back to it.
                attrBean = datas[position]
                toEdit()
            }
        })

        // Shown at first; the list observer hides it again while datas is empty.
        binding.update.visibility = View.VISIBLE

        binding.update.setOnClickListener {
            doUpdate()
        }
    }

    /**
     * Chooses the editor by attrEnum: activities get "max", "min", "value" and "name" extras and
     * report back through onActivityResult with request code 0, while dialogs report back through
     * listener. Enum values not listed open nothing.
     */
    private fun toEdit() {
        attrBean?.let {
            it.attrEnum?.let { attrEnum ->
                when(attrEnum) {
                    // Hex editor limited to 0..65535.
                    AttrEnum.ManufacturerID -> {
                        val intent = Intent(context, EditHexActivity::class.java)
                        intent.putExtra("max", 65535)
                        intent.putExtra("min", 0)
                        intent.putExtra("value", attrBean!!.newValue)
                        intent.putExtra("name", viewModel.name.value)
                        startActivityForResult(intent, 0)
                    }
                    // Choices shown as a radio list; the enum is passed so the dialog can pick its
                    // options.
                    AttrEnum.BrightnessCurve,
                    AttrEnum.MotionSensorWorkingMode,
                    AttrEnum.MotionSensorLightState,
                    AttrEnum.MotionSensorMicrowaveSwitch,
                    AttrEnum.MotionSensorOnOffBroadcast,
                    AttrEnum.StartupOnOff -> {
                        baseDialog = RadioDialog(
                            context, attrBean!!.name, attrBean!!.newValue, attrBean!!.attrEnum
                        )
                        baseDialog!!.show()
                        baseDialog?.setOneClickListener(listener)
                    }
                    AttrEnum.MotionSensorSensingDistance -> {
                        baseDialog = WheelDialog(
                            context,
                            attrBean!!.name,
                            15,
                            0,
                            attrBean!!.newValue,
                            1
                        )
                        baseDialog!!.show()
                        baseDialog?.setOneClickListener(listener)
                    }
                    AttrEnum.MotionSensorLEAVEPWMOutput,
                    AttrEnum.MotionSensorPWMOutputAfterDelay -> {
                        baseDialog = SeekbarDialog(
                            context,
                            attrBean!!.name,
                            254,
                            0,
                            attrBean!!.newValue,
                            attrBean!!.attrEnum
                        )
                        baseDialog!!.show()
                        baseDialog?.setOneClickListener(listener)
                    }
                    // Only the current value and name are passed; no range is given here.
                    AttrEnum.PairingDuration -> {
                        val intent = Intent(context, EditPareActivity::class.java)
                        intent.putExtra("value", attrBean!!.newValue)
                        intent.putExtra("name", viewModel.name.value)
                        startActivityForResult(intent, 0)
                    }
                    AttrEnum.MotionSensorLightDuration,
                    AttrEnum.MotionSensorLEAVEDelay -> {
                        baseDialog = WheelTimeDialog(
                            context,
                            attrBean!!.name,
                            65535,
                            0,
                            attrBean!!.newValue,
                            60
                        )
                        baseDialog!!.show()
                        baseDialog?.setOneClickListener(listener)
                    }
                    // Signed range -32768..32767; updateAttr converts this attribute with
                    // convertValueToInt16 before writing.
                    AttrEnum.FixedDeviationOfLUXMeasurement -> {
                        val intent = Intent(context, EditSignedNumberActivity::class.java)
                        intent.putExtra("max", 32767)
                        intent.putExtra("min", -32768)
                        intent.putExtra("value", attrBean!!.newValue)
                        intent.putExtra("name", viewModel.name.value)
                        startActivityForResult(intent, 0)
                    }
                    // Each plain number editor gets its own range and digit limit; this one allows
                    // 0..65535 in up to 5 digits.
                    AttrEnum.LightPWMFrequency -> {
                        val intent = Intent(context, EditNumberActivity::class.java)
                        intent.putExtra("max", 65535)
                        intent.putExtra("min", 0)
                        intent.putExtra("value", attrBean!!.newValue)
                        intent.putExtra("name", viewModel.name.value)
                        intent.putExtra("maxLength", 5)
                        startActivityForResult(intent, 0)
                    }
                    AttrEnum.LinearErrorRatioCoefficientOfLUXMeasurement -> {
                        val intent = Intent(context, EditNumberActivity::class.java)
                        intent.putExtra("max", 10000)
                        intent.putExtra("min", 100)
                        intent.putExtra("value", attrBean!!.newValue)
                        intent.putExtra("name", viewModel.name.value)
                        intent.putExtra("maxLength", 5)
                        startActivityForResult(intent, 0)
                    }
                    AttrEnum.MotionSensorLightSensitivity -> {
                        val intent = Intent(context, EditNumberActivity::class.java)
                        intent.putExtra("max", 65535)
                        intent.putExtra("min", 0)
                        intent.putExtra("value", attrBean!!.newValue)
                        intent.putExtra("name", viewModel.name.value)
                        intent.putExtra("maxLength", 5)
                        startActivityForResult(intent, 0)
                    }
                    AttrEnum.MotionSensorINPWMBrightness -> {
                        val intent = Intent(context, EditNumberActivity::class.java)
                        intent.putExtra("max", 1000)
                        intent.putExtra("min", 0)
                        intent.putExtra("value", attrBean!!.newValue)
                        intent.putExtra("name", viewModel.name.value)
                        intent.putExtra("maxLength", 4)
                        startActivityForResult(intent, 0)
                    }
                    AttrEnum.MotionSensorINPWMOutput -> {
                        val intent = Intent(context, EditNumberActivity::class.java)
                        intent.putExtra("max", 254)
                        intent.putExtra("min", 0)
                        intent.putExtra("value", attrBean!!.newValue)
                        intent.putExtra("name", viewModel.name.value)
                        intent.putExtra("maxLength", 3)
                        startActivityForResult(intent, 0)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Dialog result path: stores the chosen value in the tapped row, refreshes the list and saves
     * the row.
     */
    val listener: OneClickListener = object : OneClickListener {
        override fun onOkClick(value: Int) {
            super.onOkClick(value)
            println("value  = $value")
            attrBean?.let {
                it.newValue = value
                updateAttrsAdapter.notifyDataSetChanged()
                updateNewValue(it)
            }
        }
    }

    /**
     * Holds the doUpdate coroutine so onDestroyView can cancel it.
     */
    var job: Job? = null
    private fun doUpdate() {
        // The field counter restarts at 1, so a new run begins with the first row, and a stop
        // tapped after the last row of an earlier run is dropped.
        isUpdatingCount = 1
        stopClick = false
        // A new dialog is created for every run, and the title starts at 1 of datas.size.
        tipDialog = UpdateTipDialog(
            context,
            String.format(getString(R.string.updating), isUpdatingCount, datas.size), "",
            getString(R.string.stop)
        )
        if (tipDialog?.isShowing == false) {
            tipDialog?.show()
        }
        tipDialog?.setOneClickListener(tipDialogListener)
        tipDialog?.setOnDismissListener {

        }

        // Runs on a background dispatcher and only schedules the writes; it does not wait for the
        // device to confirm a value.
        job = GlobalScope.launch {
            // Separate from the field of the same name; the handler chain does not see this
            // counter.
            var isUpdatingCount = 0
            datas.forEach { attrBean ->
                if (stopClick) {
                    handler.sendEmptyMessage(UPDATE_STOP)
                    return@launch
                }
                isUpdatingCount++
                GlobalScope.launch(Dispatchers.Main) {
                    tipDialog?.updateTitle(
                        String.format(getString(R.string.updating), isUpdatingCount, datas.size)
                    )
                    updateAttr(attrBean)
                }
                // Gives each write 500 ms before the next one; the cancellable delay is also where
                // cancelling job stops the loop.
                delay(500)
            }
            // Sent only when the loop reaches the end without a stop.
            handler.sendEmptyMessage(UPDATE_OVER)
        }
    }

    /**
     * Buttons of the tip dialog: value 1 requests a stop, and value 0 leaves the screen.
     */
    val tipDialogListener: OneClickListener = object : OneClickListener {
        override fun onOkClick(value: Int) {
            super.onOkClick(value)
            println("value  = $value")
            if (value == 1) {
                stopClick = true
            } else if (value == 0) {
                // If any selected row is in Contents.attr_restart, the whole activity is finished
                // instead of just going back one screen.
                var scanAgain = false
                datas.forEach {
                    if (Contents.attr_restart.contains(it.attrEnum)) {
                        scanAgain = true
                    }
                }
                if (scanAgain) activity!!.finish()
                else binding.headView.leftIv.findNavController().navigateUp()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (tipDialog != null && tipDialog?.isShowing == true) {
            tipDialog?.dismiss()
        }
        // Stops the write loop at its next delay; a title-and-write already launched on Main can
        // still run.
        job?.cancel()
    }

    /**
     * Shows the row name in the tip dialog and sends a write request built from cluster,
     * attributes, data type and newValue.
     */
    internal fun updateAttr(attrBean: AttrBean) {
        tipDialog?.updateContent(attrBean.name)
        // This attribute is signed, so its value goes through convertValueToInt16 before it is
        // packed.
        if (attrBean.attrEnum == AttrEnum.FixedDeviationOfLUXMeasurement) {
            MyBleManager.sendData(
                DataUtils.getUpdateData(
                    attrBean.cluster,
                    attrBean.attributes,
                    attrBean.dataType,
                    BleUtils.convertValueToInt16(
                        attrBean.newValue
                    )
                )
            )
        } else {
            MyBleManager.sendData(
                DataUtils.getUpdateData(
                    attrBean.cluster,
                    attrBean.attributes,
                    attrBean.dataType,
                    attrBean.newValue
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // A missing extra gives 0.
            val value = data!!.getIntExtra("value", 0)
            attrBean?.let {
                it.newValue = value
                updateAttrsAdapter.notifyDataSetChanged()
                updateNewValue(it)
            }
        } else if (resultCode == 1) {
            println("onActivityResult 1")
            activity?.finish()
        }
    }

    /**
     * Both callers pass attrBean itself, so the enum check matches and newValue is copied onto the
     * same row. The returned Int comes from the DAO update, and no caller uses it.
     */
    private fun updateNewValue(it: AttrBean): Int {
        if (attrBean!!.attrEnum == it.attrEnum) {
            attrBean!!.newValue = it.newValue
        }
        return MyApplication.application.mAppDatabase.attrDao().updateAttr(
            attrBean!!
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending message and Runnable, so a pending timeout, re-read
        // or next-row message does not run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

}
