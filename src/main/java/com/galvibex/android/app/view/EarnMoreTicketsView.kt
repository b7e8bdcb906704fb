/*
 * Builds a panel of ticket-earning rows, each filled once during construction with a title, a
 * subtitle, images, a button label and a click action that opens a bottom sheet or moves to
 * HomeActivity. The host must assign activity after creating the view, because the sheet-opening
 * actions and the back presses go through it. The visibility of inviteFriends and
 * finishAllMissions and the row subtitles are read from PrefsUtils and RemoteConfig only in init,
 * so later changes to those values appear only in a newly built view.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewEarnMoreTicketsBinding
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.UnlockLevel
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.bottom_sheet.HowToWinCashBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.MissionsBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.MultiplierBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.ReferralBottomSheetFragment
import com.galvibex.android.app.utility.PrefsUtils

class EarnMoreTicketsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var activity: FragmentActivity? = null
    /**
     * Assigned in init before setWidget runs, so every method can use it without an initialization
     * check.
     */
    private lateinit var binding: ViewEarnMoreTicketsBinding

    init {
        // Passing this with attachToParent true makes the inflated rows direct children of this
        // LinearLayout.
        binding = ViewEarnMoreTicketsBinding.inflate(LayoutInflater.from(context), this, true)
        setWidget()
    }

    private fun setWidget() {
        // The playGame row opens the missions sheet, and it is not a game screen.
        binding.playGame.setData(
            context.getString(R.string.text_finish_missions),
            context.getString(R.string.text_unlock_on_level_x_single_line, 0),
            R.drawable.img_tickets,
            context.getString(R.string.text_begin), 0, true
        )
        { openMission() }

        binding.playGames.setData(
            context.getString(R.string.text_play_quests),
            context.getString(R.string.text_unlock_on_level_x_single_line, 0),
            R.drawable.play_icon,
            context.getString(R.string.text_play), 0, true
        )
        { playGame() }

        // Each flag is checked once, and a hidden row is still filled by the setData calls below.
        binding.inviteFriends.visibility = if (PrefsUtils.isTeamOnboardingEnabled()) View.VISIBLE else View.GONE
        binding.finishAllMissions.visibility = if (PrefsUtils.isWheelOfFortuneEnabled) View.VISIBLE else View.GONE

        // The subtitle count is the RemoteConfig target minus the stored finished_mission_order,
        // used both to pick the plural form and as its value; for example, a target of 10 with 4
        // missions finished gives 6.
        binding.inviteFriends.setData(
            context.getString(R.string.text_invite_friends),
            context.resources.getQuantityString(
                R.plurals.text_x_more_missions_to_unlock,
                RemoteConfig.getIntValue("app_onboarding_team", 10) - PrefsUtils.getIntWithDefault(
                    "finished_mission_order", 0
                ),
                RemoteConfig.getIntValue("app_onboarding_team", 10) - PrefsUtils.getIntWithDefault(
                    "finished_mission_order", 0
                )
            ),
            R.drawable.img_referral_signpost,
            context.getString(R.string.text_invite),
            R.drawable.ic_referral, PrefsUtils.shouldShowTeamOnboarding(false)
        )
        { inviteFriend() }

        // Same calculation as inviteFriends, but the RemoteConfig key defaults to 0 instead of 10,
        // so with no remote value and no stored progress the count is 0.
        binding.finishAllMissions.setData(
            context.getString(R.string.text_spin_wheel_of_fortune),
            context.resources.getQuantityString(
                R.plurals.text_x_more_missions_to_unlock,
                RemoteConfig.getIntValue("app_onboarding_wheel_of_fortune", 0) - PrefsUtils.getIntWithDefault(
                    "finished_mission_order", 0
                ),
                RemoteConfig.getIntValue("app_onboarding_wheel_of_fortune", 0) - PrefsUtils.getIntWithDefault(
                    "finished_mission_order", 0
                )
            ),
            R.drawable.img_wof_play,
            context.getString(R.string.nav_item_spin),
            0, PrefsUtils.shouldShowWheelOfFortuneOnboarding(3)
        )
        { spinWheel() }

        // Configured the same way as playGames, and a click also goes to the home screen through
        // playGame.
        binding.levelUp.setData(
            context.getString(R.string.text_play_quests),
            context.getString(R.string.text_unlock_on_level_x_single_line, 0),
            R.drawable.play_icon,
            context.getString(R.string.text_play), 0, true
        )
        { playGame() }

        // The joinTurnament row shows the level-up text and opens the multiplier sheet through
        // levelUp.
        binding.joinTurnament.setData(
            context.getString(R.string.text_level_up),
            context.getString(R.string.text_unlock_on_level_x_single_line, 0),
            R.drawable.img_chest_purple,
            context.getString(R.string.text_check), 0, true
        )
        { levelUp() }

        // The level-rewards row is the layout's remaining row, finishMissions.
        binding.finishMissions.setData(
            context.getString(R.string.text_get_level_rewards),
            context.getString(R.string.text_unlock_on_level_x_single_line, 0),
            R.drawable.img_chest,
            context.getString(R.string.text_check_it), 0, true
        )
        { playGame() }

        // The cash sheet is shown first, and then the host activity handles a back press.
        binding.earnMoreCashButton.setOnClickListener {
            HowToWinCashBottomSheetFragment.show(activity)
            activity?.onBackPressed()
        }

        // playGames is filled above and then hidden here, so it stays out of view unless code
        // elsewhere shows it again.
        binding.playGames.visibility = View.GONE
    }

    private fun joinTurnaments() {

    }

    private fun levelUp() {
        // The activity is passed straight through, even when it is still null.
        MultiplierBottomSheetFragment.show(activity)
    }

    private fun playGame() {
        // Used by three rows (playGames, levelUp and finishMissions).
        HomeActivity.navigateTo(context, false)
    }

    private fun spinWheel() {
        // Unlike playGame, this passes the string extra_move_to_spin to HomeActivity.navigateTo.
        HomeActivity.navigateTo(context, "extra_move_to_spin")
    }

    /**
     * Shows the referral sheet, then calls onBackPressed on the host, in the same order as the
     * cash button.
     */
    private fun inviteFriend() {
        ReferralBottomSheetFragment.show(activity)
        activity?.onBackPressed()
    }

    /**
     * While activity is null, the safe calls skip everything, so a click shows no sheet.
     */
    private fun openMission() {
        activity?.supportFragmentManager?.let {
            val bottomSheetFragment = MissionsBottomSheetFragment.newInstance()
            bottomSheetFragment.show(it, bottomSheetFragment.tag)
        }
    }

    /**
     * The only visible effect here is hiding the spinWheel row.
     */
    fun setUnlockLevels(unlockLevel: UnlockLevel) {
        Profile.loggedInUser

        binding.spinWheel.visibility = View.GONE
    }

}
