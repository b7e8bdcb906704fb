/*
 * Detects a shake from accelerometer readings and launches the suite's activity by its class name.
 * start always stores the activity, but it registers the listener only until one registration
 * succeeds; after that, calls just replace the weak reference. onSensorChanged measures the
 * strength of each reading against gravity, enforces the pause between shakes and picks the
 * context to launch from.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.GestureDetector
import java.lang.ref.WeakReference
import kotlin.math.sqrt

/**
 * Opens the debugging suite when the device is shaken once (the accelerometer passes
 * [SHAKE_THRESHOLD_G] times gravity), over the activity given to [start] while it is alive, else as
 * a new task. Shakes within [SHAKE_PAUSE_MS] of the last one are ignored.
 */
internal class OneShakeDetector(private val application: Application) : GestureDetector, SensorEventListener {

    private var activity: WeakReference<Activity> = WeakReference(null)
    private var listening = false
    private var lastShakeAt = 0L

    override fun start(activity: WeakReference<Activity>) {
        this.activity = activity
        if (listening) return
        val sensorManager = application.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        // registerListener returns false when the sensor can't be used; listening then stays
        // false, so the next start tries again.
        listening = sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
        XMediatorLogger.debug(Category.debuggingSuite) { "Shake detection started: $listening" }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values
        // The length of the acceleration vector in units of gravity: a device at rest reads about
        // 1. Readings of (20, 15, 10) give sqrt(725) ≈ 26.9, and 26.9 / 9.81 ≈ 2.74, just over the
        // threshold.
        val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
        if (gForce < SHAKE_THRESHOLD_G) return
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes. Because
        // lastShakeAt starts at 0, the first shake passes once the device has been up longer than
        // the pause.
        if (now - lastShakeAt < SHAKE_PAUSE_MS) return
        lastShakeAt = now
        XMediatorLogger.debug(Category.debuggingSuite) { "Shake detected, opening the debugging suite" }
        val context: Context = activity.get()?.takeUnless { it.isFinishing } ?: application
        val intent = Intent().setClassName(context, DEBUGGING_SUITE_ACTIVITY)
        // Android throws when an activity is started from a non-activity context without
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private companion object {
        const val SHAKE_THRESHOLD_G = 2.7f
        const val SHAKE_PAUSE_MS = 2_000L
        const val DEBUGGING_SUITE_ACTIVITY =
            "com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.view.LoomitDebuggingSuiteActivity"
    }
}
