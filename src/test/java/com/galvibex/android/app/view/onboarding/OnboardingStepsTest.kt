/*
 * Creates each onboarding step view on a themed application context. Each step gets a host
 * callback that records every call, by name, in told. tap clicks a view and then idles the main
 * looper so that posted work runs; delayed work needs idleFor. The one test runs the steps in
 * order against a single list, so its last assertion checks the whole sequence of calls across the
 * four views.
 */
package com.galvibex.android.app.view.onboarding

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import com.galvibex.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The onboarding's steps (view/onboarding): each shows its figures, and its button moves the onboarding on. */
@RunWith(RobolectricTestRunner::class)
class OnboardingStepsTest {
    /**
     * The app theme is applied so that theme attributes in the step layouts resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val told = mutableListOf<String>()
    private val host = object : OnboardingHost.Callback {
        override fun moveToNext() { told += "next" }
        override fun askToSignUp() { told += "sign up" }
        override fun startCashAnimation(startPosition: IntArray) { told += "cash" }
        override fun startTicketsAnimation(startPosition: IntArray) { told += "tickets" }
    }

    private fun tap(root: View, id: Int) {
        root.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachStepShowsItsFiguresAndItsButtonMovesOn() {
        val first = FirstDialogView(context).apply { setData(50, host) }
        assertEquals("50", first.findViewById<TextView>(R.id.reward)!!.text.toString())
        tap(first, R.id.claimBtn)
        // So far only the tickets animation has been requested; moving on waits for the delay.
        assertEquals(listOf("tickets"), told)
        // the tickets fly to the balance first; the next step follows 3 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("tickets", "next"), told)

        val second = SecondDialogView(context).apply { setData(host) }
        assertTrue(second.findViewById<TextView>(R.id.description)!!.text.contains("5,000"))
        tap(second, R.id.closeBtn)

        val wallet = WalletOnboardingView(context).apply { setData(1250, host) }
        // 1250 is read as cents: 1250 / 100 gives $12.50.
        assertEquals("$12.50", wallet.findViewById<TextView>(R.id.cash)!!.text.toString())
        tap(wallet, R.id.okBtn)

        // Antonio brings no cash here: the cash figure is hidden, the tickets show
        val antonio = AntonioFirstView(context).apply { setData(OnboardingHost.AntonioInfo(0, 10, 200), host) }
        assertEquals(View.GONE, antonio.findViewById<View>(R.id.cash)!!.visibility)
        // 200, the third AntonioInfo value, is shown with a plus sign.
        assertEquals("+200", antonio.findViewById<TextView>(R.id.tickets)!!.text.toString())
        tap(antonio, R.id.addAntonioBtn)

        // Each of the three later buttons calls moveToNext once, which adds three "next" entries
        // after the first step's.
        assertEquals(listOf("tickets", "next", "next", "next", "next"), told)
    }
}
