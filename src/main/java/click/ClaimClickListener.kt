package click

import android.view.View
import androidx.fragment.app.DialogFragment
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.fragment.LuckyGameFragment

/**
 * Click listener shared by several screens; kind picks the action for the captured target.
 * Kind 20: the raffle screen's play button, back to the games: the sheet holding the screen
 * closes, and on Home the games tab opens.
 */
class ClaimClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            20 -> {
                val fragment = target as LuckyGameFragment
                (fragment.parentFragment as? DialogFragment)?.dismiss()
                (fragment.activity as? HomeActivity)?.showGamesTab()
            }
        }
    }
}
