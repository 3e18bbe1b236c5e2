/*
 * Exercises the main screen from the launched MainActivity: the settings tab with its version text
 * and privacy page, the FAQ opened from the question mark, and the double back press that exits.
 * started takes each activity the screen launched and builds it, so each check runs on the real
 * screen that was opened.
 */
package com.lorralix.hcz.sensortools

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val main by lazy { launch().get() }

    private inline fun <reified T : android.app.Activity> started(): T {
        // nextStartedActivity removes the intent from the queue, so each call sees the next
        // launch.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    @Test
    fun settingsShowTheVersionAndOpenThePrivacyPolicy() {
        main.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.set_dest
        idle()
        assertTrue(main.shown(R.id.my_nav_host_fragment) is SetFragment)
        assertEquals("1.0.0", main.findViewById<TextView>(R.id.version).text.toString())

        main.findViewById<View>(R.id.privacy).performClick()
        val privacy = started<PrivacyActivity>()
        assertEquals("Privacy policy", privacy.findViewById<TextView>(R.id.titleTv).text.toString())
        // The privacy page loads a remote address into its WebView rather than a bundled file.
        assertEquals("https://dev.cloud.example/privacy_policy/ble_app", shadowOf(privacy.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        privacy.findViewById<View>(R.id.leftIv).performClick()
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun questionMarkOpensTheBundledFaq() {
        main.findViewById<View>(R.id.fqa).performClick()
        val faq = started<FqaActivity>()
        val url = shadowOf(faq.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals("file:///android_asset/sensor_tools_faq.html", url)
        // The asset name is the URL's last path segment, and reading it shows the page is shipped
        // with the app.
        assertTrue(faq.assets.open(url.substringAfterLast('/')).reader().readText().contains("Sensor Tools FAQ"))
        faq.findViewById<View>(R.id.leftIv).performClick()
        assertTrue(faq.isFinishing)
    }

    @Test
    fun backTwiceWithinHalfASecondExits() {
        // The first press only shows the toast and keeps the screen.
        main.onBackPressed()
        idle()
        assertEquals("Press back again to exit", toast())
        assertFalse(main.isFinishing)
        // 100 ms is well inside the half-second window, so the second press finishes the screen.
        Thread.sleep(100)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    // MainActivity times presses by the wall clock, which Robolectric leaves running.
    @Test
    fun backTwiceFurtherApartStays() {
        main.onBackPressed()
        // 600 ms is past the half-second window, so this press counts as a new first press.
        Thread.sleep(600)
        main.onBackPressed()
        assertFalse(main.isFinishing)
    }
}
