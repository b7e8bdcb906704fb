package com.galvibex.android.app.ui.fragment

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.model.Profile
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home's referral page (cashless variant): the code and friends from the backend; the invite link is shared and copied. */
@RunWith(RobolectricTestRunner::class)
class ReferralPageTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val session = GuestSession()
    private var scenario: ActivityScenario<FragmentActivity>? = null

    @After
    fun close() {
        scenario?.close()
        session.close()
    }

    @Test
    fun thePageShowsTheCodeAndSharesAndCopiesTheInviteLink() {
        Profile.loggedInUser = Profile().apply { id = 1; referralCode = "PLAY1"; shareUrl = "https://invite.example/PLAY1" }
        shadowOf(session.app.packageManager).addActivityIfNotPresent(ComponentName(session.app, FragmentActivity::class.java))
        lateinit var activity: FragmentActivity
        scenario = ActivityScenario.launch(FragmentActivity::class.java).onActivity {
            activity = it
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, ReferralFragment.newInstance()).commitNow()
        }
        GuestSession.await {
            compose.waitForIdle()
            compose.onAllNodes(hasText("Friends who joined: 0")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("PLAY1").assertExists()

        compose.onNodeWithText("Share your referral link").performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals("https://invite.example/PLAY1", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        compose.onNodeWithText("Copy code").performClick()
        val clipboard = session.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://invite.example/PLAY1", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
