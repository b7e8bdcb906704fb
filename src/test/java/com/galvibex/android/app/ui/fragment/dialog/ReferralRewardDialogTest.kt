/*
 * Writes a ticket count, a referral reward and the referrer's name into shared prefs and sets a
 * logged-in Profile before showing ReferralRewardDialogFragment on a bare FragmentActivity. The
 * reward text must match the stored 20, and Claim must detach the dialog. signOut() clears the
 * static user so that it cannot leak into later tests.
 */
package com.galvibex.android.app.ui.fragment.dialog

import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.AppController
import com.galvibex.android.app.model.Profile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The referred user's welcome dialog shows the referral reward from the stored referral; Claim closes it. */
@RunWith(RobolectricTestRunner::class)
class ReferralRewardDialogTest {

    @After
    fun signOut() {
        Profile.loggedInUser = null
    }

    @Test
    fun theReferralRewardShowsAndClaimClosesTheDialog() {
        val prefs = (RuntimeEnvironment.getApplication() as AppController).appComponent.sharedPrefsHelper
        // All of these prefs are written before the dialog is shown; the reward text asserted
        // below must match pref_referral_reward, and the ticket balance and name are set alongside
        // it.
        prefs.putInt("pref_user_tickets", 50)
        prefs.putInt("pref_referral_reward", 20)
        prefs.putString("pref_referral_name", "Ann")
        prefs.putString("pref_referral_surname", "Lee")
        Profile.loggedInUser = Profile(7)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ReferralRewardDialogFragment.newInstance()
        dialog.show(activity.supportFragmentManager, ReferralRewardDialogFragment.TAG)
        // Idling runs the show transaction, so the binding exists before the reward text is read.
        ShadowLooper.idleMainLooper()

        assertEquals("20", dialog.binding.referralRewardText.text.toString())
        dialog.binding.claimBtn.performClick()
        ShadowLooper.idleMainLooper()
        // isAdded being false after the looper has run shows that Claim removed the fragment from
        // its manager.
        assertFalse(dialog.isAdded)
    }
}
