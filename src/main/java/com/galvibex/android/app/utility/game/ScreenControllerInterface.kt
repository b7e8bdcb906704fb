package com.galvibex.android.app.utility.game

import com.galvibex.android.feature.shop.model.BuyInGameItemData as ItemForGems
import com.galvibex.android.app.model.Price
import com.galvibex.android.app.model.Quest

/**
 * What the game's views and controller ask of the screen that hosts the game (NewGameFragment
 * through BaseGameFragment).
 */
interface ScreenControllerInterface {

    fun shareGame()

    fun closeGame()

    fun changeGame()

    fun sendScoreAndCloseGame()

    fun reloadRepetiveGamplay()

    fun reloadGameData(refresh: Boolean)

    fun getNewMiniMissions()

    fun getNewQuests()

    fun loadNextQuest(nextQuest: Quest)

    fun refreshUserBalance()

    fun buyExtraLife(userLivesPrice: Int)

    fun buyNewQuests(streak: Int)

    fun showLivesInfoDialog()

    fun purchaseItemWithGems(item: ItemForGems)

    fun buyItemForGemsResult(state: Int)

    fun saveStreak(price: Price)
}
