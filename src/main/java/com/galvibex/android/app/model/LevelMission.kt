/*
 * Describes one mission in a level. Gson fills it from JSON, and it travels between Android
 * components as a Parcel. The Parcel constructor and writeToParcel carry eight fields in the same
 * order: id, level, missionOrder, overallMissionOrder, difficulty, finished, reward and config.
 * The other fields, levelMissionConfig, inGameRewards, levelReward, missionsInLevelCount and
 * isLastMission, are not written, so they come back as their defaults after a round trip.
 * getInitData and getDifficulty turn the raw JSON fields into values the rest of the app uses.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.utility.PrefsUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LevelMission() : Parcelable, Serializable {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("level")
    var level: Int = 0

    @SerializedName("missionOrder")
    var missionOrder: Int = 0

    @SerializedName("overallMissionOrder")
    var overallMissionOrder: Int = 0

    @SerializedName("difficulty")
    var difficulty: String = ""

    @SerializedName("finished")
    var finished: Boolean = false

    @SerializedName("reward")
    var reward: Reward = Reward()

    @SerializedName("config")
    var config: String = ""

    @SerializedName("levelMissionConfig")
    var levelMissionConfig: String = ""

    @SerializedName("inGameRewards")
    var inGameRewards: ArrayList<InGameReward>? = null

    var levelReward: LevelReward? = null

    var missionsInLevelCount: Int = 0

    var isLastMission: Boolean = false

    /**
     * The reads must follow the exact order of writeToParcel. Each `!!` throws a
     * NullPointerException if the Parcel holds a null string or a null reward.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        level = parcel.readInt()
        missionOrder = parcel.readInt()
        overallMissionOrder = parcel.readInt()
        difficulty = parcel.readString()!!
        finished = parcel.readByte() != 0.toByte()
        reward = parcel.readParcelable<Reward>(Reward::class.java.classLoader)!!
        config = parcel.readString()!!
    }

    /**
     * Returns null only when inGameRewards is null. Otherwise it always returns JSON for a
     * wrapper. That wrapper's list is filled only when PrefsUtils.isMissionUnlocked, called with
     * the remote config value (default 0), returns true. If not, the JSON holds an empty list.
     */
    fun getInitData(): String? {
        inGameRewards?.let {
            val initDataList = ArrayList<InGameRewardInitData>()
            if (PrefsUtils.isMissionUnlocked(
                    RemoteConfig.getIntValue(
                        "app_onboarding_ingame_rewards",
                        0
                    ), false
                )
            ) {
                it.forEach { reward -> initDataList.add(reward.getInGameRewardInitData()) }
            }
            val initData = InGameRewardInitDataWraper(initDataList)
            val gson = Gson()
            return gson.toJson(initData)
        }
        return null
    }

    // Unknown difficulty keys fall back to STANDARD
    fun getDifficulty(): Difficulty {
        // The match is exact and case-sensitive, so "Easy" or "VERY_HARD" also resolves to
        // STANDARD.
        return when (difficulty) {
            "easy" -> Difficulty.EASY
            "standard" -> Difficulty.STANDARD
            "challenging" -> Difficulty.CHALLENGING
            "hard" -> Difficulty.HARD
            "very_hard" -> Difficulty.VERY_HARD
            else -> Difficulty.STANDARD
        }
    }

    fun isReward(): Boolean {
        return id == REWARD_ID
    }

    /**
     * This overwrites the real id, so the id it had before cannot be recovered afterwards.
     */
    fun setIsReward() {
        this.id = REWARD_ID
    }

    /**
     * The write order must mirror the Parcel constructor, or each field would be read into the
     * wrong slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(level)
        dest.writeInt(missionOrder)
        dest.writeInt(overallMissionOrder)
        dest.writeString(difficulty)
        dest.writeByte(if (finished) 1 else 0)
        dest.writeParcelable(reward, flags)
        dest.writeString(config)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LevelMission> {
        // Sentinel id that flags a mission entry as a reward
        val REWARD_ID = -1

        override fun createFromParcel(parcel: Parcel): LevelMission {
            return LevelMission(parcel)
        }

        override fun newArray(size: Int): Array<LevelMission?> {
            return arrayOfNulls(size)
        }
    }

    enum class Difficulty {
        EASY, STANDARD, CHALLENGING, HARD, VERY_HARD
    }
}
