/*
 * Defines the calls the web game can make on the host app: lifecycle, scores, saved state, player
 * data, rewarded videos and gem purchases. GameCallback is its only caller shown, using messageId
 * to identify the request being answered.
 */
package com.galvibex.gamewebview

interface GameControllerInterface {
    /**
     * isRequest is true for bridge INIT messages and false for URL events, which always pass
     * messageId 0 and a null version.
     */
    fun initGame(messageId: Int, isRequest: Boolean, version: String?)

    fun scoreUpdate(score: Int)

    fun saveState(messageId: Int, saveState: String)

    fun requestSocial(messageId: Int)

    fun requestPlayerData(messageId: Int, userId: Int?)

    fun requestPlayerReplay(messageId: Int, userId: Int)

    fun requestPlayerSaveState(messageId: Int, userId: Int)

    fun gameReady(messageId: Int)

    fun logEvent(eventName: String?, eventValue: String?)

    fun gameOver(replayData: String?, saveState: String?, replayVariant: String?, completedGameLevelRewardIds: ArrayList<Int>?)

    fun requestPause()

    fun loadRewardedVideo(messageId: Int)

    fun showRewardedVideo(messageId: Int)

    fun updateGameSpecificMissionProgress(progress: Int)

    fun purchaseItemWithGems(messageId: Int, gemCost: Int, itemName: String, itemImage: String, developerPayload: String?, silentPurchase: Boolean)

    fun gameStart()
}
