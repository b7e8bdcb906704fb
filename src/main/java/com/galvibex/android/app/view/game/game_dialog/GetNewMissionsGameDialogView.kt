/*
 * Observes the game state, and on GET_NEW_MISSIONS fills the progress bar, count, reward, nickname
 * and balance from the game's quest objects and the profile before showing the dialog. Any other
 * state hides it. The reward card asks the screen controller for new quests, and the close icon
 * closes the game.
 */
package com.galvibex.android.app.view.game.game_dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.LayoutGetNewMissionsGameDialogBinding
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.utility.game.ScreenControllerInterface

/**
 * Shown once every mission of the game is done (GET_NEW_MISSIONS): the missions' progress and
 * reward, and the way to new missions; close leaves the game.
 */
class GetNewMissionsGameDialogView(context: Context, attrs: AttributeSet?) : GameDialogView(context, attrs) {
    lateinit var root: LayoutGetNewMissionsGameDialogBinding

    init {
        root = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_get_new_missions_game_dialog, this, true)
    }

    fun setData(viewLifecycleOwner: LifecycleOwner, gameLiveData: GameLiveData, screenControllerInterface: ScreenControllerInterface) {
        root.rewardCardView.setOnClickListener { screenControllerInterface.getNewQuests() }
        root.closeImageView.setOnClickListener { screenControllerInterface.closeGame() }
        gameLiveData.getState().observe(viewLifecycleOwner) { state ->
            when (state) {
                GameLiveData.State.GET_NEW_MISSIONS -> {
                    // Everything below is read when the state arrives. Later quest changes show
                    // only when GET_NEW_MISSIONS is delivered again.
                    val quests = gameLiveData.questGameObjects
                    val done = quests.getAccomplishedQuestsCount()
                    root.missionProgressBar.max = quests.quests.size
                    root.missionProgressBar.progress = done
                    // The max and the text use the same total: 3 done of 5 quests gives max 5,
                    // progress 3 and "3/5".
                    root.progressTextView.text = "$done/${quests.quests.size}"
                    root.rewardTextView.text = quests.completedQuestsReward.toString()
                    // With no logged-in user the nickname is blank.
                    root.nicknameView.text = Profile.loggedInUser?.nickName ?: ""
                    // The balance bar is refreshed before showDialog, so the dialog opens with a
                    // freshly read balance.
                    refreshUserBalance()
                    showDialog()
                }
                else -> hideDialog()
            }
        }
    }

    fun refreshUserBalance() {
        root.balanceActionBar.refresh()
    }
}
