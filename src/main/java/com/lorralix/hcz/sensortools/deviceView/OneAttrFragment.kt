/*
 * Shows one device attribute, reads its current value from the device over BLE, lets the user pick
 * a new value and writes that value back to the device. initData takes attrBean from the
 * activity-scoped DevModel and sends a read request; the BLE callback hands the reply bytes to a
 * main-looper handler, which parses them and refreshes the view. Edits come back through listener
 * for in-place dialogs or through onActivityResult for editor activities, and both save the new
 * value to the local database. doUpdate sends the write and opens a tip dialog, which the handler
 * moves to its completed state after a fixed delay.
 */
package com.lorralix.hcz.sensortools.deviceView

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.lorralix.hcz.sensortools.BaseFragment
import com.lorralix.hcz.sensortools.EditHexActivity
import com.lorralix.hcz.sensortools.EditNumberActivity
import com.lorralix.hcz.sensortools.EditPareActivity
import com.lorralix.hcz.sensortools.EditSignedNumberActivity
import com.lorralix.hcz.sensortools.MyApplication
import com.lorralix.hcz.sensortools.R
import com.lorralix.hcz.sensortools.bean.AttrBean
import com.lorralix.hcz.sensortools.bean.Contents
import com.lorralix.hcz.sensortools.databinding.FragmentAttrOneBinding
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
import com.lorralix.hcz.sensortools.utils.NameUtils
import com.lorralix.hcz.sensortools.viewmodels.DevModel

class OneAttrFragment : BaseFragment() {
    lateinit var binding: FragmentAttrOneBinding
    /**
     * Scoped to the host activity, so attrBean and name are shared with other fragments of that
     * activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[DevModel::class.java]
    }
    /**
     * Holds the most recently opened edit dialog from toEdit.
     */
    var baseDialog: BaseDialog? = null
    /**
     * Set in initData; currentValue, code and newValue are changed in place as replies and edits
     * arrive, and initView dereferences it with !!, so it must be set before the view is built.
     */
    var attrBean: AttrBean? = null
    /**
     * Chooses how the handler treats a read reply: as a check of a write just sent, or as a plain
     * refresh of the current value.
     */
    var updateClick: Boolean = false
    var tipDialog: UpdateTipDialog? = null
    /**
     * Values for Message.what, matched by the handler callback below.
     */
    private val READ_DATA = 1
    private val READ_AGAIN = 2
    private val UPDATE_TIMEOUT = 3
    private val UPDATE_SEND_OVER = 4

    /**
     * Runs on the main looper so that bytes delivered by the BLE callback can touch views; each
     * branch is keyed on msg.what.
     */
    val handler = Handler(Looper.getMainLooper(), Handler.Callback {
        if (it.what == UPDATE_TIMEOUT) {
            tipDialog?.showResult()
        } else if (it.what == UPDATE_SEND_OVER) {
            // Attributes listed in Contents.attr_restart get the variant of the completed message
            // that mentions a restart.
            if (Contents.attr_restart.contains(attrBean!!.attrEnum)) {
                tipDialog?.showCompletedRestart()
            } else {
                tipDialog?.showCompleted()
            }
        } else if (it.what == READ_DATA) {
            val data = it.data.getByteArray("data")
            // A null parse result means the reply was not usable and is ignored.
            val attrBean = DataUtils.handelReadAttrData(data!!)
            if (attrBean != null) {
                if (updateClick) {
                    // Replies are matched by attribute id, so a reply for any other attribute is
                    // dropped.
                    if (attrBean.attributes == this.attrBean!!.attributes) {
                        // Cancels a pending UPDATE_TIMEOUT so the dialog is not switched to its
                        // result state after a confirmed write.
                        removeMsg()
                        // Counts as success only when the device reports exactly the value that
                        // was written; any other value shows the result state instead.
                        if (attrBean.currentValue == this.attrBean!!.newValue) {
                            this.attrBean!!.currentValue = attrBean.currentValue
                            binding.oneAttr.currentValue.text =
                                BleUtils.getValueString(this.attrBean!!.currentValue, this.attrBean!!, requireContext())
                            tipDialog?.showCompleted()
                        } else {
                            tipDialog?.showResult()
                        }
                    }
                } else {
                    if (attrBean.attributes == this.attrBean!!.attributes) {
                        this.attrBean!!.currentValue = attrBean.currentValue
                        this.attrBean!!.code = attrBean.code
                        // InstallCode is shown as its code string, not as a formatted number.
                        if (this.attrBean?.attrEnum == AttrEnum.InstallCode) {
                            binding.oneAttr.currentValueText.text = this.attrBean?.code
                        } else {
                            binding.oneAttr.currentValue.text = BleUtils.getValueString(
                                this.attrBean!!.currentValue,
                                this.attrBean!!,
                                requireContext()
                            )
                        }
                    }
                }
            }
        } else if (it.what == READ_AGAIN) {
            // Sends the same read request again through readAttrValue.
            readAttrValue()
        }
        // Returning true tells the Handler the message was handled.
        return@Callback true
    })
    /**
     * Shared by every dialog opened in toEdit: it stores the picked value, shows it, and saves it
     * with updateNewValue, but nothing is sent to the device until the update button runs
     * doUpdate.
     */
    val listener = object : OneClickListener {
        override fun onOkClick(value: Int) {
            super.onOkClick(value)
            println("value  = $value")
            attrBean!!.newValue = value
            binding.oneAttr.newValue.text = BleUtils.getValueString(attrBean!!.newValue, attrBean!!, requireContext())
            updateNewValue(attrBean!!)
        }

    }
    /**
     * Reacts only when the tip dialog reports 0: attributes in attr_restart close the whole
     * activity, while the others just navigate back one screen.
     */
    val updateListener = object : OneClickListener {
        override fun onOkClick(value: Int) {
            super.onOkClick(value)
            if (value == 0) {
                if (Contents.attr_restart.contains(attrBean!!.attrEnum)) {
                    activity!!.finish()
                } else {
                    binding.headView.leftIv.findNavController().navigateUp()
                }
            }
        }
    }

    private fun removeMsg() {
        handler.removeMessages(UPDATE_TIMEOUT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAttrOneBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Copies the attribute from the shared model and starts the first read right away.
     */
    override fun initData() {
        attrBean = viewModel.attrBean
        readAttrValue()
    }

    /**
     * Does nothing when attrBean is null; otherwise it installs the callback before sending, so
     * even a fast reply finds it.
     */
    private fun readAttrValue() {
        if (attrBean != null) {
            // readCallback is a single slot on MyBleManager; assigning it replaces whichever
            // callback was set before.
            MyBleManager.readCallback = object : BleReadCallback {
                override fun read(data: ByteArray) {
                    println("data = ${ArraysUtils.bytesToHexString(data, ",")}")
                    // The raw bytes travel in a Bundle so they are handled on the main thread, not
                    // on the thread that calls read.
                    val msg = Message()
                    msg.what = READ_DATA
                    val bundle = Bundle()
                    bundle.putByteArray("data", data)
                    msg.data = bundle
                    handler.sendMessage(msg)
                }
            }
            val attributes = attrBean!!.attributes
            println("${attrBean!!.attrEnum}    attributes = $attributes")
            // Builds the read request from the attribute's cluster, attribute id and data type.
            val data = DataUtils.getScanData(attrBean!!.cluster, attributes, attrBean!!.dataType)
            println("send data = ${ArraysUtils.bytesToHexString(data, ",")}")
            MyBleManager.sendData(data)
        }
    }

    override fun initView() {
        binding.headView.leftIv.setImageResource(R.mipmap.back)
        binding.headView.titleTv.text = NameUtils.getName(attrBean!!.name, requireContext())
        binding.headView.leftIv.setOnClickListener { it.findNavController().navigateUp() }
        binding.oneAttr.attrName.text = NameUtils.getName(attrBean!!.name, requireContext())
        // InstallCode is read-only here: the new value and the update button are hidden, and no
        // click listeners are set.
        if (attrBean?.attrEnum == AttrEnum.InstallCode) {
            binding.oneAttr.currentValueText.text = attrBean?.code
            binding.oneAttr.newValueText.visibility = View.GONE
            binding.update.visibility = View.GONE
        } else {
            binding.update.visibility = View.VISIBLE
            binding.oneAttr.currentValue.text =
                BleUtils.getValueString(attrBean!!.currentValue, attrBean!!, requireContext())
            binding.oneAttr.newValue.text =
                BleUtils.getValueString(attrBean!!.newValue, attrBean!!, requireContext())

            binding.update.setOnClickListener {
                doUpdate()
            }
            binding.oneAttr.newValue.setOnClickListener {
                toEdit()
            }
        }
    }

    /**
     * Picks an editor by attribute kind: dialogs report back through listener, activities through
     * onActivityResult with request code 0, and any kind not listed opens nothing.
     */
    private fun toEdit() {
        if (attrBean == null) return
        when (attrBean?.attrEnum) {
            AttrEnum.BrightnessCurve, AttrEnum.StartupOnOff, AttrEnum.MotionSensorWorkingMode, AttrEnum.MotionSensorMicrowaveSwitch, AttrEnum.MotionSensorOnOffBroadcast, AttrEnum.MotionSensorLightState -> {
                baseDialog = RadioDialog(context, attrBean!!.name, attrBean!!.newValue, attrBean!!.attrEnum)
                baseDialog?.show()
                baseDialog?.setOneClickListener(listener)
            }

            AttrEnum.MotionSensorSensingDistance -> {
                // The numeric arguments are passed to the dialog unchanged.
                baseDialog = WheelDialog(context, attrBean!!.name, 15, 0, attrBean!!.newValue, 1)
                baseDialog?.show()
                baseDialog?.setOneClickListener(listener)
            }

            AttrEnum.MotionSensorLightDuration, AttrEnum.MotionSensorLEAVEDelay -> {
                baseDialog = WheelTimeDialog(context, attrBean!!.name, 65535, 0, attrBean!!.newValue, 60)
                baseDialog?.show()
                baseDialog?.setOneClickListener(listener)
            }

            AttrEnum.MotionSensorPWMOutputAfterDelay, AttrEnum.MotionSensorLEAVEPWMOutput -> {
                baseDialog = SeekbarDialog(context, attrBean!!.name, 254, 0, attrBean!!.newValue, attrBean!!.attrEnum)
                baseDialog?.show()
                baseDialog?.setOneClickListener(listener)
            }

            AttrEnum.MotionSensorINPWMOutput -> {
                val intent = Intent(context, EditNumberActivity::class.java)
                intent.putExtra("max", 254)
                intent.putExtra("min", 0)
                intent.putExtra("value", attrBean!!.newValue)
                intent.putExtra("name", viewModel.name.value)
                // maxLength matches the digit count of max: 254 has three digits, and the later
                // cases pair 65535 with 5 and 1000 with 4.
                intent.putExtra("maxLength", 3)
                startActivityForResult(intent, 0)
            }

            AttrEnum.LightPWMFrequency, AttrEnum.MotionSensorLightSensitivity -> {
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

            AttrEnum.FixedDeviationOfLUXMeasurement -> {
                // The range -32768 to 32767 is the signed 16-bit range; no maxLength extra is sent
                // to this editor.
                val intent = Intent(context, EditSignedNumberActivity::class.java)
                intent.putExtra("max", 32767)
                intent.putExtra("min", -32768)
                intent.putExtra("value", attrBean!!.newValue)
                intent.putExtra("name", viewModel.name.value)
                startActivityForResult(intent, 0)
            }

            AttrEnum.LinearErrorRatioCoefficientOfLUXMeasurement -> {
                val intent = Intent(context, EditNumberActivity::class.java)
                // The lower bound is 100 here, not 0, so values from 100 to 10000 (five digits)
                // are accepted.
                intent.putExtra("max", 10000)
                intent.putExtra("min", 100)
                intent.putExtra("value", attrBean!!.newValue)
                intent.putExtra("name", viewModel.name.value)
                intent.putExtra("maxLength", 5)
                startActivityForResult(intent, 0)
            }

            AttrEnum.ManufacturerID -> {
                // 0 to 65535 spans at most four hexadecimal digits (0xFFFF).
                val intent = Intent(context, EditHexActivity::class.java)
                intent.putExtra("max", 65535)
                intent.putExtra("min", 0)
                intent.putExtra("value", attrBean!!.newValue)
                intent.putExtra("name", viewModel.name.value)
                startActivityForResult(intent, 0)
            }

            AttrEnum.PairingDuration -> {
                // Only the current value and the name are passed, with no bounds.
                val intent = Intent(context, EditPareActivity::class.java)
                intent.putExtra("value", attrBean!!.newValue)
                intent.putExtra("name", viewModel.name.value)
                startActivityForResult(intent, 0)
            }

            else -> {}
        }
    }

    /**
     * Opens the progress dialog with the "updating" text formatted as 1 of 1, then sends the write
     * for the current newValue.
     */
    private fun doUpdate() {
        tipDialog = UpdateTipDialog(
            context,
            String.format(getString(R.string.updating), 1, 1),
            attrBean!!.name,
            getString(R.string.stop)
        )
        tipDialog?.show()
        tipDialog?.setOneClickListener(updateListener)
        // The signed LUX deviation is sent as a 16-bit value
        if (attrBean!!.attrEnum == AttrEnum.FixedDeviationOfLUXMeasurement) {
            MyBleManager.sendData(
                DataUtils.getUpdateData(
                    attrBean!!.cluster,
                    attrBean!!.attributes,
                    attrBean!!.dataType,
                    BleUtils.convertValueToInt16(attrBean!!.newValue)
                )
            )
        } else {
            MyBleManager.sendData(
                DataUtils.getUpdateData(
                    attrBean!!.cluster,
                    attrBean!!.attributes,
                    attrBean!!.dataType,
                    attrBean!!.newValue
                )
            )
        }
        // The completed state is shown 500 ms after sending, on a timer, not in reply to a device
        // response.
        handler.sendEmptyMessageDelayed(UPDATE_SEND_OVER, 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        println("OneAttrFragment onDestroy")
        // Passing null removes every pending message and callback, so no delayed message touches
        // the fragment after it is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The tip dialog is dismissed with the view so it does not outlive the window it was shown
        // in.
        if (tipDialog?.isShowing == true) {
            tipDialog?.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK carries the edited number in the "value" extra, read with a default of 0; any
        // other result code except 1 leaves newValue unchanged.
        if (resultCode == Activity.RESULT_OK) {
            attrBean!!.newValue = data!!.getIntExtra("value", 0)
            binding.oneAttr.newValue.text = BleUtils.getValueString(attrBean!!.newValue, attrBean!!, requireContext())
            updateNewValue(attrBean!!)
        } else if (resultCode == 1) {
            println("onActivityResult 1")
            activity?.finish()
        }
    }

    /**
     * Both callers pass attrBean itself, so the enum check matches and the copy assigns the value
     * to itself; the row for attrBean is then updated, and the returned count is not used by
     * either caller.
     */
    private fun updateNewValue(bean: AttrBean): Int {
        if (attrBean!!.attrEnum == bean.attrEnum) {
            attrBean!!.newValue = bean.newValue
        }
        return MyApplication.application.mAppDatabase.attrDao().updateAttr(attrBean)
    }
}
