package com.galvibex.android.app.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.Reward
import com.google.gson.annotations.SerializedName

/**
 * A player level as game.getLevelsAndTiers lists it: its number, the experience it starts at, its
 * title, the ticket multiplier it gives, its reward and the games it unlocks. The companion keeps
 * the list of the last reply for the lookups the screens make by level number or experience.
 */
class Level() : Parcelable {

    @SerializedName("level")
    var level: Int = 0

    @SerializedName("minExperience")
    var minExperience: Int = 0

    @SerializedName("title")
    var title: String = ""

    @SerializedName("multiplier")
    var multiplier: Double = 1.0

    @SerializedName("reward")
    var reward: Reward = Reward()

    @SerializedName("games")
    var games: List<NewGame>? = null

    /** The experience this level starts at (the same value as minExperience). */
    val experience: Int
        get() = minExperience

    /** The ticket multiplier of this level (the same value as multiplier). */
    val levelMultiplier: Double
        get() = multiplier

    /** The games reaching this level unlocks (the same list as games). */
    val unlockedGames: List<NewGame>?
        get() = games

    fun getNumber(): Int = level

    fun levelNumber(): Int = level

    constructor(parcel: Parcel) : this() {
        level = parcel.readInt()
        minExperience = parcel.readInt()
        title = parcel.readString() ?: ""
        multiplier = parcel.readDouble()
        reward = parcel.readParcelable(Reward::class.java.classLoader) ?: Reward()
        games = parcel.createTypedArrayList(NewGame.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level)
        parcel.writeInt(minExperience)
        parcel.writeString(title)
        parcel.writeDouble(multiplier)
        parcel.writeParcelable(reward, flags)
        parcel.writeTypedList(games)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Level> = object : Parcelable.Creator<Level> {
            override fun createFromParcel(parcel: Parcel): Level = Level(parcel)

            override fun newArray(size: Int): Array<Level?> = arrayOfNulls(size)
        }

        private var storedLevels: List<Level>? = null

        /** The levels of the last getLevelsAndTiers reply; null until one arrived. */
        val levels: List<Level>?
            @JvmName("levelsList") get() = storedLevels

        fun getLevels(): List<Level>? = storedLevels

        fun setLevels(levels: List<Level>?) {
            storedLevels = levels
        }

        /** The level with this number, or null when it is not in the list. */
        @JvmStatic
        fun getLevel(level: Int): Level? = storedLevels?.firstOrNull { it.level == level }

        fun getLevelObject(level: Int): Level? = getLevel(level)

        /** The experience the level starts at; 0 for a level not in the list. */
        fun getMinExpForLevel(level: Int): Int = getLevel(level)?.minExperience ?: 0

        /** The ticket multiplier of a level; 1 when there is none. */
        fun getMultiplier(level: Level?): Double = level?.multiplier ?: 1.0

        fun getMultiplyer(level: Int): Double = getMultiplier(getLevel(level))

        /**
         * How far the experience has got from the start of its level to the start of the next
         * one, in percent (0..100); 100 at the top level or with no levels known.
         */
        fun getProgressForNexLevel(experience: Int): Int {
            val sorted = storedLevels?.sortedBy { it.minExperience } ?: return 100
            val current = sorted.lastOrNull { it.minExperience <= experience } ?: return 0
            val next = sorted.firstOrNull { it.minExperience > current.minExperience } ?: return 100
            val span = next.minExperience - current.minExperience
            return ((experience - current.minExperience) * 100 / span).coerceIn(0, 100)
        }

        fun getLevelProgress(experience: Int): Int = getProgressForNexLevel(experience)

        // The user's progress bar counts experience up level by level: the experience a level
        // starts at, and the level an amount of experience has reached (1 when no level is known).
        fun expForLevel(level: Int): Int = getMinExpForLevel(level)

        // The level progress sheet shows no next level's experience at the highest level known
        fun getMaxLevel(): Int = storedLevels?.maxOfOrNull { it.level } ?: 0

        fun levelForExp(experience: Int): Int =
            storedLevels?.filter { it.minExperience <= experience }?.maxOfOrNull { it.level } ?: 1

        // The level badge of the older rows: the level's number on a disc of its colour,
        // drawn at the size the row asks for.
        fun getLevelBadge(context: Context, level: Int, type: LevelType): Drawable =
            LevelBadgeDrawable(context, level, type.sizeDp)

        fun getIcon(context: Context, level: Int, type: LevelType): Drawable = getLevelBadge(context, level, type)

        fun getBadgeDrawable(context: Context, level: Int, type: LevelType): Drawable = getLevelBadge(context, level, type)

        fun getLevelDrawable(context: Context, level: Int, type: LevelType): Drawable = getLevelBadge(context, level, type)

        fun getBadge(context: Context, level: Int, type: LevelType): Drawable = getLevelBadge(context, level, type)
    }

    /** The badge sizes the rows use, in dp. */
    enum class LevelType(val sizeDp: Int) {
        TYPE_14(14), TYPE_16(16), TYPE_20(20), TYPE_40(40), TYPE_60(60)
    }
}
