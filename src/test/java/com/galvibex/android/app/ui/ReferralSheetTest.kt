/*
 * Checks that the Compose-based referral sheet shows the user's referral code and the number of
 * friends who joined. It also checks that the code can be copied to the system clipboard and that
 * tapping the scrim closes the sheet. Each test registers FragmentActivity with the shadow package
 * manager so ActivityScenario can launch it, and shows the sheet from inside onActivity. It then
 * polls the empty compose rule, which finds the Compose content inside the launched activity,
 * until the expected text appears.
 */
package com.galvibex.android.app.ui

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.bottom_sheet.ReferralBottomSheetFragment
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The referral sheet shows the user's code and how many friends joined; the code can be copied. */
@RunWith(RobolectricTestRunner::class)
class ReferralSheetTest {

    /**
     * An empty compose rule launches no activity of its own; it works against the composition the
     * sheet sets up in the activity launched below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val session = GuestSession()

    @After
    fun close() = session.close()

    @Test
    fun theSheetShowsTheCodeAndFriendsAndCopiesTheCode() {
        Profile.loggedInUser = Profile().apply { id = 1; referralCode = "PLAY1" }
        // ActivityScenario resolves the activity through the package manager, which does not know
        // FragmentActivity unless it is added here.
        shadowOf(session.app.packageManager).addActivityIfNotPresent(ComponentName(session.app, FragmentActivity::class.java))
        ActivityScenario.launch(FragmentActivity::class.java).onActivity { ReferralBottomSheetFragment.show(it) }
        // Calling waitForIdle inside the poll lets recomposition run between checks; the friends
        // line is looked for until it appears.
        GuestSession.await {
            compose.waitForIdle()
            compose.onAllNodes(hasText("Friends who joined: 0")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("PLAY1").assertExists()

        compose.onNodeWithText("Copy code").performClick()
        val clipboard = session.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard's first item must hold exactly the code shown on the sheet, as text.
        assertEquals("PLAY1", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun tappingOutsideTheSheetClosesIt() {
        Profile.loggedInUser = Profile().apply { id = 1; referralCode = "PLAY1" }
        shadowOf(session.app.packageManager).addActivityIfNotPresent(ComponentName(session.app, FragmentActivity::class.java))
        // lateinit because the activity is only handed out inside onActivity, and the dismissal
        // checks need its fragment manager.
        lateinit var host: FragmentActivity
        ActivityScenario.launch(FragmentActivity::class.java).onActivity { host = it; ReferralBottomSheetFragment.show(it) }
        GuestSession.await {
            compose.waitForIdle()
            compose.onAllNodes(hasText("PLAY1")).fetchSemanticsNodes().isNotEmpty()
        }

        // the scrim's own click, as the sheet covers the middle of the screen
        compose.onNodeWithContentDescription("Close sheet").performSemanticsAction(SemanticsActions.OnClick)
        // Dismissal goes through a fragment transaction, so the poll keeps idling Compose until no
        // fragment with the sheet's TAG is left.
        GuestSession.await {
            compose.waitForIdle()
            host.supportFragmentManager.findFragmentByTag(ReferralBottomSheetFragment.TAG) == null
        }
        assertNull(host.supportFragmentManager.findFragmentByTag(ReferralBottomSheetFragment.TAG))
    }
}
