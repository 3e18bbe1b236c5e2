/*
 * Checks scanning, connecting and disconnecting with Robolectric's Bluetooth shadows and the
 * simulated Sensor. A Sensor created before a scan shows up in MainActivity's list, and
 * Sensor.bluetooth switches the adapter on or off. The scanning helper launches the app with the
 * adapter already on. Tests observe the list through DevicesAdapter data and the rows helper,
 * dialogs through ShadowDialog, and toasts through the toast helper. They also check the intent
 * MainActivity starts and the GATT client's connected and closed state.
 */
package com.lorralix.hcz.sensortools

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorralix.hcz.sensortools.adapter.DevicesAdapter
import com.lorralix.hcz.sensortools.bean.Contents
import com.lorralix.hcz.sensortools.deviceView.AllAttrFragment
import com.lorralix.hcz.sensortools.deviceView.DeviceFragment
import com.lorralix.hcz.sensortools.deviceView.UpdateAttrFragment
import com.lorralix.hcz.sensortools.dialogs.BluetoothConnectDialog
import com.lorralix.hcz.sensortools.dialogs.BluetoothDialog
import com.lorralix.hcz.sensortools.dialogs.BluetoothDisConnectDialog
import com.lorralix.hcz.sensortools.myBle.MyBleManager
import com.lorralix.hcz.sensortools.standin.Sensor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BluetoothTest {
    private val motion = "C4:7F:51:00:00:01"

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.rcv)

    /** Launches the app with Bluetooth on and lets its scan run. */
    private fun scanning(): MainActivity {
        Sensor.bluetooth(true)
        return launch().get().also { idle() }
    }

    /**
     * Reads the names from the adapter's data rather than from views, so the result keeps adapter
     * order and includes rows that are not laid out.
     */
    private fun MainActivity.devices() = (list().adapter as DevicesAdapter).data.map { it.name }

    @Test
    fun bluetoothOffShowsTheDialogAndTurningItOnClosesItAndScans() {
        // The sensor is created while Bluetooth is still off, so it must not be listed until the
        // adapter is turned on.
        Sensor("Motion sensor", motion, -48)
        val controller = launch()
        val main = controller.get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is BluetoothDialog && dialog.isShowing)
        assertEquals(listOf<String>(), main.devices())

        // Leaving the app and coming back, still with Bluetooth off, leaves one dialog on screen.
        controller.pause().stop().restart().resume()
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })

        // Turning the adapter on is enough: idle runs the app's handling of the state change,
        // which closes the dialog and starts the scan.
        Sensor.bluetooth(true)
        idle()
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
        assertEquals(listOf("Motion sensor"), main.devices())
    }

    @Test
    fun withoutAnAdapterTheListIsEmptyAndTheDialogShows() {
        // MyBleManager.init is called again after the shadow reports no Bluetooth support, before
        // the app is launched.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        MyBleManager.init(RuntimeEnvironment.getApplication())
        val main = launch().get()
        assertTrue(ShadowDialog.getLatestDialog() is BluetoothDialog)
        assertEquals(listOf<String>(), main.devices())
    }

    @Test
    fun bluetoothTurnedOffStopsTheScanAndClosesTheDeviceScreen() {
        val (_, device) = connect(Sensor("Motion sensor", motion, -48))
        Sensor.bluetooth(false)
        idle()
        // The shadow scanner has no active scan once Bluetooth goes off.
        assertTrue(shadowOf(Sensor.adapter().bluetoothLeScanner).activeScans.isEmpty())
        assertTrue(device.get().isFinishing)
    }

    @Test
    fun scanListsEachSensorWithItsSignalAndUpdatesARowInPlace() {
        val sensor = Sensor("Motion sensor", motion, -48)
        // The second sensor advertises the other service UUID from Contents and is still listed.
        // The third advertises a UUID outside Contents and is left out.
        Sensor("Light sensor", "C4:7F:51:00:00:02", -80, Contents.serviceUUId2)
        Sensor("Other device", "C4:7F:51:00:00:03", -40, "0000180F-0000-1000-8000-00805F9B34FB")
        val main = scanning()
        // Rows are sorted by name because scan order is not fixed. Each row holds the signal icon,
        // the name and the RSSI text: -80 maps to signal_1 and -48 to signal_4.
        val rows = main.list().rows().sortedBy { it[1] as String }
        assertEquals(listOf(listOf(R.mipmap.signal_1, "Light sensor", "-80"), listOf(R.mipmap.signal_4, "Motion sensor", "-48")), rows)

        val position = main.devices().indexOf("Motion sensor")
        // A new advertisement at -60 updates the existing row in place, now with signal_3, and the
        // list stays at two entries.
        sensor.advertise(-60)
        idle()
        assertEquals(2, main.devices().size)
        assertEquals(listOf(R.mipmap.signal_3, "Motion sensor", "-60"), main.list().rows()[position])
    }

    @Test
    fun withNoSensorTheEmptyViewSaysSoAndItsRefreshLinkRescans() {
        Sensor.bluetooth(true)
        val main = launch().get()
        // Ten seconds of looper time let the scan end with nothing found.
        later(10_000)
        val empty = main.list().rows().single()
        assertEquals(listOf(R.mipmap.signal_0, "No sensor found", "Refresh"), empty)

        Sensor("Motion sensor", motion, -48)
        // The Refresh link in the empty row uses the id selectAttr. Tapping it rescans, and 8 s
        // later the sensor added afterwards is listed.
        main.list().laidOut<TextView>(R.id.selectAttr).performClick()
        later(8_000)
        assertEquals(listOf("Motion sensor"), main.devices())
    }

    @Test
    fun pullToRefreshClearsTheListAndRescans() {
        Sensor("Motion sensor", motion, -48)
        val main = scanning()
        Sensor("Light sensor", "C4:7F:51:00:00:02", -80)
        // The pull-down clears the list at once, and it is still empty after 1 s. The rescan then
        // finds both sensors within 8 s more.
        main.list().laidOut<SwipeRefreshLayout>(R.id.srf).swipeDown()
        later(1_000)
        assertEquals(listOf<String>(), main.devices())
        later(8_000)
        assertEquals(setOf("Motion sensor", "Light sensor"), main.devices().toSet())
    }

    @Test
    fun tappingASensorShowsTheConnectingDialogThenOpensTheDeviceScreen() {
        Sensor("Motion sensor", motion, -48)
        val main = scanning()
        main.list().tap(0)
        val dialog = ShadowDialog.getLatestDialog() as BluetoothConnectDialog
        assertTrue(dialog.isShowing)
        assertEquals("Motion sensor", dialog.findViewById<TextView>(R.id.tipContent).text.toString())

        // Three Sensor.STEP intervals of looper time are enough for the link to finish and the
        // device screen to be started.
        later(3 * Sensor.STEP)
        val started = shadowOf(main).nextStartedActivity
        // The device screen is started with the sensor's address under "MAC" and its name under
        // "name".
        assertEquals(motion, started.getStringExtra("MAC"))
        assertEquals("Motion sensor", started.getStringExtra("name"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aSensorWithoutTheCharacteristicOrWhoseDiscoveryFailsShowsTheConnectFailToast() {
        // One sensor lacks the characteristic and the other fails discovery; both must end with no
        // screen started, the dialog closed and the same toast.
        Sensor("Motion sensor", motion, -48, hasCharacteristic = false)
        Sensor("Light sensor", "C4:7F:51:00:00:02", -70, discoveryFails = true)
        val main = scanning()
        for (name in listOf("Motion sensor", "Light sensor")) {
            // The toast is reset each time, so each check sees only the toast from that tap.
            ShadowToast.reset()
            main.list().tap(main.devices().indexOf(name))
            later(3 * Sensor.STEP)
            assertNull(shadowOf(main).nextStartedActivity)
            assertFalse(name, ShadowDialog.getLatestDialog().isShowing)
            assertEquals("Connection failed", toast())
        }
    }

    @Test
    fun cancelWhileConnectingDisconnects() {
        val sensor = Sensor("Motion sensor", motion, -48)
        val main = scanning()
        main.list().tap(0)
        // After one STEP the GATT link is up, and the dialog's ok button is pressed while the
        // connection is still being set up.
        later(Sensor.STEP)
        assertTrue(shadowOf(sensor.gatt).isConnected)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.ok).performClick()
        // The connection then ends disconnected, with no device screen and no toast.
        later(3 * Sensor.STEP)
        assertFalse(shadowOf(sensor.gatt).isConnected)
        assertNull(shadowOf(main).nextStartedActivity)
        assertNull(toast())
    }

    @Test
    fun deviceScreenShowsTheNameAndOpensBothEntries() {
        val (_, controller) = connect(Sensor("Motion sensor", motion, -48))
        val device = controller.get()
        assertTrue(device.shown(R.id.nav_host) is DeviceFragment)
        assertEquals("Motion sensor", device.findViewById<TextView>(R.id.titleTv).text.toString())
        // Update attributes, then back, then All attributes, each checked by the fragment the
        // navigation host shows.
        device.findViewById<android.view.View>(R.id.updateAttr).performClick()
        idle()
        assertTrue(device.shown(R.id.nav_host) is UpdateAttrFragment)
        device.onBackPressed()
        idle()
        device.findViewById<android.view.View>(R.id.allAttr).performClick()
        idle()
        assertTrue(device.shown(R.id.nav_host) is AllAttrFragment)
    }

    @Test
    fun backClosesTheDeviceScreenAndDisconnects() {
        val sensor = Sensor("Motion sensor", motion, -48)
        val (_, controller) = connect(sensor)
        // leftIv finishes the screen, but the link is only checked as down after the activity is
        // destroyed.
        controller.get().findViewById<android.view.View>(R.id.leftIv).performClick()
        assertTrue(controller.get().isFinishing)
        controller.destroy()
        assertFalse(shadowOf(sensor.gatt).isConnected)
        // The client is released once the link is down.
        idle()
        assertTrue(shadowOf(sensor.gatt).isClosed)
    }

    @Test
    fun aDroppedLinkShowsTheDisconnectedDialogWhoseOkClosesTheScreen() {
        val sensor = Sensor("Motion sensor", motion, -48)
        val (_, controller) = connect(sensor)
        // A drop from the sensor side shows BluetoothDisConnectDialog, and its OK finishes the
        // device screen.
        sensor.dropLink()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as BluetoothDisConnectDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.ok).performClick()
        assertTrue(controller.get().isFinishing)
    }
}
