/*
 * Shows a reward overlay when the game state becomes EXTRA_REWARD_UNLOCKED and hides it on any
 * other state. The public setData registers the observers. On that state it calls the private
 * setData, which stores the reward amounts and the GameController and hands this view to the
 * reward box and the rewarded-video buttons as their callback. claimed then doubles or plainly
 * claims tickets in the box. startTicketsAnimation animates and adds the tickets and, four seconds
 * later, asks the controller to unlock new quests. The doubled flag is written by claimed and read
 * by startTicketsAnimation.
 */
package com.galvibex.android.app.view.game.game_dialog

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.LocalContext
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.R
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.compose.view.draw.DrawUnderLuckyMultiplier
import com.galvibex.android.app.databinding.LayoutExtraRewardUnlockedDialogBinding
import com.galvibex.android.app.lottie.LottieHelper
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.utility.Utility.applyImageStyle
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.view.RewardBoxView
import com.galvibex.android.app.view.RewardedVideoButtonsView

/**
 * Implements both callback interfaces so the reward box and the video buttons can report back to
 * the same instance.
 */
class ExtraRewardUnlockedDialogView(context: Context, attrs: AttributeSet?) : GameDialogView(context, attrs), RewardBoxView.Callback, RewardedVideoButtonsView.Callback {
    lateinit var root: LayoutExtraRewardUnlockedDialogBinding
    /**
     * The observer in the public setData forwards this to rewardedVideoButtons.disabledButtons; it
     * is reset to false at construction and on each setup.
     */
    var disabledButton = MutableLiveData<Boolean>()
    /**
     * Assigned only in the private setData; if startTicketsAnimation runs before that, the
     * lateinit access throws.
     */
    lateinit var gameController: GameController
    /**
     * Amount animated into the balance and added by startTicketsAnimation; it comes from
     * getTicketReward, not completedQuestsReward.
     */
    var ticketsReward = 0
    private var completedQuestsReward = 0
    /**
     * Chooses the tickets animation start point: the reward box position when true, the claim icon
     * otherwise.
     */
    private var doubled = false

    init {
        init()
    }

    private fun doubleTickets(multiplier: Float) {
        root.rewardBox.doubleTickets(multiplier)
    }

    private fun init() {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is true, so the layout becomes a child of this FrameLayout; setWidgets
        // needs root bound, hence this order.
        root = DataBindingUtil.inflate(layoutInflater, R.layout.layout_extra_reward_unlocked_dialog, this, true)
        setWidgets()
    }

    private fun justClaim() {
        root.rewardBox.claimTickets()
    }

    private fun setData(gameLiveData: GameLiveData, gameController: GameController) {
        root.drawCompose.setContent {
            // The safe cast yields null outside an AppCompatActivity, and then a null fragment
            // manager is passed on.
            val compatActivity = LocalContext.current as? AppCompatActivity
            DrawUnderLuckyMultiplier(null, compatActivity?.supportFragmentManager,
                    root.viewUserBalance.ticketsCount)
        }
        disabledButton.postValue(false)
        ticketsReward = gameLiveData.questGameObjects.getTicketReward()
        completedQuestsReward = gameLiveData.questGameObjects.completedQuestsReward
        this.gameController = gameController
        // The lucky multiplier callback replaces the box count with the reward it reports, so the
        // box shows that value rather than the base amount.
        root.rewardedVideoButtons.setData(this, completedQuestsReward, AdSaveActionRpcRequest.MISSION_ALL_DONE, true, object : RewardedVideoButtonsView.LuckyMultiplierCallback {
            override fun actualReward(reward: Int) {
                root.rewardBox.setTicketsCount(reward)
            }
        })
        // The level multiplier falls back to level 1 when there is no logged-in user or its level
        // is null.
        root.rewardBox.setData(this, completedQuestsReward, 0, true,0.0, Level.getMultiplyer(Profile.loggedInUser?.level
                ?: 1), false)
        root.rewardBox.setTitle(context.getString(R.string.text_your_reward))


        root.viewUserBalance.apply {
            refresh()
            // Lowers the refreshed ticket count by the reward, so 120 tickets with a reward of 20
            // shows 100; increaseTicket later adds ticketsReward.
            editTickets(-1 * completedQuestsReward)
        }
        // Fills at most three image slots; slots past the quest count keep their previous image.
        if (gameLiveData.questGameObjects.quests.size > 0) {
            ImageUtils.loadWithPlaceholder(root.image1, gameLiveData.questGameObjects.quests[0].getQuestImageUrl(), R.drawable.ic_game_placeholder)
        }
        if (gameLiveData.questGameObjects.quests.size > 1) {
            ImageUtils.loadWithPlaceholder(root.image2, gameLiveData.questGameObjects.quests[1].getQuestImageUrl(), R.drawable.ic_game_placeholder)
        }
        if (gameLiveData.questGameObjects.quests.size > 2) {
            ImageUtils.loadWithPlaceholder(root.image3, gameLiveData.questGameObjects.quests[2].getQuestImageUrl(), R.drawable.ic_game_placeholder)
        }

        // After 200 ms, confetti starts and the box is told its move-in ended; if viewKonfetti is
        // null, neither happens.
        Handler().postDelayed({
            root.viewKonfetti?.let {
                Utility.showConfetti(context, it)
                root.rewardBox.moveInEnded()
            }
        }, 200)
    }

    private fun setWidgets() {
        root.image1.applyImageStyle(true)
        root.image2.applyImageStyle(true)
        root.image3.applyImageStyle(true)
        disabledButton.postValue(false)
    }

    override fun rewardAnimationEnd() {

    }

    override fun startCashAnimation(startPosition: IntArray) {
    }

    override fun startTicketsAnimation(startPosition: IntArray) {
        LottieHelper.animateTickets(if (doubled) startPosition else root.rewardedVideoButtons.getClaimIconPosition(), root.viewUserBalance.ticketImage, root.lottieView, context, ticketsReward)
        root.viewUserBalance.increaseTicket(ticketsReward)

        // Runs four seconds after the tickets animation starts, using the stored controller.
        Handler().postDelayed({ gameController.unlockNewQuests() }, 4000)
    }

    /**
     * Stores doubled before dispatching so the later startTicketsAnimation call picks the matching
     * start point.
     */
    override fun claimed(multiplier: Float, doubled: Boolean) {
        this.doubled = doubled
        if (doubled) {
            doubleTickets(multiplier)
        } else {
            justClaim()
        }
    }

    /**
     * Every EXTRA_REWARD_UNLOCKED emission shows the dialog and re-runs the full setup, refilling
     * views and posting confetti again.
     */
    fun setData(viewLifecycleOwner: LifecycleOwner, gameLiveData: GameLiveData, gameController: GameController) {
        gameLiveData.getState().observe(viewLifecycleOwner) { state ->
            when (state) {
                GameLiveData.State.EXTRA_REWARD_UNLOCKED -> {
                    showDialog()
                    setData(gameLiveData, gameController)
                }
                else -> hideDialog()
            }
        }
        disabledButton.observe(viewLifecycleOwner) { disabled -> root.rewardedVideoButtons.disabledButtons(disabled) }
    }
}
