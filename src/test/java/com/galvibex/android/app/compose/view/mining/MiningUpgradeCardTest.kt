package com.galvibex.android.app.compose.view.mining

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.app.model.mining.MiningUpgradeUnlockCondition
import com.galvibex.android.core.model.Token
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's mining upgrade card: an upgrade locked behind a friends count. */
@RunWith(RobolectricTestRunner::class)
class MiningUpgradeCardTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun friendsLockedUpgradeShowsFriendProgressAndHandsTheUpgradeOn() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        val condition = MiningUpgradeUnlockCondition("friendsCount", null, 0, 0, 5, 2, false)
        val upgrade = MiningUpgrade(7, "Drill", "Digs faster", "", 1, null, null, null, null,
            VirtualToken(Token(2, "Gem", "GEM", ""), 3_000_000), 5, 1, condition, null)
        val picked = mutableListOf<MiningUpgrade>()
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent { MiningUpgradeCard(upgrade, "", {}, { u -> picked += u }) }
        }
        compose.onNodeWithText("2/5").performClick()
        assertEquals(listOf(7), picked.map { it.id })
    }
}
