/*
 * Shows BuyErrorDialogFragment in a bare FragmentActivity, then checks the texts it displays and
 * that its close button removes it. The texts helper walks the dialog's view tree, so the labels
 * are matched by content rather than by view id.
 */
package com.galvibex.android.app.ui.shop

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.fragment.dialog.BuyErrorDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BuyErrorDialogTest {

    /**
     * Walks depth-first in child order; a Button is a TextView, so button labels such as "Close"
     * are collected too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aFailedPurchaseShowsItsErrorAndTheCloseButtonClosesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Material components in the dialog layout need a MaterialComponents theme to inflate.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents)
        // As the game screens show it after a failed buy.
        BuyErrorDialogFragment.newInstance().show(activity.supportFragmentManager, BuyErrorDialogFragment.TAG)
        // show commits its transaction asynchronously; idling the main looper runs it so the tag
        // lookup finds the fragment.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.findFragmentByTag(BuyErrorDialogFragment.TAG) as BuyErrorDialogFragment
        val shown = texts(dialog.requireView())
        // containsAll ignores order and extra texts, and the failure message lists everything
        // shown.
        assertTrue(shown.toString(), shown.containsAll(listOf("Purchase failed", "The purchase did not go through", "Close")))

        dialog.requireView().findViewById<View>(R.id.closeBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A null dialog counts as not showing.
        assertEquals(false, dialog.dialog?.isShowing ?: false)
        assertNull(activity.supportFragmentManager.findFragmentByTag(BuyErrorDialogFragment.TAG))
    }
}
