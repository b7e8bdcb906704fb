/*
 * Receives game events from GameCallback. Methods taking messageId get the id from the JSON
 * request, or 0 on the URL path; the other methods carry only event data.
 */
package com.galvibex.android.app.utility.game

interface GameControllerInterface {

    /**
     * newGameeJavaScript is true and version is set only on the JSON INIT path; the URL paths pass
     * false and null.
     */
    fun initGame(messageId: Int, newGameeJavaScript: Boolean, version: String?)

    fun gameReady(messageId: Int)

    fun gameOver(replayData: String?, saveState: String?, replayVariant: String?)

    fun scoreUpdate(score: Int)

    fun saveState(messageId: Int, saveState: String)

    fun requestSocial(messageId: Int)

    fun requestPlayerData(messageId: Int, userID: Int?)

    fun requestPlayerReplay(messageId: Int, userID: Int)

    fun requestPlayerSaveState(messageId: Int, userID: Int)

    fun logEvent(eventName: String?, eventValue: String?)

    fun loadRewardedVideo(messageId: Int)

    fun showRewardedVideo(messageId: Int)

    fun updateGameSpecificMissionProgress(progress: Int)

    fun gameStart()

    /**
     * GameCallback never calls this.
     */
    fun sendAgainGameOver()
}
