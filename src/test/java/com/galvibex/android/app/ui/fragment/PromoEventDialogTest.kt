/*
 * Launches a bare FragmentActivity, shows PromoEventDialogFragment for a PromoEvent built in the
 * test, and checks the dialog through its inflated view and its binding. After showing the dialog
 * and after tapping it, the test drains the main looper, so the fragment transaction has run
 * before the fragment manager is queried.
 */
package com.galvibex.android.app.ui.fragment

import android.content.ComponentName
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.R
import com.galvibex.android.app.model.PromoEvent
import com.galvibex.android.app.ui.fragment.dialog.PromoEventDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A promo event opens as a dialog with its texts and badge; one without a button hides it; a tap outside closes it. */
@RunWith(RobolectricTestRunner::class)
class PromoEventDialogTest {

    @Test
    fun thePromoDialogShowsTheEventAndClosesOnATapOutside() {
        val app = RuntimeEnvironment.getApplication()
        // ActivityScenario resolves the activity through the package manager, so FragmentActivity
        // is registered there first; addActivityIfNotPresent leaves an entry that already exists
        // alone.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
        val event = PromoEvent().apply {
            // The action "noButton" is the case under test: for it the dialog is expected to hide
            // dialogCloseBtn, as the third assertion checks.
            type = "lotto"; action = "noButton"; title = "Lotto week"; text = "Pick six numbers"; promoMessage = "NEW"
        }
        ActivityScenario.launch(FragmentActivity::class.java).onActivity { activity ->
            PromoEventDialogFragment.show(event, null, activity)
            // Showing the dialog only schedules its transaction; idling the main looper runs it,
            // so findFragmentByTag can find the dialog below.
            ShadowLooper.idleMainLooper()
            val dialog = activity.supportFragmentManager.findFragmentByTag(PromoEventDialogFragment.TAG) as PromoEventDialogFragment
            val root = dialog.requireView()
            assertEquals("Pick six numbers", root.findViewById<TextView>(R.id.dialogSubtitle)!!.text.toString())
            assertEquals("NEW", root.findViewById<TextView>(R.id.dialogPromoBadgeView)!!.text.toString())
            assertEquals(View.GONE, root.findViewById<View>(R.id.dialogCloseBtn)!!.visibility)

            // A click on the root layout plays the part of a tap outside the content; once the
            // looper runs the dismissal, the tag no longer resolves.
            dialog.binding.rootLayout.performClick()
            ShadowLooper.idleMainLooper()
            assertNull(activity.supportFragmentManager.findFragmentByTag(PromoEventDialogFragment.TAG))
        }
    }
}
