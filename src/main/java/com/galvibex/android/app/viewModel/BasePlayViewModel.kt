/*
 * Sets out the contract a play-screen view model must meet. It covers lifecycle hooks (refresh,
 * start, end, game over), getters for the current game, missions, avatars, lives, tokens, mining
 * and the ad helper, and the fragment it drives. PlayCallback is how loading and level-claim
 * events are reported back.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.model.AssetPack
import com.galvibex.android.app.model.Avatar
import com.galvibex.android.app.model.LevelMission
import com.galvibex.android.app.model.Lives
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.app.ui.fragment.BasePlayFragment
import com.galvibex.android.app.utility.game.AdGameHelper

abstract class BasePlayViewModel : BaseViewModel() {

    abstract fun refresh()

    abstract fun onGameOver()
    abstract fun isPlayable(): Boolean
    abstract fun startGame()
    abstract fun endGame()

    abstract fun getNewGame(): NewGame?
    abstract fun getCurrentLevelMission(): LevelMission?
    abstract fun getAvatars(): ArrayList<Avatar>
    abstract fun getAssetPack(): AssetPack?
    abstract fun getLives(): Lives?
    abstract fun getVirtualTokens(): ArrayList<VirtualToken>?
    abstract fun getLevelMissions(): ArrayList<LevelMission>
    abstract fun getAdGameHelper(): AdGameHelper

    abstract fun getMining(): Mining?
    abstract fun getMiningUpgrades(): ArrayList<MiningUpgrade>

    abstract fun setFragment(fragment: BasePlayFragment<*, *>?)
    abstract fun isInGame(): Boolean

    interface PlayCallback {
        fun loaded()
        /**
         * claimedLevel defaults to null, so callers may report a reward without naming the level.
         */
        fun levelClaimed(reward: ArrayList<VirtualToken>, claimedLevel: Int? = null)
    }
}
