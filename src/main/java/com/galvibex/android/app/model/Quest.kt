/*
 * Models one quest, read from JSON through Gson and passed between screens as a Parcelable. Quests
 * of type game_specific take their title and picture from the attached Mission, while others use
 * imageUrl and a localization key in QuestSlotLocalizable, which getText resolves and formats.
 * actionButton maps to a navigation Action, and endTime gives a countdown. The companion Parceler
 * writes and reads all fields in one fixed order, including isUnLocked and isShowArrows, which
 * have no JSON name.
 */
package com.galvibex.android.app.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.galvibex.android.app.AppController
import com.galvibex.android.core.utils.DateUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.Parceler

@Parcelize
class Quest : Parcelable, Serializable {
    
    @SerializedName("id")
    var id = 0
    
    @SerializedName("targetId")
    var targetId: String? = null
    
    @SerializedName("type")
    var type: String? = null
    
    @SerializedName("imageUrl")
    var imageUrl: String? = null
    
    @SerializedName("expReward")
    var expReward = 0
    
    @SerializedName("ticketsReward")
    var ticketReward = 0
    
    @SerializedName("buttonAction")
    var actionButton: String? = null
    
    @SerializedName("accomplished")
    var isAccomplished = false
    
    @SerializedName("progressPercent")
    var progress = 0
    
    @SerializedName("endTime")
    var endingTimestamp: String? = null
    
    @SerializedName("i18n")
    var localizable: QuestSlotLocalizable? = null
    
    @SerializedName("game")
    var game: NewGame? = null
    
    // Game specific Quest only
    @SerializedName("mission")
    var mission: Mission? = null
    
    @SerializedName("goal")
    var goal: QuestGoal? = null
    
    // A locked quest opens at its unlock level (the feed appends the lowest-level locked quest
    // last, marked locked); a lone quest in its slot row shows arrows until it is opened.
    @SerializedName("unlockLevel")
    var unlockLevel = 0

    var isUnLocked = true

    var isShowArrows = false

    /**
     * TextUtils.equals lets a null type count as not game-specific rather than failing.
     */
    val isGameSpecific: Boolean
        get() = TextUtils.equals(type, TYPE_GAME_SPECIFIC)
    
    /**
     * The three score and survive keys all lead to GAME_DETAIL, and a null or unknown key gives
     * EMPTY; for example "game_score_cumulative" returns GAME_DETAIL.
     */
    fun getAction(): Action {
        return when (actionButton) {
            "referral_section" -> Action.REFERRAL
            "game_detail" -> Action.GAME_DETAIL
            "game_category_detail" -> Action.GAME_CATEGORY_DETAIL
            "user_story_detail" -> Action.USER_STORY_DETAIL
            "game_score" -> Action.GAME_DETAIL
            "game_score_cumulative" -> Action.GAME_DETAIL
            "game_survive" -> Action.GAME_DETAIL
            "games_section" -> Action.GAMES_SECTION
            else -> Action.EMPTY
        }
    }
    
    /**
     * Game-specific quests need a non-null mission and give an empty string when its picture is
     * null; other quests return imageUrl, or an empty string when it is null.
     */
    fun getQuestImageUrl(): String {
        return if (isGameSpecific) mission!!.picture ?: "" else imageUrl ?: ""
    }
    
    /**
     * Scales the seconds from DateUtils.secondsUntil to milliseconds, e.g. 90 seconds gives 90000.
     */
    fun getTimeToEndInMillis(): Long {
        return DateUtils.secondsUntil(endingTimestamp) * 1000L
    }
    
    /**
     * For quests that are not game-specific, localizable must be set, and the value returned is a
     * lookup key rather than display text.
     */
    fun getTitle(): String? {
        return if (isGameSpecific) mission!!.name else localizable!!.title
    }
    
    /**
     * Game-specific titles are shown as they are. Otherwise the key is first looked up through
     * AppController.localization, and when that gives null it is used as the name of a string
     * resource in the app package. In both branches the arguments from getRealParams are spread
     * into the format only when hasParams is true; String.format uses the device's default locale.
     */
    fun getText(context: Context): String? {
        return if (isGameSpecific) {
            getTitle()
        } else {
            val text = AppController.localization.getLocalizationText(getTitle())
            if (text != null) {
                if (localizable!!.hasParams()) {
                    String.format(Locale.getDefault(), text, *localizable!!.getRealParams())
                } else {
                    text
                }
            } else {
                val id = context.resources.getIdentifier(getTitle(), "string", context.packageName)
                if (localizable!!.hasParams()) {
                    context.resources.getString(id, *localizable!!.getRealParams())
                } else {
                    context.resources.getString(id)
                }
            }
        }
    }
    
    /**
     * The quest dialog's subtitle key. No quest data carries a description, so there is none.
     */
    fun getDescription(): String? {
        return null
    }
    
    /**
     * Reads localizable even for game-specific quests, so it must be set; a null or empty title
     * gives false.
     */
    fun hasTitle(): Boolean {
        return !TextUtils.isEmpty(localizable!!.title)
    }
    
    /**
     * A quest with a null or empty end time counts as onboarding.
     */
    val isOnboardign: Boolean
        get() = TextUtils.isEmpty(endingTimestamp)
    
    override fun describeContents(): Int {
        return 0
    }
    
    enum class Action {
        GAME_DETAIL, USER_STORY_DETAIL, GAMES_SECTION, GAME_CATEGORY_DETAIL, REFERRAL, EMPTY
    }
    
    companion object : Parceler<Quest> {
        const val TYPE_SCORE = "game_score"
        const val TYPE_SURVIVE = "game_survive"
        const val TYPE_SCORE_CUMULATIVE = "game_score_cumulative"
        const val TYPE_GAME_SPECIFIC = "game_specific"
        
        @JvmStatic
        fun getActionIntent(activity: Activity, quest: Quest): Intent? {
            if (quest.targetId != null) {
                quest.targetId
            }
            var intent = Intent()
            
            return null
        }
        
        /**
         * Booleans go as single bytes, 1 or 0, and nested objects as Parcelables. create must read
         * in exactly this order, because a Parcel has no field names and one mismatch shifts every
         * later value.
         */
        override fun Quest.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(targetId)
            parcel.writeString(type)
            parcel.writeString(imageUrl)
            parcel.writeInt(expReward)
            parcel.writeInt(ticketReward)
            parcel.writeString(actionButton)
            parcel.writeByte((if (isAccomplished) 1 else 0).toByte())
            parcel.writeInt(progress)
            parcel.writeString(endingTimestamp)
            parcel.writeParcelable(localizable, flags)
            parcel.writeParcelable(mission, flags)
            parcel.writeParcelable(goal, flags)
            parcel.writeParcelable(game, flags)
            parcel.writeInt(unlockLevel)
            parcel.writeByte((if (isUnLocked) 1 else 0).toByte())
            parcel.writeByte((if (isShowArrows) 1 else 0).toByte())
        }
        
        /**
         * Fills a default Quest in write's order. Each nested Parcelable is read with its own
         * class's loader, and any nonzero byte reads as true.
         */
        override fun create(parcel: Parcel): Quest {
            val quest = Quest()
            quest.id = parcel.readInt()
            quest.targetId = parcel.readString()
            quest.type = parcel.readString()
            quest.imageUrl = parcel.readString()
            quest.expReward = parcel.readInt()
            quest.ticketReward = parcel.readInt()
            quest.actionButton = parcel.readString()
            quest.isAccomplished = parcel.readByte().toInt() != 0
            quest.progress = parcel.readInt()
            quest.endingTimestamp = parcel.readString()
            quest.localizable = parcel.readParcelable(QuestSlotLocalizable::class.java.classLoader)
            quest.mission = parcel.readParcelable(Mission::class.java.classLoader)
            quest.goal = parcel.readParcelable(QuestGoal::class.java.classLoader)
            quest.game = parcel.readParcelable(NewGame::class.java.classLoader)
            quest.unlockLevel = parcel.readInt()
            quest.isUnLocked = parcel.readByte().toInt() != 0
            quest.isShowArrows = parcel.readByte().toInt() != 0
            return quest
        }
    }
}
