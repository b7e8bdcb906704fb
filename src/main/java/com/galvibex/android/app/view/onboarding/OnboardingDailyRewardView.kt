/*
 * Onboarding overlay that reuses DailyRewardAndSquadView to spotlight either the daily reward or
 * the squad section. It swaps the arrows and description text to match the spotlighted section.
 * Each show method sets the inner view's inputs and installs a Callback that forwards only the
 * highlighted section's click to the DailyRewardCallback. It then calls showData before
 * highlighting. isDailyReward tells the modes apart by the daily reward description's visibility.
 */
package com.galvibex.android.app.view.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.client.rpc.response.GetSquadInfoRpcResponse
import com.galvibex.android.app.client.rpc.response.OfflineBonusRpcResponse
import com.galvibex.android.app.model.SpinDailyReward
import com.galvibex.android.app.view.game_section.DailyRewardAndSquadView
import kotlinx.android.synthetic.main.layout_onboarding_daily_reward.view.*

class OnboardingDailyRewardView : FrameLayout {

    lateinit var root: View

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        root = inflate(context, R.layout.layout_onboarding_daily_reward, this)

        // Consume clicks so they don't reach the views underneath
        backgroundLayout.setOnClickListener { }
    }

    // This only reflects a chosen mode after one of the show methods has run; before that it
    // reports the layout's initial visibility.
    fun isDailyReward(): Boolean {
        return dailyRewardDescription.visibility == View.VISIBLE
    }

    fun showDailyReward(callback: DailyRewardCallback, dailyReward: SpinDailyReward, streakDays: Int, wheelType: String) {
        dailyRewardAndSquadView.dailyReward = dailyReward
        dailyRewardAndSquadView.streakDays = streakDays
        dailyRewardAndSquadView.wheelType = wheelType
        // Only the daily reward click is forwarded; refresh and squad clicks do nothing in this
        // mode.
        dailyRewardAndSquadView.callback = object : DailyRewardAndSquadView.Callback {
            override fun refreshDailyReward() {}

            override fun showDailyReward() {
                callback.onDailyRewardClick()
            }

            override fun showSquad(addAntonio: Boolean) {}
        }
        // Inputs and callback are assigned before showData and the highlight call, so both see the
        // new values.
        dailyRewardAndSquadView.showData()
        dailyRewardAndSquadView.highlightDailyReward()
        leftArrow.visibility = View.VISIBLE
        rightArrow.visibility = View.GONE
        dailyRewardDescription.visibility = View.VISIBLE
        squadDescription.visibility = View.GONE
    }

    fun showSquad(callback: DailyRewardCallback, antonioResponse: OfflineBonusRpcResponse, squadInfoRpcResponse: GetSquadInfoRpcResponse) {
        dailyRewardAndSquadView.antonioResponse = antonioResponse
        dailyRewardAndSquadView.squadInfoRpcResponse = squadInfoRpcResponse
        // Mirror of the daily reward mode: only the squad click is forwarded, passing the
        // response's result, which may be null.
        dailyRewardAndSquadView.callback = object : DailyRewardAndSquadView.Callback {
            override fun refreshDailyReward() {}

            override fun showDailyReward() {
            }

            override fun showSquad(addAntonio: Boolean) {
                callback.showSquad(squadInfoRpcResponse.result)
            }
        }
        dailyRewardAndSquadView.showData()
        dailyRewardAndSquadView.highlightSquad()
        leftArrow.visibility = View.GONE
        rightArrow.visibility = View.VISIBLE
        dailyRewardDescription.visibility = View.GONE
        squadDescription.visibility = View.VISIBLE
        // The percentage falls back to 10 when result or squadSettings is null. For example, a
        // null result shows 10, while a configured 25 shows 25.
        squadDescription.text = context.getString(R.string.text_add_friends_to_your_team_and_get_x_of_all_tickets_they_earn_in_the_future, squadInfoRpcResponse.result?.squadSettings?.percentageSquadTicketsReward
                ?: 10)
    }


}
