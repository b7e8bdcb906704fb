package com.galvibex.android.app.ui.older

import android.content.ComponentName
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.fragment.QuestTesterFragment
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The QA missions tester: lists the active missions the backend answers, one a game. */
@RunWith(RobolectricTestRunner::class)
class QuestTesterTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so that views inflated into this activity get
            // an AppCompat theme.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    private val session = GuestSession()

    @After
    fun close() = session.close()

    @Test
    fun listsTheActiveMissions() {
        val app = RuntimeEnvironment.getApplication()
        // Host is not declared in a manifest, and registering it lets ActivityScenario resolve and
        // launch it.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, Host::class.java))
        ActivityScenario.launch(Host::class.java).use { scenario ->
            scenario.onActivity { host ->
                host.supportFragmentManager.beginTransaction().add(android.R.id.content, QuestTesterFragment.newInstance()).commitNow()
            }
            scenario.onActivity { host ->
                val list = host.findViewById<RecyclerView>(R.id.list)!!
                GuestSession.await { (list.adapter?.itemCount ?: 0) > 0 }
                assertEquals(session.backend.games().size, list.adapter!!.itemCount)
                assertEquals(View.GONE, host.findViewById<View>(R.id.loadingView)!!.visibility)
                // A RecyclerView has no child views until it is measured and laid out, so a fixed
                // 480 by 800 pass is forced before getChildAt(0).
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 480, 800)
                assertEquals("Score 5 in Bubble Pop", list.getChildAt(0).findViewById<TextView>(R.id.name)!!.text.toString())
            }
        }
    }
}
