/*
 * Builds UI for one activity from a case number fixed at construction. Cases 0 to 2 create a
 * UserBalanceActionBar from the Context passed to invoke, show its close button linked to the
 * activity, set its color and refresh it. Any other case shows the draw bottom sheet for a Draw
 * argument.
 */
package app.compose.lambda

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.ui.bottom_sheet.DrawBottomSheetFragment
import com.galvibex.android.app.view.UserBalanceActionBar

/** Builds a balance action bar styled by [caseIndex], or shows the draw bottom sheet. */
class BalanceBarFactory(val activity: FragmentActivity, val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * Cases 0 and 1 differ only in bar color. Case 2 never calls showAvatar, so the avatar keeps
     * the bar's initial visibility.
     */
    override fun invoke(arg: Any?): Any = when (caseIndex) {
        0 -> {
            val bar = UserBalanceActionBar(arg as Context, null)
            bar.showCrossBtn(true, activity)
            bar.showAvatar(false)
            bar.setColor(UserBalanceActionBar.BarColor.PRIMARY)
            bar.refresh()
            bar
        }
        1 -> {
            val bar = UserBalanceActionBar(arg as Context, null)
            bar.showCrossBtn(true, activity)
            bar.showAvatar(false)
            bar.setColor(UserBalanceActionBar.BarColor.WHITE)
            bar.refresh()
            bar
        }
        2 -> {
            val bar = UserBalanceActionBar(arg as Context, null)
            bar.showCrossBtn(true, activity)
            bar.setColor(UserBalanceActionBar.BarColor.WHITE)
            bar.refresh()
            bar
        }
        else -> {
            // Returns Unit while the other cases return the bar, so a caller must know which case
            // it holds.
            DrawBottomSheetFragment.show(arg as Draw, activity)
            Unit
        }
    }
}
