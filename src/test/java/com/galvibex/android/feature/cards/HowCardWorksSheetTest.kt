/*
 * Shows the sheet in a Robolectric FragmentActivity and idles the main looper so the fragment
 * transaction commits. It then recreates the activity and checks that no fragment with the sheet's
 * TAG is left. Finally it drives the activity through pause, stop and destroy.
 */
package com.galvibex.android.feature.cards

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.feature.cards.ui.HowCardWorksBottomSheetFragment
import com.galvibex.android.feature.cards.ui.HowCardWorksMode
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The how-cards-work sheet, whose variant and leaderboard button come from its opener, closes when its screen is recreated. */
@RunWith(RobolectricTestRunner::class)
class HowCardWorksSheetTest {

    @Test
    fun theSheetOpenWhenItsScreenIsRecreatedCloses() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        HowCardWorksBottomSheetFragment.show(screen.get(), mode = HowCardWorksMode.PLAYABLE, onOpenLeaderboard = {})
        // The show transaction has to commit before the recreate, or there would be no sheet to
        // lose.
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag(HowCardWorksBottomSheetFragment.TAG))
        // Ending the lifecycle and idling again lets teardown work run before the test finishes.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
