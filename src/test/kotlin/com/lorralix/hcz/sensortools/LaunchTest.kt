/*
 * Checks what a cold start does: the application fills the attribute table with 20 rows only once,
 * and the launcher intent opens MainActivity with its title, the devices tab selected and
 * DevicesFragment as the navigation host's primary fragment.
 */
package com.lorralix.hcz.sensortools

import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun launchSeedsTheAttributesOnceAndShowsTheDevicesTab() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        // Robolectric has already run onCreate when the application was built, so the rows exist
        // here. The second onCreate must not add more.
        assertEquals(20, app.mAppDatabase.attrDao().allAttr.size)
        app.onCreate()
        assertEquals(20, app.mAppDatabase.attrDao().allAttr.size)

        // Taken from the package manager, so the launcher entry declared for the app is what gets
        // started.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals("Sensor Tools", activity.findViewById<TextView>(R.id.mainTitle).text.toString())
        assertEquals(R.id.device_dest, activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId)
        val host = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is DevicesFragment)
    }
}
