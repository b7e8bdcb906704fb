/*
 * Holds one game as Gson reads it from JSON and passes it between Android components as a
 * Parcelable. It can be built from a Parcel, from the older Game model, or from a Quest, which
 * sets only the id and name. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, so any field added to one needs the same slot in the other. The list
 * rows read genres, tier, unlock state, price and thumbnail through the getters below.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import com.galvibex.android.core.model.NewRelease
import com.galvibex.android.core.model.MiniMissions

@StabilityInferred(parameters = 0)
class NewGame() : Parcelable, Serializable {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("gamepadId")
    var gamepadId: Int = 0

    @SerializedName("image")
    var image: String? = null

    @SerializedName("gamePlays")
    var gamePlays = 0

    @SerializedName("socialsImage")
    var socialsImage: String? = null

    @SerializedName("release")
    var release: NewRelease? = null

    @SerializedName("myScore")
    var myScore = 0

    @SerializedName("tag")
    var tag: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("currentMiniMissions")
    var currentMiniMissions: MiniMissions? = null

    var downloadProgress = 0
    var searchedTime = 0L
    var isRandomPlaceholder = false
    var justFinishedMiniMission = false
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads each value in the order writeToParcel writes it, so a missing or reordered read shifts
     * every later value. Each boolean comes back from a single byte, and any nonzero byte means
     * true.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        code = parcel.readString()
        gamepadId = parcel.readInt()
        image = parcel.readString()
        gamePlays = parcel.readInt()
        socialsImage = parcel.readString()
        release = parcel.readParcelable(NewRelease::class.java.classLoader)
        myScore = parcel.readInt()
        tag = parcel.readString()
        searchedTime = parcel.readLong()
        isRandomPlaceholder = (parcel.readByte() != 0.toByte())
        justFinishedMiniMission = (parcel.readByte() != 0.toByte())
        url = parcel.readString()
        genres = mutableListOf<Genre>().also { parcel.readList(it, Genre::class.java.classLoader) }
        myTier = parcel.readInt()
        alreadyUnlocked = (parcel.readByte() != 0.toByte())
        priceToOpen = parcel.readInt()
        thumbUrl = parcel.readString()
    }

    constructor(game: Game) : this() {
        id = game.id
        name = game.name
        code = game.code
        gamepadId = game.gamePadId
        image = game.image
        gamePlays = game.gamePlays
        // Game's release number, size and package string are packed into one NewRelease.
        release = NewRelease(game.releaseNumber, game.releaseSize, game.packageString)
        myScore = game.myScore
        tag = game.tag
        // The game rows read these as the Game carries them
        genres = game.genres
        alreadyUnlocked = game.isAlreadyUnlocked()
        priceToOpen = game.getPriceToOpen()
        myTier = game.getMyTier()
    }

    constructor(quest: Quest) : this() {
        // Throws when targetId is null. Going through Double truncates a fractional id toward
        // zero, so 42.9 becomes 42.
        id = quest.targetId!!.toDouble().toInt()
        // Any failure, such as a null localizable, null params or an empty params list, leaves the
        // name as an empty string rather than null.
        try {
            name = quest.localizable!!.params!![0]
        } catch (e: Exception) {
            name = ""
        }
    }

    /**
     * Counts the achieved entries in currentMiniMissions and gives 0 when there are no mini
     * missions or their list is null. With three entries of which two are achieved, it returns 2.
     * A null entry in the list throws.
     */
    val completedMiniMissionsCount: Int
        get() {
            var miniMissionCount = 0
            val miniMission = currentMiniMissions
            if (miniMission == null) return miniMissionCount
            for (item in miniMission.miniMissions ?: return miniMissionCount) {
                if (item!!.achieved) {
                    miniMissionCount++
                }
            }
            return miniMissionCount
        }

    /**
     * Writes each boolean as one byte, 1 or 0, and writes release as a nested Parcelable.
     * currentMiniMissions and downloadProgress are not written, so a copy rebuilt from the Parcel
     * has them at null and 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeInt(gamepadId)
        parcel.writeString(image)
        parcel.writeInt(gamePlays)
        parcel.writeString(socialsImage)
        parcel.writeParcelable(release, flags)
        parcel.writeInt(myScore)
        parcel.writeString(tag)
        parcel.writeLong(searchedTime)
        parcel.writeByte((if (isRandomPlaceholder) 1 else 0).toByte())
        parcel.writeByte((if (justFinishedMiniMission) 1 else 0).toByte())
        parcel.writeString(url)
        parcel.writeList(genres)
        parcel.writeInt(myTier)
        parcel.writeByte((if (alreadyUnlocked) 1 else 0).toByte())
        parcel.writeInt(priceToOpen)
        parcel.writeString(thumbUrl)
    }

    // What the game-list rows (bottom sheets, pick-a-game, battle cards) read, as the older
    // Game has it: the genres' names for the category line, the tier reached, the unlock state and
    // gem price of an early-access/premium game, and the card thumbnail (the image when none).
    @SerializedName("genres")
    var genres: List<Genre> = mutableListOf()

    @SerializedName("myTier")
    private var myTier = 0

    @SerializedName("alreadyUnlocked")
    private var alreadyUnlocked = false

    @SerializedName("priceToOpen")
    private var priceToOpen = 0

    @SerializedName("thumb")
    private var thumbUrl: String? = null

    /**
     * Skips genres whose name is null, so the result can be shorter than genres.
     */
    fun getGenresNames(): List<String> = genres.mapNotNull { it.name }

    fun getMyTier(): Int = myTier

    // The games sheet takes a listed game's tier from a newer page
    fun setMyTier(tier: Int) {
        myTier = tier
    }

    fun isAlreadyUnlocked(): Boolean = alreadyUnlocked

    fun getPriceToOpen(): Int = priceToOpen

    /**
     * Falls back to image only when thumbUrl is null; an empty thumbUrl is still returned.
     */
    fun getThumb(): String? = thumbUrl ?: image

    /**
     * Android looks up the companion named CREATOR to rebuild NewGame objects, and newArray gives
     * an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<NewGame> {
        override fun createFromParcel(parcel: Parcel): NewGame {
            return NewGame(parcel)
        }

        override fun newArray(size: Int): Array<NewGame?> {
            return arrayOfNulls(size)
        }
    }
}
