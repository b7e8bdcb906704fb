package com.galvibex.android.app.view.lucky_game.scratcher

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout
import com.galvibex.android.app.model.luckyGame.LuckyGame

/**
 * The scratcher game: one spot a reward, three a row. Scratching shows which spot the reward
 * picked by the server is on.
 */
class ScratcherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridLayout(context, attrs) {

    var luckyGame: LuckyGame? = null

    init {
        columnCount = 3
    }

    fun setData(luckyGame: LuckyGame) {
        this.luckyGame = luckyGame
        removeAllViews()
        luckyGame.rewards.forEach { reward ->
            addView(ScratcherOneSpotView(context).also { it.setReward(reward, false) })
        }
    }

    /** Marks the spot of [rewardId] as the winner; an unknown id marks none. */
    fun scratch(rewardId: Int) {
        luckyGame?.rewards?.forEachIndexed { i, reward ->
            (getChildAt(i) as? ScratcherOneSpotView)?.setReward(reward, reward.id == rewardId)
        }
    }
}
