/*
 * Connects a mining game running in a GameWebView to the app through GameControllerInterface.
 * loadGame opens the page. gameReady syncs the message counter, and the first initGame sends back
 * platform settings together with the mining event and its upgrades as JSON built by
 * buildMiningEventJson. setMiningData has to run before initGame for that JSON to be included.
 * Later changes are pushed by sendMiningEventUpdate, which runs a JavaScript call in the page
 * itself, and most other interface callbacks do nothing for this game.
 */
package com.galvibex.android.app.utility.game

import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.model.Profile
import com.galvibex.android.feature.mining.model.Mining
import com.galvibex.android.feature.mining.model.MiningUpgrade
import com.galvibex.gamewebview.GameControllerInterface
import com.galvibex.gamewebview.GameWebView
import com.galvibex.gamewebview.SendMessageHelper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import java.util.Locale

class MiningGameController(
    gameWebView: GameWebView
) : GameControllerInterface {

    /**
     * Holds the web view reference and the running message id used for outgoing messages.
     */
    private val sendMessageHelper: SendMessageHelper

    private var mining: Mining? = null
    private var upgrades: List<MiningUpgrade> = emptyList()
    /**
     * Set after the first initGame reply, so repeated init requests from the game are ignored.
     */
    private var initGameResponded = false

    init {
        sendMessageHelper = SendMessageHelper()
        sendMessageHelper.webView = gameWebView
    }

    fun loadGame(gameUrl: String) {
        // The cache is cleared before each load so the page is fetched again instead of served
        // from the web view cache.
        sendMessageHelper.webView.clearCache(true)
        sendMessageHelper.webView.loadUrl(gameUrl)
    }

    /**
     * Maps the domain models onto the serialized classes below; for example mining id 5 with one
     * upgrade yields {"miningEvent":{"id":5,"name":...,"upgrades":[{...}]}}.
     */
    private fun buildMiningEventJson(mining: Mining, upgrades: List<MiningUpgrade>): String {
        val miningEventJson = MiningEventJson(
            miningEvent = MiningEventDataJson(
                id = mining.id,
                name = mining.name,
                upgrades = upgrades.map { upgrade ->
                    MiningUpgradeJson(
                        id = upgrade.id,
                        name = upgrade.name,
                        visualId = upgrade.visualId,
                        upgradeLevelCap = upgrade.upgradeLevelCap,
                        currentUpgradeLevel = upgrade.currentUpgradeLevel
                    )
                }
            )
        )
        return Gson().toJson(miningEventJson)
    }

    override fun initGame(messageId: Int, isRequest: Boolean, version: String?) {
        if (initGameResponded) {
            return
        }

        // Null when no mining data has been set, in which case the reply carries no init data.
        val miningEventJson = mining?.let { buildMiningEventJson(it, upgrades) }

        PrefsUtils.getInt("pref_user_gems", 0)
        val response = SendMessageHelper.Response.Builder()
            .setMessageId(messageId)
            .setPlatform("android")
            .setSoundEnabled(AppUtils.isSoundEnabled())
            .setEnvironment("production")
            .setGameContext("mining")
            .setLocale(Locale.getDefault().toString())
            .setSaveData("")
            .setCountry(Profile.loggedInUser?.countryId ?: "")
            .setIncludeData(true)
        miningEventJson?.let { response.setInitData(it) }
        sendMessageHelper.sendResponse(response)
        // Set only after the reply is sent, so each later initGame returns early with no reply.
        initGameResponded = true
    }

    override fun gameOver(replayData: String?, saveState: String?, replayVariant: String?, completedGameLevelRewardIds: ArrayList<Int>?) {
        // Not used for mining
    }

    override fun gameReady(messageId: Int) {
        // Takes over the game's message id, so ids from sendMiningEventUpdate continue from it;
        // for example, ready with 4 makes the next update use 5.
        sendMessageHelper.messageCounter = messageId
        sendMessageHelper.sendResponse(SendMessageHelper.Response.Builder().setMessageId(messageId))
    }

    override fun gameStart() {
        // Not used for mining
    }

    override fun logEvent(name: String?, jsonParameters: String?) {
        // Not used for mining
    }

    override fun scoreUpdate(score: Int) {
        // Not used for mining
    }

    override fun loadRewardedVideo(messageId: Int) {
        // Answers right away with setVideoLoaded(0) instead of loading any video.
        sendMessageHelper.sendResponse(SendMessageHelper.Response.Builder().setMessageId(messageId).setVideoLoaded(0))
    }

    override fun showRewardedVideo(messageId: Int) {
        // Not used for mining
    }

    override fun requestPause() {
        // Not used for mining
    }

    override fun updateGameSpecificMissionProgress(score: Int) {
        // Not used for mining
    }

    override fun saveState(messageId: Int, saveState: String) {
        // Not used for mining
    }

    override fun requestSocial(messageId: Int) {
        // Not used for mining
    }

    override fun requestPlayerData(messageId: Int, userId: Int?) {
        // Not used for mining
    }

    override fun requestPlayerReplay(messageId: Int, userId: Int) {
        // Not used for mining
    }

    override fun requestPlayerSaveState(messageId: Int, userId: Int) {
        // Not used for mining
    }

    override fun purchaseItemWithGems(
        messageId: Int,
        gemCost: Int,
        itemName: String,
        itemImage: String,
        customData: String?,
        usePaymentMethod: Boolean
    ) {
        // Not used for mining
    }

    // Mining-specific methods

    fun setMiningData(mining: Mining, upgrades: List<MiningUpgrade>) {
        // Only stores the data; nothing goes to the game until initGame or an update runs.
        this.mining = mining
        this.upgrades = upgrades
    }

    fun sendMiningEventUpdate(mining: Mining, upgrades: List<MiningUpgrade>) {
        // Storing the data here as well means an initGame that arrives before the first reply uses
        // the newest values.
        this.mining = mining
        this.upgrades = upgrades
        // Backslashes are escaped before quotes; the other order would double the backslashes just
        // added for quotes, so a " would turn into \\\" instead of \".
        val json = buildMiningEventJson(mining, upgrades)
        // The request is escaped so it can be embedded in a quoted JavaScript string
        val request = "{\"request\":{\"method\":\"miningEventUpdate\",\"messageId\":${++sendMessageHelper.messageCounter},\"data\":$json}}"
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
        // Runs _triggerMessage in the page without going through SendMessageHelper; Locale.ENGLISH
        // keeps the formatting the same on every device locale.
        sendMessageHelper.webView.loadUrl(
            String.format(Locale.ENGLISH, "javascript:_triggerMessage(\"%s\")", request)
        )
    }

    fun sendAgainGameOver() {
        // Not used for mining
    }

    // JSON data classes for mining event

    data class MiningEventJson(
        @SerializedName("miningEvent") val miningEvent: MiningEventDataJson
    )

    data class MiningEventDataJson(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("upgrades") val upgrades: List<MiningUpgradeJson>
    )

    /**
     * One entry per upgrade, copied field for field from MiningUpgrade.
     */
    data class MiningUpgradeJson(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("visualId") val visualId: Int,
        @SerializedName("upgradeLevelCap") val upgradeLevelCap: Int,
        @SerializedName("currentUpgradeLevel") val currentUpgradeLevel: Int
    )
}
