/*
 * Drives the attribute editors that the device screen opens for a result, the way a user would.
 * edit opens the attribute's screen, taps its new value and builds the editor from the captured
 * intent. Each test then types, taps keys or turns wheels, and done or close hands the editor's
 * result back and reads what the device screen shows. edit only peeks at the started intent while
 * close takes it off the queue, so every edit must end in close, or the next edit would peek the
 * old request.
 */
package com.lorralix.hcz.sensortools

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.lorralix.hcz.sensortools.dialogs.BluetoothDisConnectDialog
import com.lorralix.hcz.sensortools.enums.AttrEnum
import com.lorralix.hcz.sensortools.standin.Sensor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EditorsTest {
    /**
     * Building the Sensor registers it with the Bluetooth shadows, so it can be found and
     * connected before any test touches the controller.
     */
    private val sensor = Sensor("Motion sensor", "C4:7F:51:00:00:01", -48)
    /**
     * Lazy, so the connection is made only when a test first uses controller or device, after the
     * Sensor above exists.
     */
    private val controller by lazy { connect(sensor).second }
    private val device by lazy { controller.get() }

    /** Opens the attribute's editor from its screen, as a tap on the new value does. */
    private fun <T : Activity> edit(attr: AttrEnum, type: Class<T>): T {
        device.open(attr)
        device.findViewById<View>(R.id.newValue).performClick()
        val request = shadowOf(device).peekNextStartedActivityForResult().intent
        // Fails at once if the tap opened a different editor than the one the test expects for
        // this attribute.
        assertEquals(type.name, request.component!!.className)
        return Robolectric.buildActivity(type, request).setup().get()
    }

    /** Hands the editor's result back to the screen that opened it. */
    private fun Activity.close(): String {
        // The editor must have finished itself, by Done or the left button, before its result can
        // be delivered.
        assertTrue(isFinishing)
        val request = shadowOf(device).nextStartedActivityForResult.intent
        // Delivers the editor's own result code and intent to the device screen, as Android does
        // once the editor closes.
        shadowOf(device).receiveResult(request, shadowOf(this).resultCode, shadowOf(this).resultIntent)
        idle()
        return device.text(R.id.newValue)
    }

    /** Presses Done and hands the result back. */
    private fun Activity.done(): String {
        press(R.id.rightTv)
        return close()
    }

    private fun Activity.input(text: String) = findViewById<EditText>(R.id.inputValue).setText(text)

    private fun Activity.press(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.shows(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun numberEditorShowsTheRangeLimitsTheLengthAndClamps() {
        // The field holds three characters, so 99999 becomes 999. Done then clamps it to the limit
        // 254, and both the screen and the stored attribute row show 254.
        var editor = edit(AttrEnum.MotionSensorINPWMOutput, EditNumberActivity::class.java)
        assertEquals("Range: 0~254", editor.shows(R.id.rangeText))
        assertEquals("0~254", editor.findViewById<EditText>(R.id.inputValue).hint.toString())
        editor.input("99999")
        assertEquals("999", editor.shows(R.id.inputValue))
        assertEquals("254", editor.done())
        assertEquals(254, dao().allAttr.single { it.attrEnum == AttrEnum.MotionSensorINPWMOutput }.newValue)

        editor = edit(AttrEnum.LinearErrorRatioCoefficientOfLUXMeasurement, EditNumberActivity::class.java)
        // Done on an empty field still yields a value, shown as 100‰.
        editor.input("")
        assertEquals("100‰", editor.done())

        editor = edit(AttrEnum.LinearErrorRatioCoefficientOfLUXMeasurement, EditNumberActivity::class.java)
        editor.input("5000")
        // The left button drops the typed 5000, so the screen keeps the 100‰ set just before.
        editor.press(R.id.leftTv)
        assertEquals("100‰", editor.close())
    }

    @Test
    fun signedEditorTakesNegativeValuesClampsAndFallsBackToTheMinimum() {
        // Each input gets a fresh editor. -123 is kept, -40000 is clamped to -32768, and a lone
        // minus sign falls back to the minimum -32768.
        val results = listOf("-123", "-40000", "-").map { typed ->
            val editor = edit(AttrEnum.FixedDeviationOfLUXMeasurement, EditSignedNumberActivity::class.java)
            assertEquals("Range: -32768~32767", editor.shows(R.id.rangeText))
            editor.input(typed)
            editor.done()
        }
        assertEquals(listOf("-123lux", "-32768lux", "-32768lux"), results)
    }

    @Test
    fun hexEditorTypesUpToFourDigitsAndHasThePresets() {
        // Opens with FFFF and the default preset chosen. With four digits already in the field,
        // three more key taps still leave four.
        val editor = edit(AttrEnum.ManufacturerID, EditHexActivity::class.java)
        val keys = editor.findViewById<RecyclerView>(R.id.hexRcv)
        val field = editor.findViewById<EditText>(R.id.inputValue)
        assertEquals("FFFF", field.text.toString())
        assertTrue(editor.findViewById<RadioButton>(R.id.rbDefault).isChecked)
        keys.tap(15)
        keys.tap(3)
        keys.tap(0)
        assertEquals("FFFA", field.text.toString())
        // Each preset button writes its own fixed code into the field.
        editor.press(R.id.rbLorralix)
        assertEquals("1224", field.text.toString())
        editor.press(R.id.rbPhilip)
        assertEquals("100B", field.text.toString())
        // After clearing, typing starts from an empty field, so the three taps give 109.
        editor.press(R.id.clearIv)
        field.requestFocus()
        keys.tap(12)
        keys.tap(16)
        keys.tap(8)
        assertEquals("109", field.text.toString())
        // This key hides the key pad, and Done then shows the code with a 0x prefix.
        keys.tap(17)
        assertEquals(View.GONE, editor.findViewById<View>(R.id.llHexRcv).visibility)
        assertEquals("0x109", editor.done())

        // A cleared field counts as no code, so the screen shows Default.
        val empty = edit(AttrEnum.ManufacturerID, EditHexActivity::class.java)
        empty.press(R.id.clearIv)
        assertEquals("Default", empty.done())
    }

    @Test
    fun pairingEditorTurnsMinutesAndSecondsInFifteenSecondSteps() {
        // The wheels start at 0 min 30 s. At zero minutes the seconds wheel has no 0, so the
        // shortest pick is 15 s.
        var editor = edit(AttrEnum.PairingDuration, EditPareActivity::class.java)
        val minutes = editor.findViewById<WheelView>(R.id.minWheel)
        val seconds = editor.findViewById<WheelView>(R.id.secondWheel)
        assertTrue(editor.findViewById<RadioButton>(R.id.rbDefault).isChecked)
        assertEquals(listOf(0, 30), listOf(minutes.shown(), seconds.shown()))
        assertEquals(listOf(15, 30, 45), seconds.items())
        minutes.turn(2)
        seconds.turn(1)
        assertEquals(listOf(2, 45), listOf(minutes.shown(), seconds.shown()))
        assertEquals("2min 45s", editor.done())

        editor = edit(AttrEnum.PairingDuration, EditPareActivity::class.java)
        val wheel = editor.findViewById<WheelView>(R.id.minWheel)
        // Turning too far stops the minutes at 63, where the seconds end at 30, so the longest
        // pick is 63 min 30 s.
        wheel.turn(70)
        assertEquals(63, wheel.shown())
        val second = editor.findViewById<WheelView>(R.id.secondWheel)
        assertEquals(listOf(0, 15, 30), second.items())
        second.turn(5)
        assertEquals("63min 30s", editor.done())

        editor = edit(AttrEnum.PairingDuration, EditPareActivity::class.java)
        // The radio buttons override the wheels: Always gives Always, and Default gives 30s.
        editor.press(R.id.rbAlways)
        assertEquals("Always", editor.done())
        editor = edit(AttrEnum.PairingDuration, EditPareActivity::class.java)
        editor.press(R.id.rbDefault)
        assertEquals("30s", editor.done())
    }

    @Test
    fun aLostLinkInAnEditorShowsTheDisconnectedDialogWhoseOkClosesTheDeviceToo() {
        val editor = edit(AttrEnum.LightPWMFrequency, EditNumberActivity::class.java)
        // The device screen lies under the editor, so it is paused and stopped as Android leaves
        // it while the link drops.
        controller.pause().stop()
        sensor.dropLink()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as BluetoothDisConnectDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.ok).performClick()
        // OK finishes the editor with result code 1. Once close passes that to the resumed device
        // screen, the device screen finishes too.
        assertEquals(1, shadowOf(editor).resultCode)
        controller.start().resume()
        editor.close()
        assertTrue(device.isFinishing)
    }
}
