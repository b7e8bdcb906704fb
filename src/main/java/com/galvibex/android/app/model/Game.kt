/*
 * Holds one game as the server sends it, filled by Gson through its @SerializedName keys or built
 * from a NewGame, and carries it between screens as a Parcelable. writeToParcel and the Parcel
 * constructor must stay in step field by field, because each value is read back by position. The
 * same Parcel round trip also produces the independent copy that getCopyOfGameWithoutDeveloper
 * returns. Identity is the numeric id alone, so equals and hashCode treat two loads of the same
 * game as one. Small mutators adjust the favourite and invitation counts in place, and derived
 * getters give the thumbnail, lock state, genre names and a Developer view.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import com.galvibex.android.core.model.Release
import com.galvibex.android.core.model.NewRelease

@StabilityInferred(parameters = 0) class Game() : Parcelable, Serializable {
    @JvmField
    var id = 0

    @SerializedName("is_featured")
    var featured = 0
    var name: String? = null
    var code: String? = null
    var description: String? = null
    var status: String? = null
    var modified: String? = null
    var image: String? = null
    var logo: String? = null

    @SerializedName("package")
    var packageString: String? = null
    var release: Release? = null

    @SerializedName("high_score")
    var highScore: Score? = null
    var myScore = 0
    var releaseSize: Long = 0
    var gamePlays = 0
    var favourites = 0
    /**
     * Not written to the Parcel, so a parcelled or copied Game comes back with 0 here.
     */
    var downloadProgress = 0
    var feedPromo = 0
    var highScoreId = 0
    var maxScoreEstimate = 0

    @SerializedName("one_experience_point")
    var experiencePoint = 0

    @SerializedName("gamepad_id")
    var gamePadId = 0
    var developerId = 0
    /**
     * releaseNumber, customVersion and isRandomPlaceholder have private setters: inside this class
     * only the NewGame constructor and the Parcel constructor assign them.
     */
    var releaseNumber = 0
        private set
    var customVersion: String? = null
        private set
    var usersNotified = 0
    var shortUrl: String? = null

    @SerializedName("i_need_invitations")
    var invitationsToNeed = 0

    @SerializedName("battle_promo")
    var isBattlePromo = false

    @SerializedName("tag")
    var tag: String? = null

    private var initDataAvailable = false
    var isPlaceholder = false
    /**
     * Starts as an empty list and is not written to the Parcel, so a parcelled copy has no genres
     * and getGenresNames on it returns an empty list.
     */
    var genres: List<Genre> = mutableListOf()
    var minInvitations = 0
    private var adType: String? = null
    var adUnitId: String? = null
    var developerName: String? = null
    var developerLogo: String? = null
    var isDeveloperFollowed = false
    var developerGames = 0
    /**
     * Nullable: writeTypedList records a null list as null, and createTypedArrayList with
     * Score.CREATOR reads it back as null, so null survives a round trip.
     */
    var myFollowingScores: List<Score>? = mutableListOf()
    var imageId = 0
    var searchedTime: Long = 0
    var isRandomPlaceholder = false
        private set

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so this never returns null: an
     * unset adType gives "".
     */
    fun getAdType(): String? {
        return if (!TextUtils.isEmpty(adType)) adType else ""
    }

    fun setAdType(adType: String?) {
        this.adType = adType
    }

    // What the older game rows read: the id for Java callers, the user's favourite flag
    // (the old backend's "is_favourite"), the card thumbnail (the image when the game has none),
    // an early-access/premium game's unlock state and gem price, and its developer.
    @SerializedName("is_favourite")
    private var favoured = false

    @SerializedName("thumb")
    private var thumbUrl: String? = null

    @SerializedName("already_unlocked")
    private var alreadyUnlocked = false

    @SerializedName("price_to_open")
    private var priceToOpen = 0

    fun getId(): Int = id

    fun isFavoured(): Boolean = favoured

    fun setFavoured(favoured: Boolean) {
        this.favoured = favoured
    }

    /**
     * Falls back to image only when thumbUrl is null; an empty thumb string is returned as it is.
     */
    fun getThumb(): String? = thumbUrl ?: image

    fun isAlreadyUnlocked(): Boolean = alreadyUnlocked

    fun getPriceToOpen(): Int = priceToOpen

    // An early-access game's time until it opens to everyone, as the server words it.
    @SerializedName("time_to_unlock")
    private var timeToUnlock: String? = null

    fun getTimeToUnlock(): String? = timeToUnlock

    // A game the user can't play yet (one to buy with gems or to unlock with invitations,
    // and not unlocked): the story rows show its picture blurred with the locked play icon.
    fun isLocked(): Boolean = !alreadyUnlocked && (priceToOpen > 0 || invitationsToNeed > 0)

    // The game rows' category line (the genres' names) and the tier the player reached in
    // the game (the old backend's "my_tier").
    @SerializedName("my_tier")
    private var myTier = 0

    fun getGenresNames(): List<String> = genres.mapNotNull { it.name }

    fun getMyTier(): Int = myTier

    /**
     * Builds a new Developer on every call from the three flat developer fields, so changes made
     * to the returned object never reach this Game.
     */
    fun getDeveloper(): Developer = Developer(developerName).also {
        it.id = developerId
        it.logo = developerLogo
    }

    /**
     * Floors at zero: with favourites at 0 the call does nothing, so the count never goes
     * negative. incrementFavourites below has no upper bound.
     */
    fun decrementFavourites() {
        if (favourites > 0) {
            favourites--
        }
    }

    fun incrementFavourites() {
        favourites++
    }

    /**
     * Subtracts only when the whole count fits. With invitationsToNeed 3, a count of 2 leaves 1,
     * while a count of 5 leaves it at 3 rather than clamping to 0.
     */
    fun decrementInvitationsBy(count: Int) {
        if (count <= invitationsToNeed) invitationsToNeed = invitationsToNeed - count
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcel constructor reads these values back strictly in this order. Any field added,
     * removed or moved here must change at the same spot there, or every later value lands in the
     * wrong field. Booleans are written as a single byte, 1 or 0. genres, downloadProgress and
     * initDataAvailable are not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(code)
        dest.writeString(description)
        dest.writeString(status)
        dest.writeInt(featured)
        dest.writeString(modified)
        dest.writeString(image)
        dest.writeString(logo)
        dest.writeString(packageString)
        // writeParcelable accepts a null release or highScore, and readParcelable returns that
        // null on the way back.
        dest.writeParcelable(release, flags)
        dest.writeParcelable(highScore, flags)
        dest.writeInt(myScore)
        dest.writeLong(releaseSize)
        dest.writeInt(gamePlays)
        dest.writeInt(favourites)
        dest.writeInt(feedPromo)
        dest.writeInt(highScoreId)
        dest.writeInt(maxScoreEstimate)
        dest.writeInt(experiencePoint)
        dest.writeInt(gamePadId)
        dest.writeInt(developerId)
        dest.writeInt(releaseNumber)
        dest.writeString(customVersion)
        dest.writeTypedList(myFollowingScores)
        dest.writeInt(usersNotified)
        dest.writeString(shortUrl)
        dest.writeInt(minInvitations)
        dest.writeInt(invitationsToNeed)
        dest.writeByte(if (isBattlePromo) 1.toByte() else 0.toByte())
        dest.writeByte(if (isPlaceholder) 1.toByte() else 0.toByte())
        dest.writeString(adType)
        dest.writeString(adUnitId)
        dest.writeString(developerName)
        dest.writeString(developerLogo)
        dest.writeByte(if (isDeveloperFollowed) 1.toByte() else 0.toByte())
        dest.writeInt(developerGames)
        dest.writeInt(imageId)
        dest.writeLong(searchedTime)
        dest.writeByte(if (isRandomPlaceholder) 1.toByte() else 0.toByte())
        dest.writeString(tag)
        dest.writeByte(if (favoured) 1.toByte() else 0.toByte())
        dest.writeString(thumbUrl)
        dest.writeByte(if (alreadyUnlocked) 1.toByte() else 0.toByte())
        dest.writeInt(priceToOpen)
        dest.writeString(timeToUnlock)
        dest.writeInt(myTier)
    }

    /**
     * Compares ids only, whatever the other fields hold, so two separately loaded Game objects
     * with id 7 are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is Game && (this === other || other.id == this.id)
    }

    /**
     * Depends only on id, which keeps it consistent with equals: id 7 hashes to 217.
     */
    override fun hashCode(): Int {
        return id * 31
    }

    /**
     * Must read in exactly the order writeToParcel writes. The Release and Score class loaders let
     * readParcelable rebuild those nested objects.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        code = parcel.readString()
        description = parcel.readString()
        status = parcel.readString()
        featured = parcel.readInt()
        modified = parcel.readString()
        image = parcel.readString()
        logo = parcel.readString()
        packageString = parcel.readString()
        release = parcel.readParcelable(Release::class.java.classLoader)
        highScore = parcel.readParcelable(Score::class.java.classLoader)
        myScore = parcel.readInt()
        releaseSize = parcel.readLong()
        gamePlays = parcel.readInt()
        favourites = parcel.readInt()
        feedPromo = parcel.readInt()
        highScoreId = parcel.readInt()
        maxScoreEstimate = parcel.readInt()
        experiencePoint = parcel.readInt()
        gamePadId = parcel.readInt()
        developerId = parcel.readInt()
        releaseNumber = parcel.readInt()
        customVersion = parcel.readString()
        myFollowingScores = parcel.createTypedArrayList(Score.CREATOR)
        usersNotified = parcel.readInt()
        shortUrl = parcel.readString()
        minInvitations = parcel.readInt()
        invitationsToNeed = parcel.readInt()
        isBattlePromo = parcel.readByte().toInt() != 0
        isPlaceholder = parcel.readByte().toInt() != 0
        adType = parcel.readString()
        adUnitId = parcel.readString()
        developerName = parcel.readString()
        developerLogo = parcel.readString()
        isDeveloperFollowed = parcel.readByte().toInt() != 0
        developerGames = parcel.readInt()
        imageId = parcel.readInt()
        searchedTime = parcel.readLong()
        isRandomPlaceholder = parcel.readByte().toInt() != 0
        tag = parcel.readString()
        favoured = parcel.readByte().toInt() != 0
        thumbUrl = parcel.readString()
        alreadyUnlocked = parcel.readByte().toInt() != 0
        priceToOpen = parcel.readInt()
        timeToUnlock = parcel.readString()
        myTier = parcel.readInt()
    }

    companion object {
        const val TAG_UPDATED = "updated"
        const val TAG_PREMIUM = "premium"
        const val TAG_NEW_GAME = "new"
        const val TAG_EARLY_ACCESS = "early_access"
        const val BUG = "bug"

        @JvmField
        val CREATOR: Parcelable.Creator<Game> = object : Parcelable.Creator<Game> {
            override fun createFromParcel(parcel: Parcel): Game {
                return Game(parcel)
            }

            override fun newArray(size: Int): Array<Game?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Converts each NewGame in order through the NewGame constructor; an empty input gives an
         * empty list.
         */
        fun convertNewGamesToGame(newGames: List<NewGame>): List<Game> {
            val games: MutableList<Game> = ArrayList()
            var game: Game
            for (newGame in newGames) {
                game = Game(newGame)
                games.add(game)
            }
            return games
        }
    }

    /**
     * Copies only the fields a NewGame supplies, and every other field keeps its default. A
     * missing release gives an empty packageString, a releaseNumber of 0 and a releaseSize of 0.
     */
    constructor(newGame: NewGame) : this() {
        id = newGame.id
        name = newGame.name
        code = newGame.code
        gamePadId = newGame.gamepadId
        image = newGame.image
        gamePlays = newGame.gamePlays
        myScore = newGame.myScore
        tag = newGame.tag

        packageString = (newGame.release
            ?.installPackage ?: "")
        releaseNumber = newGame.release?.number ?: 0
        releaseSize = newGame.release?.size ?: 0
    }

    // The game menu hands the rankings screen a copy of the game without its developer
    fun getCopyOfGameWithoutDeveloper(): Game {
        // Parcel.obtain takes a pooled Parcel; the recycle in finally returns it to the pool even
        // if reading it back throws.
        val parcel = Parcel.obtain()
        try {
            writeToParcel(parcel, 0)
            // Rewinds the Parcel to its start so the new Game reads from the first written value;
            // without this step, reading would begin after the written data.
            parcel.setDataPosition(0)
            // Release and Score are rebuilt from the Parcel, so clearing fields on the copy leaves
            // this Game untouched. The copy keeps isDeveloperFollowed but has no genres and a
            // downloadProgress of 0.
            return Game(parcel).also {
                it.developerId = 0
                it.developerName = null
                it.developerLogo = null
                it.developerGames = 0
            }
        } finally {
            parcel.recycle()
        }
    }
}
