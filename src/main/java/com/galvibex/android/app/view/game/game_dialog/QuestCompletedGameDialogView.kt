/*
 * Shows the quest or mini-mission completion dialog when the game state becomes GAME_OVER_SUCCESS,
 * and hides it for any other state. The public setData registers the observers, and the private
 * setData fills the dialog on success: title, subtitle, reward box, images and tickets bar. The
 * reward box and rewarded-video buttons report back through claimed and startTicketsAnimation.
 * claimed decides whether ticketsReward is multiplied, and startTicketsAnimation animates the
 * tickets, adds them to the bar and closes the game 4 seconds later. Both steps read the shared
 * ticketsReward and doubled fields.
 */
package com.galvibex.android.app.view.game.game_dialog

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.LocalContext
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.R_2
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.compose.view.draw.DrawUnderLuckyMultiplier
import com.galvibex.android.app.databinding.LayoutQuestCompletedGameDialogBinding
import com.galvibex.android.app.lottie.LottieHelper
import com.galvibex.android.core.model.MiniMissions
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.utility.game.ScreenControllerInterface
import com.galvibex.android.app.view.RewardBoxView
import com.galvibex.android.app.view.RewardedVideoButtonsView
import kotlin.math.roundToInt

class QuestCompletedGameDialogView(context: Context, attrs: AttributeSet?) : GameDialogView(context, attrs), RewardBoxView.Callback, RewardedVideoButtonsView.Callback {
    /**
     * Observed in the public setData and forwarded to rewardedVideoButtons. It is reset to false
     * on each setData call and on each successful game.
     */
    var disabledButton: MutableLiveData<Boolean> = MutableLiveData()
    var ticketsReward: Int = 0
    lateinit var gameLiveData: GameLiveData
    lateinit var gameController: GameController
    /**
     * Set by claimed and read by startTicketsAnimation to choose where the tickets animation
     * starts.
     */
    private var doubled = false
    private var screenControllerInterface: ScreenControllerInterface? = null

    init {
        init()
    }

    private fun init() {
        val layoutInflater = LayoutInflater.from(context)
        // root has to be assigned before setWidgets runs, because setWidgets reads
        // root.missionImage.
        root = DataBindingUtil.inflate(layoutInflater, R_2.layout.layout_quest_completed_game_dialog, this, true)
        setWidgets()
    }

    private fun setWidgets() {
        Utility.setupImageView(root.missionImage, true)
    }

    lateinit var root: LayoutQuestCompletedGameDialogBinding


    /**
     * Each call adds another pair of observers, so repeated calls repeat every update.
     * gameController is not stored here; it is assigned only when a success state arrives.
     */
    fun setData(viewLifecycleOwner: LifecycleOwner, gameLiveData: GameLiveData, gameController: GameController, screenControllerInterface: ScreenControllerInterface) {
        this.gameLiveData = gameLiveData
        this.screenControllerInterface = screenControllerInterface
        disabledButton.observe(viewLifecycleOwner, { updateDisabledButtons(it) })
        gameLiveData.state.observe(viewLifecycleOwner, { onGameStateChanged(gameLiveData, gameController, it) })
        disabledButton.postValue(false)
    }

    /**
     * Every state other than GAME_OVER_SUCCESS, including null, hides the dialog.
     */
    private fun onGameStateChanged(gameLiveData: GameLiveData, gameController: GameController, state: GameLiveData.State?) {
        when (state) {
            GameLiveData.State.GAME_OVER_SUCCESS -> {
                showDialog()
                setData(gameLiveData, gameController)
            }
            else -> hideDialog()
        }
    }


    private fun setData(gameLiveData: GameLiveData, gameController: GameController) {

        root.composeView.setContent {
            val activity = LocalContext.current as? AppCompatActivity
            DrawUnderLuckyMultiplier(null, activity?.supportFragmentManager, root.ticketsBar.ticketsCount)
        }

        Utility.playSound(context, R_2.raw.sound_mission_complete)

        disabledButton.postValue(false)
        // This starts as the quest's reward, and multiplyTickets may later replace it with the
        // multiplied value.
        ticketsReward = gameLiveData.questGameObjects.ticketReward
        this.gameController = gameController
        root.rewardedVideoButtons.setData(this, ticketsReward, if (gameLiveData.questGameObjects.isMiniMission()) AdSaveActionRpcRequest.AD_MINI_MISSION else AdSaveActionRpcRequest.AD_QUEST, true,
            object : RewardedVideoButtonsView.LuckyMultiplierCallback {
                override fun actualReward(reward: Int) {
                    root.rewardBox.setTicketsCount(reward)
                }
            })
        root.missionTitle.text = gameLiveData.questGameObjects.getTitle(context)
        // playTime and score are force-unwrapped, so a null value here throws.
        root.missionSubtitle.text = gameLiveData.questGameObjects.getSubtitle(gameLiveData.playTime.value!!.toInt(), gameLiveData.score.value!!.toInt(), context, false)
        val player = Profile.loggedInUser
        // The multiplier comes from the logged-in user's level, with 1.0 used when no user is
        // logged in.
        root.rewardBox.setData(this, ticketsReward, 0, true, 0.0, player?.let { Level.getMultiplyer(it.level) } ?: 1.0, false)
        if (gameLiveData.questGameObjects.isMiniMission()) {
            root.rewardBox.setTitle(context.getString(R_2.string.text_mission_x_reward, gameLiveData.questGameObjects.miniMission.level))
        } else {
            root.rewardBox.setTitle(context.getString(R_2.string.text_your_reward))
        }

        if (gameLiveData.questGameObjects.isMiniMission()) {
            // Marks the mini-mission as achieved and flags the game, before the progress view is
            // built from the mini-missions list.
            gameLiveData.questGameObjects.miniMission.setAchieved(true)
            gameLiveData.game.setJustFinishedMiniMission(true)
            root.miniMissionProgressSection.visibility = View.VISIBLE
            MiniMissions.createProgress(context, root.miniMissionProgressLayout, gameLiveData.questGameObjects.miniMissions)
        } else {
            root.miniMissionProgressSection.visibility = View.GONE
        }

        if (gameLiveData.questGameObjects.isMiniMission()) {
            root.miniMissionImageContainer.visibility = View.VISIBLE
            root.missionImageContainer.visibility = View.GONE
            ImageUtils.loadImage(context, root.miniMissionImage, gameLiveData.game.image)
        } else {
            root.miniMissionImageContainer.visibility = View.GONE
            root.missionImageContainer.visibility = View.VISIBLE
            gameLiveData.questGameObjects.setImage(root.missionImage, context)
        }
        root.ticketsBar.refresh()
        // The bar is first refreshed and then lowered by the reward. startTicketsAnimation later
        // adds ticketsReward back through increaseTicket.
        root.ticketsBar.editTickets(gameLiveData.questGameObjects.ticketReward * -1)
        // The reward box's move-in is finished after 200 ms on the looper of the calling thread.
        Handler().postDelayed({
            root.rewardBox.moveInEnded()
        }, 200)
    }

    override fun rewardAnimationEnd() {}

    /**
     * doubled is stored before branching, because startTicketsAnimation relies on it later.
     */
    override fun claimed(multiplier: Float, doubled: Boolean) {
        this.doubled = doubled
        if (doubled) {
            multiplyTickets(multiplier)
        } else {
            justClaim()
        }
    }

    private fun multiplyTickets(multiplier: Float) {
        // For example, 25 tickets times 1.5 gives 37.5, which rounds to 38.
        ticketsReward = (ticketsReward * multiplier).roundToInt()
        root.rewardBox.doubleTickets(multiplier)
    }

    fun justClaim() {
        root.rewardBox.claimTickets()
    }

    override fun startTicketsAnimation(startPosition: IntArray) {
        // A doubled claim starts the animation from the position passed in, and a plain claim
        // starts it from the claim icon.
        LottieHelper.animateTickets(if (doubled) startPosition else root.rewardedVideoButtons.claimIconPosition, root.ticketsBar.ticketImage, root.ticketsAnimationLayout, context, ticketsReward)
        root.ticketsBar.increaseTicket(ticketsReward)
        // The game closes 4000 ms after the animation starts, whether or not the animation has
        // finished.
        Handler().postDelayed({
            closeGameAfterTickets()
        }, 4000)
    }

    override fun startCashAnimation(startPosition: IntArray) {}

    private fun closeGameAfterTickets() {
        screenControllerInterface?.closeGame()
    }

    private fun updateDisabledButtons(disabled: Boolean) {
        root.rewardedVideoButtons.disabledButtons(disabled)
    }

}
