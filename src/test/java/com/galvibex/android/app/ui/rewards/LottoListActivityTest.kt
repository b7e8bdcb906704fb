package com.galvibex.android.app.ui.rewards

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.galvibex.android.app.ui.activity.LottoListActivity
import com.galvibex.android.feature.SignedInBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The lotto list screen, started by intent, lists the backend's lottos; a row opens its lotto, loaded from the backend. */
@RunWith(RobolectricTestRunner::class)
class LottoListActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = SignedInBackend()

    @After
    fun stop() = server.stop()

    private fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theBackendsLottosAreListedAndARowOpensItsLotto() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LottoListActivity::class.java)
        val screen = Robolectric.buildActivity(LottoListActivity::class.java, intent).setup()
        server.awaitMain { shows("Chance 2") }
        assertTrue(shows("Chance 1"))

        // A row opens its lotto: the sheet loads it from the backend (its picker opens in a sheet window of its own).
        compose.onAllNodes(hasClickAction() and hasText("Chance 1", substring = true))[0].performClick()
        fun loads() = server.backend.receivedMethods().count { it == "lotto.getAll" }
        server.awaitMain { loads() >= 2 }
        assertTrue(loads() >= 2)
        // The sheets' countdowns tick every second: their windows and the screen go away with the test, and what they
        // still posted runs now, or later tests' Compose would never get idle.
        screen.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissNow() }
        shadowOf(Looper.getMainLooper()).idle()
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
