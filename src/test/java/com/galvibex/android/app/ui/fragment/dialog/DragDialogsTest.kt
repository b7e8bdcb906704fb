package com.galvibex.android.app.ui.fragment.dialog

import android.content.ComponentName
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.R
import com.galvibex.android.app.events.model.RateGameEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older drag dialogs (BaseDragDialogFragment): shown over a screen, their buttons act as their code says. */
@RunWith(RobolectricTestRunner::class)
class DragDialogsTest {

    class Host : AppCompatActivity(), DeleteCommentDialogFragment.DeleteListener {
        var deletes = 0
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun onDeleteConfirmed() { deletes++ }
    }

    private fun <T> onHost(block: (Host) -> T): T {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, Host::class.java))
        var result: T? = null
        ActivityScenario.launch(Host::class.java).onActivity { result = block(it) }
        return result!!
    }

    @Test
    fun deletingACommentTellsTheScreenAndClosesTheDialog() = onHost { host ->
        DeleteCommentDialogFragment.newInstance().show(host.supportFragmentManager, DeleteCommentDialogFragment.TAG)
        host.supportFragmentManager.executePendingTransactions()
        val dialog = host.supportFragmentManager.findFragmentByTag(DeleteCommentDialogFragment.TAG) as DeleteCommentDialogFragment
        dialog.requireView().findViewById<android.view.View>(R.id.btn_delete)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, host.deletes)
        assertNull(host.supportFragmentManager.findFragmentByTag(DeleteCommentDialogFragment.TAG))
    }

    class RateListener {
        var rated = 0
        @Subscribe fun onRate(event: RateGameEvent) { rated++ }
    }

    @Test
    fun theRatingDialogsRateButtonAsksTheScreenToOpenTheReview() = onHost { host ->
        val listener = RateListener()
        EventBus.getDefault().register(listener)
        try {
            RateGameeDialogFragment().show(host.supportFragmentManager, "rate")
            host.supportFragmentManager.executePendingTransactions()
            val dialog = host.supportFragmentManager.findFragmentByTag("rate")!!
            dialog.requireView().findViewById<android.view.View>(R.id.btn_rate_gamee)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, listener.rated)
            assertTrue(host.supportFragmentManager.findFragmentByTag("rate") == null)
        } finally {
            EventBus.getDefault().unregister(listener)
        }
    }
}
