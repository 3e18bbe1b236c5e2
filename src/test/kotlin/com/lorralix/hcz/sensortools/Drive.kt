package com.lorralix.hcz.sensortools

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.contrarywind.view.WheelView
import com.lorralix.hcz.sensortools.deviceView.AllAttrFragment
import com.lorralix.hcz.sensortools.deviceView.DeviceActivity
import com.lorralix.hcz.sensortools.deviceView.OneAttrFragment
import com.lorralix.hcz.sensortools.dialogs.RadioDialog
import com.lorralix.hcz.sensortools.dialogs.UpdateTipDialog
import com.lorralix.hcz.sensortools.enums.AttrEnum
import com.lorralix.hcz.sensortools.standin.Sensor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// How the tests drive the app as a user and Android would.

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

fun launch(): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    return Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
}

fun <T : View> View.laidOut(id: Int): T {
    val root = rootView
    root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 720, 1280)
    return root.findViewById(id)
}

/** The rows of a list, each as the texts and the image resources it shows. */
fun RecyclerView.rows(): List<List<Any>> = laidOut<RecyclerView>(id).let { list ->
    (0 until list.childCount).map { row(list.getChildAt(it)) }
}

fun row(view: View): List<Any> = when (view) {
    is TextView -> if (view.visibility == View.VISIBLE && view.text.isNotEmpty()) listOf(view.text.toString()) else listOf()
    is ImageView -> view.drawable?.let { listOf(shadowOf(it).createdFromResId) } ?: listOf()
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { row(view.getChildAt(it)) }
    else -> listOf()
}

fun RecyclerView.tap(position: Int) {
    laidOut<RecyclerView>(id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** The text of the latest toast, which ToastUtils shows in a view of its own. */
fun toast(): String? = ShadowToast.getLatestToast()?.view?.let { row(it).joinToString() }

/**
 * Pulls the list down as a finger does. The spinner then runs a view animation, whose end, which
 * tells the listener, Robolectric never draws: the listener is told as that end would.
 */
fun SwipeRefreshLayout.swipeDown() {
    val time = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300f, 50f, 0))
    for (y in 60..900 step 30) dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 300f, y.toFloat(), 0))
    dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, 300f, 900f, 0))
    assertTrue(isRefreshing)
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** The fragment a navigation host shows. */
fun FragmentActivity.shown(host: Int): Fragment =
    supportFragmentManager.findFragmentById(host)!!.childFragmentManager.primaryNavigationFragment!!

/** Waits, in real time, for the work the app does on background threads, running the main looper. */
fun until(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        idle()
        if (condition()) return
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

/** Runs Room's queries on the calling thread and posts their results to the main looper. */
fun roomInStep() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
    override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
    override fun postToMainThread(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }
    override fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()
})

fun dao() = MyApplication.application.mAppDatabase.attrDao()

/** Launches the app with Bluetooth on, taps the sensor and opens the device screen once it is linked. */
fun connect(sensor: Sensor): Pair<ActivityController<MainActivity>, ActivityController<DeviceActivity>> {
    roomInStep()
    Sensor.bluetooth(true)
    val main = launch()
    idle()
    main.get().findViewById<RecyclerView>(R.id.rcv).tap(0)
    later(3 * Sensor.STEP)
    val started: Intent = shadowOf(main.get()).nextStartedActivity
    assertEquals(sensor.address, started.getStringExtra("MAC"))
    main.pause()
    return main to Robolectric.buildActivity(DeviceActivity::class.java, started).setup()
}

fun DeviceActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun DeviceActivity.click(id: Int) {
    findViewById<View>(R.id.nav_host).laidOut<View>(id).performClick()
    idle()
}

/** Opens All attributes, then the attribute at that position, and lets the sensor answer. */
fun DeviceActivity.open(attr: AttrEnum): OneAttrFragment {
    if (shown(R.id.nav_host) is OneAttrFragment) onBackPressed()
    idle()
    if (shown(R.id.nav_host) !is AllAttrFragment) click(R.id.allAttr)
    findViewById<RecyclerView>(R.id.attrRcv).tap(attr.ordinal)
    later(2 * Sensor.STEP)
    return shown(R.id.nav_host) as OneAttrFragment
}

/** Picks an option of the radio dialog and presses Done. */
fun radio(option: Int) {
    val dialog = ShadowDialog.getLatestDialog() as RadioDialog
    dialog.findViewById<RadioButton>(option).performClick()
    dialog.findViewById<TextView>(R.id.done).performClick()
    idle()
}

fun tip() = ShadowDialog.getLatestDialog() as UpdateTipDialog

/** Turns a wheel by taps on its lower (forward) or upper (back) third, as a finger does. */
fun WheelView.turn(steps: Int) {
    val wheel = laidOut<WheelView>(id)
    val y = if (steps > 0) wheel.height * 5f / 6 else wheel.height / 6f
    repeat(Math.abs(steps)) {
        val time = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, y, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10f, y, 0))
    }
}

fun WheelView.shown(): Any = adapter.getItem(currentItem)

fun WheelView.items(): List<Any> = (0 until adapter.itemsCount).map { adapter.getItem(it) }
