/*
 * Holds the objective of one game session and turns score and play time into the text, progress
 * and rewards the screen shows. The objective is `quest` when it is set, and otherwise the first
 * mini mission not yet achieved. `setMissions` or `updateMissions` load the objective and
 * recompute `isFinished`. During play, `updateQuestProgress` turns score or time into a percentage
 * and posts it to `questProgress` and `questComplete` only when it changes. `gameOver` writes that
 * percentage back into a cumulative quest, and `questCompleted` marks matching quests accomplished
 * before calling `setMissions` again.
 */
package com.galvibex.android.app.model

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.R
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.gamewebview.SendMessageHelper
import com.google.gson.Gson
import com.galvibex.android.core.model.MiniMission

class QuestGameObject {

    var quest: Quest? = null
    var quests = ArrayList<Quest>()
    var levelMission: LevelMission? = null

    var miniMissions = ArrayList<MiniMission>()
    var extraQuestsAvailable: Boolean = false
    /**
     * Filled by `updateQuestProgress` through `postValue`, so `value` shows a new result only
     * after the main thread delivers it; `init` seeds false.
     */
    var questComplete: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Percentage for observers, posted alongside `questComplete`; `init` seeds 0.
     */
    var questProgress: MutableLiveData<Int> = MutableLiveData()
    var isFinished: Boolean = false
    var nextMissionsResetTimestamp: String = ""
    /**
     * Percentage supplied from outside; it is used directly as progress for "game_specific" quests
     * and is compared with 100 in `completedQuestMissionId`.
     */
    var gameSpecificProgress: Int = 0
    var inGameRewards = ArrayList<InGameReward>()
    var completedQuestsReward: Int = 0
    /**
     * Last percentage posted. Because it starts at 0, a first computed result of 0 posts nothing;
     * `gameOver` copies it into a cumulative quest.
     */
    private var lastProgress: Int = 0

    init {
        questComplete.postValue(false)
        questProgress.postValue(0)
    }

    /**
     * With a quest, builds the goal text for its type, and `?: ""` covers a null mission name or
     * quest text. Without one, shows the finished message or the next mini mission's minimum
     * score.
     */
    fun getTitle(context: Context): String {
        quest?.let {
            return when (it.type) {
                "game_survive" -> Html.fromHtml(context.getString(R.string.text_survive_x_seconds, it.goal!!.surviveSeconds)).toString()
                "game_score" -> Html.fromHtml(context.getString(R.string.text_score_x_points, Utility.formatNumber(it.goal!!.score))).toString()
                "game_score_cumulative" -> Html.fromHtml(context.getString(R.string.text_score_x_points_in_total, Utility.formatNumber(it.goal!!.score))).toString()
                "game_specific" -> it.mission!!.name
                else -> it.getText(context)
            } ?: ""
        }
        return if (isFinished)
            context.getString(R.string.text_mission_finished)
        else
            Html.fromHtml(context.getString(R.string.text_score_x_points, Utility.formatNumber(miniMission.minScore))).toString()
    }

    /**
     * Percentage of the goal reached in this run. Example: score 125 against a goal of 500 gives
     * 25. A cumulative quest also adds its stored progress, so with 40 stored the result is 65.
     * Without a quest, the current mini mission's `minScore` is the goal.
     */
    fun setProgress(progressBar: ProgressBar, actualPlayTime: Int, actualScore: Int) {
        var progress = 0

        quest?.let {
            progress =
                when (it.type) {
                    "game_score" -> ((actualScore.toFloat() / it.goal!!.score.toFloat()) * 100).toInt()
                    "game_score_cumulative" -> {
                        ((actualScore.toFloat() / it.goal!!.score.toFloat()) * 100 + it.progress).toInt()
                    }
                    "game_survive" -> ((actualPlayTime.toFloat() / it.goal!!.surviveSeconds.toFloat()) * 100).toInt()
                    "game_specific" -> gameSpecificProgress
                    else -> 0
                }
        } ?: run {
            progress = ((actualScore.toFloat() / miniMission.minScore.toFloat()) * 100).toInt()
        }

        // The bar is hidden while progress is zero or negative.
        progressBar.visibility = if (progress <= 0) View.GONE else View.VISIBLE
        progressBar.progress = progress
    }

    /**
     * For cumulative quests, the points already banked are the stored percent of the goal: 40% of
     * 500 gives 200. The current run's score is added only when `isPause` is true.
     */
    fun getSubtitle(actualPlayTime: Int, actualScore: Int, context: Context, isPause: Boolean): String {
        quest?.let {
            return when (it.type) {
                "game_survive" -> getScore(actualPlayTime, context, R.string.text_you_survived_x_of_x_seconds)
                "game_score_cumulative" ->
                    getScore(
                        ((it.progress.toFloat() / 100) * it.goal!!.score).toInt() +
                            (if (!isPause) 0 else actualScore),
                        context,
                        R.string.text_you_scored_x_of_x_points_in_total
                    )
                "game_specific" -> {
                    // Shows a zero score until some game-specific progress arrives, then a
                    // percentage text instead.
                    if (gameSpecificProgress == 0) {
                        getScore(0, context, R.string.text_you_scored_x_of_x_points)
                    } else {
                        Html.fromHtml(context.getString(R.string.text_x_percent_accomplished, gameSpecificProgress)).toString()
                    }
                }
                else -> getScore(actualScore, context, R.string.text_you_scored_x_of_x_points)
            }
        }
        return getScore(actualScore, context, R.string.text_you_scored_x_of_x_points)
    }

    /**
     * Shows the quest text at the start (no time and no score) or at game over. Otherwise it shows
     * what is still missing: a 60-second survive goal with 45 seconds played gives 15.
     */
    fun getTitle(actualPlayTime: Int, actualScore: Int, context: Context, isGameOver: Boolean): String? {
        quest?.let {
            if ((actualPlayTime == 0 && actualScore == 0) || isGameOver) {
                return it.getText(context)
            }
            return when (it.type) {
                "game_survive" -> {
                    val totalScore = it.goal!!.surviveSeconds - actualPlayTime
                    Html.fromHtml(context.getString(R.string.text_x_more_seconds_to_complete_the_mission, totalScore)).toString()
                }
                "game_score_cumulative" -> {
                    // Remaining = goal − (this run + banked). Example: goal 500, stored 40% (200
                    // banked), score 150 gives 150.
                    val score = it.goal!!.score - (actualScore + ((it.progress.toFloat() / 100) * it.goal!!.score).toInt())
                    Html.fromHtml(context.getString(R.string.text_only_x_points_to_complete_the_mission, score)).toString()
                }
                "game_specific" -> context.getString(R.string.text_so_close_keep_going).toString()
                "game_score" -> Html.fromHtml(context
                    .getString(R.string.text_only_x_points_to_complete_the_mission, it.goal!!.score - actualScore)).toString()
                else -> it.getText(context)
            }
        }

        // Without a quest, the finished state takes priority over the start and progress texts.
        if (isFinished)
            return context.getString(R.string.text_mission_finished)

        return if ((actualPlayTime == 0 && actualScore == 0) || isGameOver)
            Html.fromHtml(context.getString(R.string.text_score_x_pts_new, miniMission.minScore)).toString()
        else
            Html.fromHtml(context.getString(R.string.text_only_x_points_to_complete_the_mission, (miniMission.minScore - actualScore))).toString()
    }

    /**
     * A quest loads its image from its URL with a placeholder. Otherwise the drawable is chosen by
     * the current mini mission's position in `miniMissions`, and any other index, including -1
     * when it is not found, uses the fourth image.
     */
    fun setImage(image: ImageView, context: Context) {
        if (quest != null) {
            ImageUtils.loadWithPlaceholderSafe(image, quest!!.getQuestImageUrl(), R.drawable.ic_game_placeholder)
            return
        }

        val index = miniMissions.indexOf(miniMission)
        image.setImageResource(when (index) {
            0 -> R.drawable.mini_mission_1
            1 -> R.drawable.mini_mission_2
            2 -> R.drawable.mini_mission_3
            3 -> R.drawable.mini_mission_4
            else -> R.drawable.mini_mission_4
        })
    }

    /**
     * Uses the same formulas as `setProgress`, except that a finished mini-mission set yields 0.
     * `questComplete` becomes true at 100 or more, for example 500 of 500, while 480 of 500 (96)
     * stays false.
     */
    fun updateQuestProgress(score: Int, playTime: Int) {
        var progress = 0

        quest?.let {
            progress =
                when (it.type) {
                    "game_score" -> ((score.toFloat() / it.goal!!.score.toFloat()) * 100).toInt()
                    "game_score_cumulative" -> {
                        ((score.toFloat() / it.goal!!.score.toFloat()) * 100 + it.progress).toInt()
                    }
                    "game_survive" -> ((playTime.toFloat() / it.goal!!.surviveSeconds.toFloat()) * 100).toInt()
                    "game_specific" -> gameSpecificProgress
                    else -> 0
                }
        } ?: run {
            if (isFinished) {
                progress = 0
            } else {
                progress = ((score.toFloat() / miniMission.minScore.toFloat()) * 100).toInt()
            }
        }

        // Posting only on change keeps repeated calls with the same result from re-notifying
        // observers.
        if (progress != lastProgress) {
            lastProgress = progress
            questProgress.postValue(progress)
            questComplete.postValue(progress >= 100)
        }
    }

    fun setProgressDrawable(progressBar: ProgressBar, context: Context) {
        progressBar.progressDrawable = if (quest?.type == "game_survive") {
            context.getDrawable(R.drawable.progress_bar_survive)
        } else {
            context.getDrawable(R.drawable.progress_bar_score)
        }
    }

    /**
     * A null `quests` keeps the current list. `isFinished` follows the quest's accomplished flag
     * or, with no quest, whether every mini mission is achieved, which is true for an empty list.
     */
    fun setMissions(quest: Quest?, missions: ArrayList<MiniMission>, nextMissionsResetTimestamp: String, quests: ArrayList<Quest>?, extraQuestsAvailable: Boolean, completedQuestsReward: Int) {
        this.quest = quest
        this.completedQuestsReward = completedQuestsReward
        if (quests != null) {
            this.quests = quests
        }
        this.extraQuestsAvailable = extraQuestsAvailable
        this.miniMissions = missions
        this.nextMissionsResetTimestamp = nextMissionsResetTimestamp

        isFinished =
            quest?.isAccomplished ?: run {
                missions.all { it.achieved }
            }
    }

    fun areAllMiniMissionsFinished(): Boolean {
        return miniMissions.all { it.achieved }
    }

    /**
     * Returns the mission id once a game-specific quest reaches 100%, otherwise an empty string.
     * It relies on the quest's mission and its id being non-null.
     */
    fun completedQuestMissionId(): String {
        if (isGameSpecific() && gameSpecificProgress >= 100) {
            return quest!!.mission!!.id!!
        }
        return ""
    }

    /**
     * Unlike `setMissions`, this always replaces `quests` and leaves the mini missions, timestamp
     * and `completedQuestsReward` unchanged.
     */
    fun updateMissions(quest: Quest, quests: ArrayList<Quest>, extraQuestsAvailable: Boolean) {
        this.quest = quest
        this.quests = quests
        this.extraQuestsAvailable = extraQuestsAvailable
        this.isFinished = quest.isAccomplished
    }

    fun gameplayOrigin(): String = if (quest != null) "quest" else "game"

    /**
     * Gives the quest's ticket reward, otherwise the current mini mission's count, with 0 when it
     * has no reward.
     */
    fun getTicketReward(): Int {
        quest?.let {
            return it.ticketReward
        }
        return miniMission.reward?.ticketsCount ?: 0
    }

    /**
     * Gives the quest's experience reward, otherwise the current mini mission's count, with 0 when
     * it has no reward.
     */
    fun getExpReward(): Int {
        quest?.let {
            return it.expReward
        }
        return miniMission.reward?.expsCount ?: 0
    }

    fun isGameSpecific(): Boolean {
        return quest?.type == "game_specific"
    }

    fun isSurvival(): Boolean {
        return quest?.type == "game_survive"
    }

    fun isComulativeScore(): Boolean {
        return quest?.type == "game_score_cumulative"
    }

    fun isMiniMission(): Boolean {
        return quest == null
    }

    /**
     * Stores the last posted percentage as the new progress of a cumulative quest, so the next run
     * starts from it. It should follow the final `updateQuestProgress` of the run; other types are
     * untouched.
     */
    fun gameOver() {
        quest?.let {
            if (it.type == "game_score_cumulative")
                it.progress = lastProgress
        }
    }

    /**
     * Reads the current LiveData value, so a result still pending from `postValue` is not seen
     * yet.
     */
    fun isQuestCompleted(): Boolean {
        return questComplete.value == true
    }

    fun getQuestId(): Int {
        quest?.let {
            return it.id
        }
        return 0
    }

    // First mini mission not yet achieved, or an empty one when all are done
    val miniMission: MiniMission
        get() {
            for (mission in miniMissions) {
                if (!mission.achieved)
                    return mission
            }
            return MiniMission()
        }

    /**
     * For quests, returns the level mission's init data, which is null without a level mission.
     * For mini missions, serializes the in-game rewards with Gson, and the list stays empty unless
     * `PrefsUtils` reports the mission from the remote-config value (default 0) as unlocked.
     */
    fun getInitData(): String? {
        if (!isMiniMission())
            return levelMission?.getInitData()

        val data = ArrayList<InGameRewardInitData>()
        if (PrefsUtils.isMissionUnlocked(RemoteConfig.getIntValue("app_onboarding_ingame_rewards", 0), false)) {
            inGameRewards.forEach {
                data.add(it.getInGameRewardInitData())
            }
        }

        return Gson().toJson(InGameRewardInitDataWraper(data))
    }

    /**
     * Game-specific quests take their mission's fields. Otherwise the level mission is used, with
     * an empty value and its id as a string. The result is null when neither applies.
     */
    fun getMissionData(): SendMessageHelper.MissionData? {
        if (isGameSpecific()) {
            return SendMessageHelper.MissionData(
                quest!!.mission?.value,
                quest!!.mission?.difficulty,
                quest!!.mission?.difficultyData,
                quest!!.mission?.levelMissionConfig,
                quest!!.mission?.level,
                quest!!.mission?.overallMissionOrder,
                quest!!.mission?.id
            )
        }
        return levelMission?.let {
            SendMessageHelper.MissionData(
                "",
                it.difficulty,
                it.config,
                it.levelMissionConfig,
                it.level,
                it.overallMissionOrder,
                it.id.toString()
            )
        }
    }

    /**
     * First quest in list order that is not yet accomplished.
     */
    fun getNextQuest(): Quest? = quests.firstOrNull { !it.isAccomplished }

    /**
     * Returns a ticket token only for a positive ticket reward.
     */
    fun getVirtualTokenReward(): VirtualToken? {
        getTicketReward().let {
            if (it > 0)
                return VirtualToken.getTicketsInstance(it)
        }
        return null
    }

    fun getAccomplishedQuestsCount(): Int {
        return quests.count { it.isAccomplished }
    }

    /**
     * Marks the current quest and every listed quest with the same type and `targetId` as
     * accomplished; `TextUtils.equals` treats two nulls as equal. It then calls `setMissions` with
     * the object's own fields so that `isFinished` is recomputed.
     */
    fun questCompleted() {
        quest?.let {
            it.isAccomplished = true

            quests.forEach { quest ->
                if (TextUtils.equals(quest.type, it.type) && TextUtils.equals(quest.targetId, it.targetId))
                    quest.isAccomplished = true
            }
        }
        setMissions(quest, miniMissions, nextMissionsResetTimestamp, quests, extraQuestsAvailable, completedQuestsReward)
    }

    /**
     * Ids keep the order of `inGameRewards`.
     */
    fun getInGameRewardsIds(): ArrayList<Int>? {
        return ArrayList(inGameRewards.map { it.id })
    }

    /**
     * Replaces the current quest with a "game_specific" quest built from fixed mission fields.
     */
    private fun setTestQuest() {
        quest = Quest()
        quest!!.type = "game_specific"
        val imageUrl = "https://storage.example/games/missions/b45e16e6-e77d-4f92-bcc8-95ceb9c0946f.png"
        quest!!.imageUrl = imageUrl
        val mission = Mission()
        mission.id = "mission1"
        mission.value = ""
        mission.picture = imageUrl
        mission.name = "Destroy 15 cop cars"
        quest!!.mission = mission
    }

    /**
     * Formats the number as a string into the resource, and `Html.fromHtml(...).toString()` strips
     * the markup to plain text.
     */
    private fun getScore(actualScore: Int, context: Context, resId: Int): String {
        return Html.fromHtml(context.getString(resId, actualScore.toString())).toString()
    }
}
