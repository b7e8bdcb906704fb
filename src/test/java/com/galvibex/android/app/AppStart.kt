/*
 * Runs the app under Robolectric as a scripted session rather than an assertion test. It starts a
 * backend through BackendStandIn, publishes its url in a system property, builds the manifest's
 * launcher activity from its launch intent and prints the visible view tree. Each step from the
 * steps property acts on the current activity, then settle() lets replies and posted work run. If
 * the step started another activity, that one takes over the controller. The finally block always
 * clears the property and stops the backend, and the methods the backend received are printed at
 * the end.
 */
package com.galvibex.android.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.stub.BackendStandIn
import com.galvibex.android.app.common.Endpoints
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The README's start command: `mvn -B -o test -Dtest=AppStart -Dsteps="click:btn_play_as_guest,back"`.
 * Starts the backend stand-in, launches the manifest's launcher activity as Android would and prints
 * what each screen shows (ids and texts of the visible views), then takes the steps one by one:
 * click:<id>, type:<id>=<text>, back, wait:<ms>. Not a test of its own: Surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun run() {
        // Compose's endless animations (Home's loading views) would keep an unpaused frame clock busy for ever.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val backend = BackendStandIn(0).start()
        // Set before any activity is built, so code reading Endpoints.BACKEND_PROPERTY sees the
        // backend's address from the first screen on.
        System.setProperty(Endpoints.BACKEND_PROPERTY, backend.url())
        try {
            val app = RuntimeEnvironment.getApplication()
            // This is the intent Android itself would use. A null intent or component means the
            // manifest names no launcher, and the run then ends with a message instead of an
            // error.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            val component = launch?.component
            if (component == null) {
                println("No launcher activity in the manifest.")
                return
            }
            // A launcher class that is absent from the build ends the run with a message rather
            // than a failure.
            val cls = try {
                Class.forName(component.className).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("The launcher ${component.className} is not in the build yet (see build-excludes).")
                return
            }
            // setup() takes the activity through create, start and resume. The new-task flag
            // matches a launch from outside an activity.
            var controller: ActivityController<out Activity> =
                Robolectric.buildActivity(cls, Intent(launch).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup()
            settle()
            show(current(controller))
            // Steps are comma-separated: "click:btn_play_as_guest,back" gives two steps.
            // Surrounding blanks and empty entries are dropped, and a missing property means no
            // steps.
            for (step in (System.getProperty("steps") ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
                println("> $step")
                val activity = current(controller)
                when {
                    // Uses the OnBackPressedDispatcher of a ComponentActivity so registered
                    // callbacks run. Any other activity gets onBackPressed().
                    step == "back" -> (activity as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed()
                    // wait:500 settles for 500 ms instead of the default 2000.
                    step.startsWith("wait:") -> settle(step.removePrefix("wait:").toLong())
                    step.startsWith("click:") -> find(activity, step.removePrefix("click:"))?.performClick()
                    step.startsWith("type:") -> {
                        // Splits at the first '=' only, so type:name=a=b types "a=b". Without any
                        // '=' the field is set to an empty string.
                        val (id, text) = step.removePrefix("type:").split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                        (find(activity, id) as? EditText)?.setText(text) ?: println("  no text field '$id'")
                    }
                    else -> println("  unknown step")
                }
                // Every step is followed by a settle, so a click that reaches the network has its
                // reply applied before the screen is printed.
                settle()
                // Robolectric does not run started activities on its own. The intent the current
                // activity started is built here, and later steps act on it.
                val next = shadowOf(activity).nextStartedActivity
                if (next != null) {
                    val nextCls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                    try {
                        // A screen that throws during setup ends the session after printing why,
                        // instead of failing the run.
                        controller = Robolectric.buildActivity(nextCls, next).setup()
                    } catch (e: RuntimeException) {
                        println("== ${nextCls.simpleName} was started but can't run yet: $e")
                        break
                    }
                    settle()
                }
                show(current(controller))
            }
            // Printed last, so the output ends with the methods the session sent.
            println("Backend received: ${backend.receivedMethods()}")
        } finally {
            System.clearProperty(Endpoints.BACKEND_PROPERTY)
            backend.stop()
        }
    }

    private fun current(controller: ActivityController<out Activity>): Activity = controller.get()

    /** Lets the network replies arrive and the main looper run what they post. */
    private fun settle(millis: Long = 2000) {
        // Runs for wall-clock time. Each round advances the main looper by 100 ms and sleeps 50 ms
        // so replies from other threads can arrive, giving at most about 40 rounds for the default
        // 2000 ms.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun find(activity: Activity, idName: String): View? {
        // getIdentifier returns 0 for an unknown name, so no lookup is tried. A missing view is
        // printed and null returned, which makes a click a no-op.
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        return (if (id != 0) activity.findViewById<View>(id) else null).also { if (it == null) println("  no view '$idName'") }
    }

    private fun show(activity: Activity) {
        // An activity that back has closed is shown with "(finishing)".
        println("== ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finishing)" else ""}")
        print(activity.window.decorView, 0)
    }

    private fun print(view: View, depth: Int) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // runCatching covers ids that have no resource entry; such a view prints without a name.
        val name = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        // A view with neither an id name nor text is not printed, and its children keep its
        // indent. A TextView with id title and text Hi under an unnamed layout therefore prints at
        // the layout's depth as #title TextView "Hi".
        if (name != null || text != null) {
            println("  ".repeat(depth) + listOfNotNull(name?.let { "#$it" }, view.javaClass.simpleName, text?.let { "\"$it\"" }).joinToString(" "))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), if (name != null || text != null) depth + 1 else depth)
    }
}
