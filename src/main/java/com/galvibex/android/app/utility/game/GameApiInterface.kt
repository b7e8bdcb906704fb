package com.galvibex.android.app.utility.game

/**
 * The backend calls a game controller makes while a game runs; the game's view model answers them
 * (game.saveGameplay, game.getSaveState, player data and replays, battle claims, event logs).
 */
interface GameApiInterface {

    fun saveScore(calledFromSaveState: Boolean, saveState: String?, replayData: String?, replayVariant: String?, battleEnded: Boolean)

    fun getPlayerData(messageId: Int, userID: Int?)

    fun getPlayerReplay(messageId: Int, userID: Int)

    fun getPlayerSaveState(messageId: Int, userID: Int)

    fun logEvent(eventName: String?, eventValue: String?)

    fun claimBattles()
}
