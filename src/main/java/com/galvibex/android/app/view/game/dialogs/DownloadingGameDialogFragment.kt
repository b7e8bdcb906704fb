/*
 * Dialog view shown for a game download. setData fills it from a LevelMission: a quest title, a
 * reward box and a difficulty indicator. The binding is inflated in the constructor, so setData
 * can be called at any time after construction.
 */
package com.galvibex.android.app.view.game.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.LayoutDialogDownloadGameBinding
import com.galvibex.android.app.model.LevelMission
import com.galvibex.android.app.view.RewardBoxView
import com.galvibex.android.app.view.game.game_dialog.GameDialogView

class DownloadingGameDialogFragment : GameDialogView, RewardBoxView.Callback {

    lateinit var root: LayoutDialogDownloadGameBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        root = LayoutDialogDownloadGameBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(mission: LevelMission) {
        // The quest title string is formatted with the mission's missionOrder.
        root.dialogTitle.setTitle(context.getString(R.string.text_quest_x, mission.missionOrder))
        // Registers this dialog as the reward box's callback. It passes the mission reward's
        // usdCents and virtualToken; the remaining arguments are fixed values.
        root.rewardBox.setData(this, 0,  mission.reward.usdCents, false, 0.0, 0.0, true, mission.reward.virtualToken)

        root.missionDifficulty.setDifficulty(mission.getDifficulty())
    }

    override fun startTicketsAnimation(startPosition: IntArray) {
    }

    override fun startCashAnimation(startPosition: IntArray) {
    }

    override fun rewardAnimationEnd() {
    }

}
