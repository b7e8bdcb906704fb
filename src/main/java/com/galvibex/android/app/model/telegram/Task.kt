/*
 * Holds one task as Gson fills it from the JSON keys named in each @SerializedName, and can be
 * handed on as Parcelable or Serializable. The type, status and repetition fields keep the raw
 * strings they were read with. The companion constants name the known values of those strings.
 * getType turns the type string into the Type enum. isLockedByReferral reads the optional entry
 * requirements and counts any missing link as not locked. testInstance builds a fixed sample that
 * also holds the sample TypeParameters and TaskReward.
 */
package com.galvibex.android.app.model.telegram

import android.os.Parcelable
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.core.model.partner.Partner
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/*
This class represents a task that can be completed by a user.
 */
@Parcelize
class Task(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("description")
    var description: String?,
    @SerializedName("status")
    var status: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("typeParameters")
    var typeParameters: TypeParameters?,
    @SerializedName("entryRequirements")
    var entryRequirements: EntryRequirements?,
    @SerializedName("isAvailable")
    var isAvailable: Boolean,
    @SerializedName("reward")
    var reward: TaskReward?,
    @SerializedName("icon")
    var icon: String?,
    @SerializedName("isPremium")
    var isPremium: Boolean,
    @SerializedName("isImmediateReward")
    var isImmediateReward: Boolean,
    @SerializedName("partner")
    var partner: Partner?,
    @SerializedName("category")
    var category: TaskCategory?,
    @SerializedName("startTimestamp")
    var startTimestamp: String,
    @SerializedName("endTimestamp")
    var endTimestamp: String?,
    @SerializedName("repetition")
    var repetition: String,
    @SerializedName("completed")
    var completed: Boolean,
    @SerializedName("rewarded")
    var rewarded: Boolean,
    @SerializedName("progress")
    var progress: TaskProgress?,
    @SerializedName("game")
    var game: NewGame?
) : Parcelable, Serializable {
    /**
     * The constants name the known raw values of the type, status and repetition fields, which are
     * compared against them as plain strings.
     */
    companion object {
        const val TYPE_WEB_VISIT = "web_visit"
        const val TYPE_GAMEE_GAMEPLAYS = "gamee_gameplays"
        const val TYPE_GAMEE_COLLECT_CURRENCY = "gamee_collect_currency"
        const val TYPE_INVITED_FRIENDS = "invited_friends"
        const val TYPE_WATCH_AD = "watch_ad"
        const val TYPE_GAMEE_MINING_UPGRADE_LEVEL = "gamee_mining_upgrade_level"
        const val TYPE_GAMEE_STANDALONE_LEVEL = "gamee_standalone_level"
        const val TYPE_CODE_LOCKED = "code_locked"

        const val STATUS_ACTIVE = "active"
        const val STATUS_DISABLED = "disabled"

        /**
         * testInstance uses REPETITION_NONE, while its status and type are written as literals
         * equal to STATUS_ACTIVE and TYPE_WEB_VISIT.
         */
        const val REPETITION_NONE = "none"
        const val REPETITION_DAILY = "daily"
        const val REPETITION_WEEKLY = "weekly"

        /**
         * This is a getter, so each read builds a new Task, and changing the vars of one sample
         * does not change the next.
         */
        val testInstance: Task
            get() = Task(
                id = 1,
                name = "Test Task",
                description = "This is a test task",
                status = "active",
                type = "web_visit",
                typeParameters = TypeParameters.testInstance,
                entryRequirements = null,
                isAvailable = true,
                reward = TaskReward.testInstance,
                icon = "https://example.com/icon.jpg",
                isPremium = false,
                isImmediateReward = false,
                partner = null,
                category = null,
                startTimestamp = "2019-01-01T00:00:00.000Z",
                endTimestamp = null,
                repetition = REPETITION_NONE,
                completed = false,
                rewarded = false,
                progress = null,
                game = null
            )
    }

    /**
     * The entries are not in the same order as the constants above, but getType maps by string and
     * not by ordinal.
     */
    enum class Type {
        WEB_VISIT,
        GAMEE_GAMEPLAYS,
        GAMEE_COLLECT_CURRENCY,
        /**
         * This entry keeps the TYPE_ prefix, unlike the others, and getType maps code_locked to
         * it.
         */
        TYPE_CODE_LOCKED,
        INVITED_FRIENDS,
        WATCH_AD,
        GAMEE_MINING_UPGRADE_LEVEL,
        GAMEE_STANDALONE_LEVEL,
        UNKNOWN
    }

    // Maps the raw type string to Type; unrecognized values give UNKNOWN.
    fun getType(): Type = when (this.type) {
        // Each branch is exact, case-sensitive string equality, so "Web_Visit" or "web_visit "
        // falls through to UNKNOWN.
        TYPE_WEB_VISIT -> Type.WEB_VISIT
        TYPE_GAMEE_GAMEPLAYS -> Type.GAMEE_GAMEPLAYS
        TYPE_GAMEE_COLLECT_CURRENCY -> Type.GAMEE_COLLECT_CURRENCY
        TYPE_CODE_LOCKED -> Type.TYPE_CODE_LOCKED
        TYPE_INVITED_FRIENDS -> Type.INVITED_FRIENDS
        TYPE_WATCH_AD -> Type.WATCH_AD
        TYPE_GAMEE_MINING_UPGRADE_LEVEL -> Type.GAMEE_MINING_UPGRADE_LEVEL
        TYPE_GAMEE_STANDALONE_LEVEL -> Type.GAMEE_STANDALONE_LEVEL
        else -> Type.UNKNOWN
    }

    /**
     * True only when entryRequirements, referral and remainingUsers are all non-null and
     * remainingUsers is above zero. For example, 2 gives true, while 0 or a null anywhere in the
     * chain becomes 0 and gives false.
     */
    fun isLockedByReferral(): Boolean {
        return (entryRequirements?.referral?.remainingUsers ?: 0) > 0
    }
}
