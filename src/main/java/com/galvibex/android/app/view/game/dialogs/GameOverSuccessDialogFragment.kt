/*
 * Shows a mission's ticket reward at game over and plays the claim flow when the rewarded-video
 * buttons report a claim. setData stores the mission and screen controller, fills in the ticket
 * count and difficulty, and registers this view as the buttons' callback. claimed then either
 * multiplies the reward and animates from the ticket icon, or animates from the claim icon.
 * startTicketsAnimation credits the balance and closes the game four seconds later.
 */
package com.galvibex.android.app.view.game.dialogs

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View

import com.galvibex.android.app.R
import com.galvibex.android.app.model.LevelMission
import com.galvibex.android.app.utility.game.ScreenControllerInterface
import com.galvibex.android.app.view.RewardedVideoButtonsView
import com.galvibex.android.app.view.game.game_dialog.GameDialogView

import h2.TicketUtils

import com.galvibex.android.app.lottie.LottieHelper

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.layout_dialog_game_over_success.view.*

class GameOverSuccessDialogFragment(context: Context, attrs: AttributeSet) :
    GameDialogView(
        context, attrs
    ), RewardedVideoButtonsView.Callback {

    lateinit var root: View

    var screenControllerInterface: ScreenControllerInterface? = null

    init {
        init()
    }

    // Holds a default mission until setData replaces it. After that it is the caller's object, so
    // multiplyTickets changes that object's reward in place.
    var mission: LevelMission = LevelMission()

    /**
     * Internal methods
     */

    private fun init() {
        root = View.inflate(context, R.layout.layout_dialog_game_over_success, this)
    }

    private fun multiplyTickets(luckyMultiplier: Float) {
        // For example, 25 tickets with a 1.5 multiplier gives 37.5, and roundToInt turns that into
        // 38.
        mission.reward.tickets = (mission.reward.tickets * luckyMultiplier).roundToInt()
        tickets.text = TicketUtils.formatTickets(mission.reward.tickets)

        // getLocationInWindow writes the icon's top-left x and y, in window coordinates, into this
        // array.
        val coordinates = IntArray(2)
        ticketsIcon.getLocationInWindow(coordinates)
        coordinates[1] -= (TicketUtils.getOffset() * 0.5).toInt()  // shift the start position up by half the offset

        startTicketsAnimation(coordinates)
    }

    // The lucky path scales the reward before animating. The plain path animates the unchanged
    // reward from the claim button's icon.
    override fun claimed(luckyMultiplier: Float, isLuckyMultiplier: Boolean) {
        if (isLuckyMultiplier) multiplyTickets(luckyMultiplier)
        else startTicketsAnimation(rewardedVideoButtonsView.getClaimIconPosition())
    }

    fun setData(
        mission: LevelMission,
        screenControllerInterface: ScreenControllerInterface
    ) {
        this.mission = mission
        this.screenControllerInterface = screenControllerInterface

        tickets.text = TicketUtils.formatTickets(mission.reward.tickets)

        missionDifficultyView.setDifficulty(mission.getDifficulty())

        // The lucky-multiplier callback only changes the displayed count. mission.reward.tickets
        // changes only when claimed goes through multiplyTickets.
        rewardedVideoButtonsView.setData(
            this,
            mission.reward.tickets,
            "game",
            true,
            object : RewardedVideoButtonsView.LuckyMultiplierCallback {
                override fun actualReward(reward: Int) {
                    tickets.text = TicketUtils.formatTickets(reward)
                }
            })

        rewardedVideoButtonsView.disabledButtons(false)
    }

    // The balance is increased right away with the current reward, which is already multiplied on
    // the lucky path. The close is posted to the current thread's looper. It still runs if the
    // view goes away first, and nothing closes if no screen controller was set.
    fun startTicketsAnimation(claimIconPosition: IntArray) {
        viewUserBalance.showWeeklyDraw(true)

        LottieHelper.animateTickets(
            claimIconPosition,
            viewUserBalance.ticketImage,
            lottieView,
            context,
            mission.reward.tickets
        )
        viewUserBalance.increaseTicket(mission.reward.tickets)

        Handler().postDelayed({
            screenControllerInterface?.closeGame()
        }, 4000)
    }
}
