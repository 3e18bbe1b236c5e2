/*
 * Drives the device screen with Robolectric against a simulated Sensor. The connection comes from
 * the shared connect helper, which launches MainActivity, taps the sensor and builds
 * DeviceActivity. Each test then taps through the All attributes, single-attribute, Select and
 * Update attributes screens. Assertions read what the screens show, the rows that AttrDao stores
 * and the frames the sensor received, in particular the byte at index 4 of a frame: 0x02 after an
 * attribute is opened and 0x09 after an update.
 */
package com.lorralix.hcz.sensortools

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorralix.hcz.sensortools.deviceView.AllAttrFragment
import com.lorralix.hcz.sensortools.deviceView.DeviceActivity
import com.lorralix.hcz.sensortools.deviceView.SelectAttrFragment
import com.lorralix.hcz.sensortools.dialogs.ProgressbarDialog
import com.lorralix.hcz.sensortools.enums.AttrEnum
import com.lorralix.hcz.sensortools.standin.Sensor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AttrScreensTest {
    private val sensor = Sensor("Motion sensor", "C4:7F:51:00:00:01", -48)
    /**
     * The device is lazy, so a test that first edits attribute rows through dao() does so before
     * the connection is made and the screens are built.
     */
    private val device: DeviceActivity by lazy { connect(sensor).second.get() }

    /**
     * The shared ending for attributes that need a restart: the tip's text is checked, and
     * pressing its OK must finish DeviceActivity.
     */
    private fun restartTipClosesTheDevice() {
        assertEquals("Restart the sensor for the new value to take effect", tip().findViewById<TextView>(R.id.tipContent).text.toString())
        tip().findViewById<TextView>(R.id.ok).performClick()
        assertTrue(device.isFinishing)
    }

    /**
     * Lists the attributes whose stored rows are marked selected, in the order getAllAttr returns
     * them.
     */
    private fun selected() = dao().allAttr.filter { it.isSelect }.map { it.attrEnum }

    @Test
    fun allAttributesListsTheTwentyNamesAndATapOpensThatAttribute() {
        device.click(R.id.allAttr)
        // Each row must show exactly one visible text; single() fails if a row shows anything
        // besides the name.
        val names = device.findViewById<RecyclerView>(R.id.attrRcv).rows().map { it.single() }
        assertEquals(device.resources.getStringArray(R.array.allAttrs).toList(), names)
        // open taps the row at the attribute's ordinal, so this only works while the list order
        // matches AttrEnum order.
        device.open(AttrEnum.ManufacturerID)
        assertEquals("Manufacturer ID", device.text(R.id.titleTv))
        assertEquals("Manufacturer ID", device.text(R.id.attrName))
    }

    @Test
    fun oneAttributeShowsTheValueTheSensorReplies() {
        // These are the texts the screen formats from the sensor's replies, for example a duration
        // as "1min 0s" and a lux offset with its sign and unit.
        val shown = mapOf(
            AttrEnum.PairingDuration to "1min 0s",
            AttrEnum.LightPWMFrequency to "2000",
            AttrEnum.FixedDeviationOfLUXMeasurement to "-25lux",
            AttrEnum.StartupOnOff to "On"
        )
        for ((attr, value) in shown) {
            device.open(attr)
            assertEquals(value, device.text(R.id.currentValue))
            // Back returns to All attributes so that the next open starts from the list; idle lets
            // the navigation finish.
            device.onBackPressed()
            idle()
        }
        // Install code is shown in its own view, as the sensor's bytes in two-digit uppercase hex
        // joined with no separator.
        device.open(AttrEnum.InstallCode)
        assertEquals(sensor.installCode.joinToString("") { "%02X".format(it) }, device.text(R.id.currentValueText))
        assertEquals(0x02, sensor.frames.last()[4].toInt())
    }

    @Test
    fun aNewValueIsShownSavedAndWrittenOnUpdate() {
        device.open(AttrEnum.StartupOnOff)
        device.findViewById<TextView>(R.id.newValue).performClick()
        radio(R.id.rbBtn3)
        assertEquals("Off", device.text(R.id.newValue))
        // Leaving the attribute and opening it again still shows "Off", so the choice was saved
        // and not only held by the fragment.
        device.onBackPressed()
        idle()
        device.open(AttrEnum.StartupOnOff)
        assertEquals("Off", device.text(R.id.newValue))

        device.click(R.id.update)
        // After Update the sensor holds 0 for StartupOnOff, which is the value the "Off" option
        // stands for.
        assertEquals(0x09, sensor.frames.last()[4].toInt())
        assertEquals(0, sensor.value(AttrEnum.StartupOnOff))
        // The completion tip appears only after 500 ms of looper time.
        later(500)
        assertEquals("Update completed", tip().findViewById<TextView>(R.id.tipTitle).text.toString())
        tip().findViewById<TextView>(R.id.ok).performClick()
        idle()
        // OK on the completion tip returns to All attributes, unlike the restart case, where OK
        // closes the whole device screen.
        assertTrue(device.shown(R.id.nav_host) is AllAttrFragment)
    }

    @Test
    fun anAttributeThatNeedsARestartEndsWithTheRestartTipWhoseOkClosesTheDevice() {
        device.open(AttrEnum.MotionSensorMicrowaveSwitch)
        device.findViewById<TextView>(R.id.newValue).performClick()
        // For the microwave switch, rbBtn2 is "Off", which the sensor stores as 0.
        radio(R.id.rbBtn2)
        device.click(R.id.update)
        later(500)
        assertEquals(0, sensor.value(AttrEnum.MotionSensorMicrowaveSwitch))
        restartTipClosesTheDevice()
    }

    @Test
    fun noneSelectedLinksToSelectWhichTogglesAndSavesAttributes() {
        device.click(R.id.updateAttr)
        // With no attribute selected, Update and the right-hand text are hidden.
        assertEquals(View.GONE, device.findViewById<View>(R.id.update).visibility)
        assertEquals(View.GONE, device.findViewById<View>(R.id.rightTv).visibility)
        device.click(R.id.selectAttr)
        assertTrue(device.shown(R.id.nav_host) is SelectAttrFragment)

        val list = device.findViewById<RecyclerView>(R.id.attrRcv)
        // Install code is never offered for selection.
        assertFalse(list.rows().any { it.contains("Install code") })
        // Positions 0 and 4 are PairingDuration and StartupOnOff, as the assertion on selected()
        // below shows.
        list.tap(0)
        list.tap(4)
        idle()
        // The last item in a row is its icon resource, which changes to attr_select once the row
        // is tapped.
        assertEquals(R.mipmap.attr_select, list.rows()[0].last())
        assertEquals(listOf(AttrEnum.PairingDuration, AttrEnum.StartupOnOff), selected())
        // A second tap on the same row clears its selection in the database.
        list.tap(0)
        assertEquals(listOf(AttrEnum.StartupOnOff), selected())
    }

    @Test
    fun updateAttributesReadsEditsAndWritesTheSelectedOnesInTurn() {
        // Marks two rows as selected directly in the database, before the screen first opens.
        dao().allAttr.filter { it.attrEnum in listOf(AttrEnum.LightPWMFrequency, AttrEnum.StartupOnOff) }
            .forEach { dao().updateAttr(it.copy(isSelect = true)) }
        device.click(R.id.updateAttr)
        // A progress dialog stays up while the selected attributes are read from the sensor.
        assertTrue(ShadowDialog.getShownDialogs().any { it is ProgressbarDialog && it.isShowing })
        val list = device.findViewById<RecyclerView>(R.id.attrRcv)
        // Column 2 of each row is the value the sensor replied. until polls in real time because
        // these reads run on background threads.
        until { list.rows().map { it[2] } == listOf("2000", "On") }
        until { ShadowDialog.getShownDialogs().none { it is ProgressbarDialog && it.isShowing } }

        // laidOut makes sure the second row exists as a child before its new-value view is tapped.
        list.laidOut<RecyclerView>(R.id.attrRcv).getChildAt(1).findViewById<View>(R.id.newValue).performClick()
        radio(R.id.rbBtn3)
        // The picked value is saved to the row at once, before Update is pressed.
        assertEquals(0, dao().allAttr.single { it.attrEnum == AttrEnum.StartupOnOff }.newValue)
        assertEquals("Off", list.rows()[1][4])
        // The other row keeps the value the sensor replied, not the stored one.
        assertEquals("2000", list.rows()[0][2])

        device.click(R.id.update)
        // Every tip title seen while polling is collected, because the progress titles are
        // replaced before the run completes.
        val titles = mutableSetOf<String>()
        until {
            titles.add(tip().findViewById<TextView>(R.id.tipTitle).text.toString())
            "Update completed" in titles
        }
        assertTrue(titles.containsAll(listOf("Updating 1/2", "Updating 2/2")))
        // 3300 is written even though the screen showed 2000, so Update sends each row's stored
        // new value rather than the value shown.
        assertEquals(3300, sensor.value(AttrEnum.LightPWMFrequency))
        assertEquals(0, sensor.value(AttrEnum.StartupOnOff))
        // Light PWM frequency takes effect after a restart: OK closes the device screen.
        restartTipClosesTheDevice()
    }

    @Test
    fun stopEndsTheUpdateBetweenRows() {
        // Four selectable rows are given the new value 5, so four writes are queued.
        dao().allAttr.filter { it.attrEnum != AttrEnum.InstallCode }.take(4)
            .forEach { dao().updateAttr(it.copy(isSelect = true, newValue = 5)) }
        device.click(R.id.updateAttr)
        until { ShadowDialog.getShownDialogs().none { it is ProgressbarDialog && it.isShowing } }
        device.click(R.id.update)
        // Waits for the first write frame, then presses OK on the tip, which stops the run.
        until { sensor.frames.any { it[4].toInt() == 0x09 } }
        tip().findViewById<TextView>(R.id.ok).performClick()
        // tipResult becomes visible once the run has stopped.
        until { tip().findViewById<View>(R.id.tipResult).visibility == View.VISIBLE }
        // A real second passes while the looper runs, so any further queued write would have
        // reached the sensor.
        Thread.sleep(1_000)
        idle()
        // Fewer than four write frames shows the stop took effect before the last row was written.
        assertTrue(sensor.frames.count { it[4].toInt() == 0x09 } < 4)
        assertEquals("OK", tip().findViewById<TextView>(R.id.ok).text.toString())
    }
}
