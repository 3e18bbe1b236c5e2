/*
 * Checks the pickers behind an attribute's new value. The radio, wheel, time-wheel and seekbar
 * dialogs are opened by tapping new value on the attribute's screen, while a second seekbar dialog
 * and the wheel-string dialog are built and shown directly. Done, Cancel and Default are checked
 * by the dialog closing and by the text the screen shows afterwards. For dialogs built directly,
 * they are checked by the values passed to OneClickListener.
 */
package com.lorralix.hcz.sensortools

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.lorralix.hcz.sensortools.dialogs.BaseDialog
import com.lorralix.hcz.sensortools.dialogs.OneClickListener
import com.lorralix.hcz.sensortools.dialogs.SeekbarDialog
import com.lorralix.hcz.sensortools.dialogs.WheelStringDialog
import com.lorralix.hcz.sensortools.enums.AttrEnum
import com.lorralix.hcz.sensortools.standin.Sensor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * The device is lazy, so each test connects once, on its first pick.
     */
    private val device by lazy { connect(Sensor("Motion sensor", "C4:7F:51:00:00:01", -48)).second.get() }

    /** Opens the attribute's picker from its screen, as a tap on the new value does. */
    private fun pick(attr: AttrEnum): BaseDialog {
        device.open(attr)
        device.findViewById<View>(R.id.newValue).performClick()
        return ShadowDialog.getLatestDialog() as BaseDialog
    }

    /**
     * Every button must close the dialog; the result is the new-value text the screen shows
     * afterwards.
     */
    private fun BaseDialog.press(id: Int): String {
        findViewById<View>(id).performClick()
        idle()
        assertFalse(isShowing)
        return device.text(R.id.newValue)
    }

    /**
     * Only visible, non-hidden texts are returned, so an attribute with two options yields two
     * labels even though three buttons exist.
     */
    private fun BaseDialog.shows(vararg ids: Int) =
        ids.map { findViewById<TextView>(it) }.filter { it.visibility == View.VISIBLE }.map { it.text.toString() }

    @Test
    fun radioDialogOffersEachAttributesOptionsAndItsDefault() {
        val options = mapOf(
            AttrEnum.BrightnessCurve to listOf("Linear", "Gamma logistics 1.5", "Gamma logistics 1.8"),
            AttrEnum.StartupOnOff to listOf("Last state", "On", "Off"),
            AttrEnum.MotionSensorWorkingMode to listOf("Automatic", "Manual"),
            AttrEnum.MotionSensorMicrowaveSwitch to listOf("On", "Off"),
            AttrEnum.MotionSensorOnOffBroadcast to listOf("On", "Off"),
            AttrEnum.MotionSensorLightState to listOf("On", "Off")
        )
        for ((attr, labels) in options) {
            var dialog = pick(attr)
            assertEquals(labels, dialog.shows(R.id.rbBtn1, R.id.rbBtn2, R.id.rbBtn3))
            assertEquals("Default", dialog.shows(R.id.rbBtnDefault1).single())
            // rbBtn2 then Done shows the second label, and Cancel keeps it. Default goes back to
            // the first label, which is each attribute's default in this table.
            dialog.findViewById<View>(R.id.rbBtn2).performClick()
            assertEquals(labels[1], dialog.press(R.id.done))
            assertEquals(labels[1], pick(attr).press(R.id.cancel))
            assertEquals(labels[0], pick(attr).press(R.id.defaultBtn))
        }
    }

    @Test
    fun wheelDialogPicksFromZeroToFifteen() {
        var dialog = pick(AttrEnum.MotionSensorSensingDistance)
        val wheel = dialog.findViewById<WheelView>(R.id.wheel)
        // The wheel holds 16 items, 0 to 15, and starts on 1.
        assertEquals(16, wheel.adapter.itemsCount)
        assertEquals(1, wheel.shown())
        // Two steps back from 1 pass 0 and wrap around to 15.
        wheel.turn(-2)
        assertEquals("15", dialog.press(R.id.done))
        dialog = pick(AttrEnum.MotionSensorSensingDistance)
        // The wheel is turned, but Cancel leaves the saved 15 unchanged.
        dialog.findViewById<WheelView>(R.id.wheel).turn(3)
        assertEquals("15", dialog.press(R.id.cancel))
        assertEquals("1", pick(AttrEnum.MotionSensorSensingDistance).press(R.id.defaultBtn))
    }

    @Test
    fun wheelTimeDialogStopsAtEighteenHoursTwelveMinutesFifteenSeconds() {
        val dialog = pick(AttrEnum.MotionSensorLEAVEDelay)
        val (hour, minute, second) = listOf(R.id.wheelHour, R.id.wheelMin, R.id.wheelSecond).map { dialog.findViewById<WheelView>(it) }
        assertEquals(listOf(0, 1, 0), listOf(hour.shown(), minute.shown(), second.shown()))
        // After these turns the wheels read 18, 12 and 15, and further forward turns of minute and
        // second leave them there, so this is the upper limit.
        minute.turn(40)
        second.turn(50)
        hour.turn(25)
        assertEquals(listOf(18, 12, 15), listOf(hour.shown(), minute.shown(), second.shown()))
        minute.turn(5)
        second.turn(5)
        assertEquals("18h 12min 15s", dialog.press(R.id.done))
        assertEquals("1min 0s", pick(AttrEnum.MotionSensorLEAVEDelay).press(R.id.defaultBtn))
    }

    @Test
    fun seekbarDialogPicksAPercentOrUpTo254() {
        val dialog = pick(AttrEnum.MotionSensorLEAVEPWMOutput)
        val bar = dialog.findViewById<SeekBar>(R.id.seekBar)
        // The bar runs to 100 and is shown as a percent; its default is 0%.
        assertEquals(100, bar.max)
        bar.progress = 40
        assertEquals("40%", dialog.shows(R.id.seekBarValue).single())
        assertEquals("40%", dialog.press(R.id.done))
        assertEquals("0%", pick(AttrEnum.MotionSensorLEAVEPWMOutput).press(R.id.defaultBtn))

        // No screen opens it for the IN PWM output: it is shown directly.
        val reported = mutableListOf<Int>()
        // Built directly for the IN PWM output, this bar runs to 254, and Default reports 254 to
        // the listener.
        val output = SeekbarDialog(device, "Motion sensor IN PWM output", 100, 0, 30, AttrEnum.MotionSensorINPWMOutput)
        output.show()
        // The listener is set after show and still receives the Default click.
        output.setOneClickListener(object : OneClickListener {
            override fun onOkClick(value: Int) {
                reported.add(value)
            }
        })
        assertEquals(254, output.findViewById<SeekBar>(R.id.seekBar).max)
        output.findViewById<View>(R.id.defaultBtn).performClick()
        assertEquals(listOf(254), reported)
    }

    @Test
    fun wheelStringDialogShowsFifteenSecondStepsAndAlways() {
        // No screen opens it: it is shown directly.
        val reported = mutableListOf<Int>()
        // The wheel starts on "3795", and two forward steps reach "Always". Done reports 255,
        // Cancel reports nothing, and Default reports 2.
        val dialog = WheelStringDialog(device, "Pairing duration", 255, 250, 253, 2)
        dialog.show()
        dialog.setOneClickListener(object : OneClickListener {
            override fun onOkClick(value: Int) {
                reported.add(value)
            }
        })
        val wheel = dialog.findViewById<WheelView>(R.id.wheel)
        assertEquals("3795", wheel.shown())
        wheel.turn(2)
        assertEquals("Always", wheel.shown())
        dialog.findViewById<View>(R.id.done).performClick()
        // The same dialog is shown again before each button, because every button closes it.
        dialog.show()
        dialog.findViewById<View>(R.id.cancel).performClick()
        dialog.show()
        dialog.findViewById<View>(R.id.defaultBtn).performClick()
        assertEquals(listOf(255, 2), reported)
    }
}
