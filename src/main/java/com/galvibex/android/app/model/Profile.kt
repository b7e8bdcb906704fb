/*
 * Holds one user's account and social data and moves it between the backend's JSON (through Gson
 * and the SerializedName keys), the newer API model, Android parcels and the shared preferences.
 * Instances come from Gson, from a NewApiProfile, from a Parcel through CREATOR, or from the
 * companion's factories, which build placeholder and name-only rows. A parcel carries values
 * without names, so writeToParcel and the Parcel constructor must keep the same field order. The
 * companion keeps the signed-in user in a static field backed by a JSON copy in the preferences.
 * loggedInUser loads that copy lazily, while amI, isUserAvailable and updateLevel touch only the
 * in-memory field.
 */
package com.galvibex.android.app.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonParseException
import com.galvibex.android.app.model.profile.NewApiProfile
import com.galvibex.android.app.utility.PrefsUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Open so that subclasses can override isVIP; equality and hashing go by id alone.
 */
open class Profile : Parcelable, Serializable {

    /**
     * Starts as an empty list, but becomes null after reading a parcel whose writer held a null
     * list, so callers check it with hasFavouriteGames.
     */
    var favouriteGames: List<Game>? = ArrayList()

    @JvmField
    var id: Int = 0

    /**
     * Gson fills this from the api_uuid key; it travels in parcels, but the NewApiProfile
     * constructor leaves it null.
     */
    @SerializedName("api_uuid")
    var authToken: String? = null

    /**
     * Kept as an int flag: isPushAllowed treats only 1 as allowed, and setPushAllowed writes 1 or
     * 0.
     */
    @JvmField
    var pushAllowed: Int = 0

    /**
     * Gson maps the username key here, and the NewApiProfile constructor copies personal.username,
     * so the login name and the e-mail share this one field.
     */
    @SerializedName("username")
    @JvmField
    var email: String? = null
    var password: String? = null

    @SerializedName("firstname")
    @JvmField
    var firstName: String? = null

    @SerializedName("lastname")
    @JvmField
    var lastName: String? = null

    @SerializedName("nickname")
    @JvmField
    var nickName: String? = null

    @JvmField
    var photo: String? = null
    @JvmField
    var countryId: String? = null

    @SerializedName("google_id")
    var googleId: String? = null

    @SerializedName("apple_id")
    var appleId: String? = null

    @SerializedName("fbak_uid")
    var accountKitUid: String? = null

    @SerializedName("tw_uid")
    var twitterUid: String? = null

    // The cover the user picked (its id as the old backend sends it); the cover sheet marks it as current
    var coverId: String? = null

    @SerializedName("share_url")
    @JvmField
    var shareUrl: String? = null
    var isNewRegistration: Boolean = false

    @JvmField
    var level: Int = 0

    @SerializedName("global_score")
    @JvmField
    var experience: Int = 0
    var registeredUserId: Int = 0

    @SerializedName("registered")
    var isRegistered: Boolean = false

    @SerializedName("age_range_min")
    var minAgeRange: Int = 0

    @SerializedName("age_range_max")
    var maxAgeRange: Int = 0
    var isJoined: Boolean = false
    var isInvited: Boolean = false

    @SerializedName("battle_diamonds")
    @JvmField
    var battleDiamonds: Int = 0

    @SerializedName("gamee_title")
    var isGameeMaster: Boolean = false

    @SerializedName("last_activity")
    var lastActivity: String? = null

    @SerializedName("phone_prefix")
    var phonePrefix: String? = null

    @SerializedName("phone_hash")
    var phoneHash: String? = null

    /**
     * Gson fills this from the generic type key, so a reaction's type lands in this field.
     */
    @SerializedName("type")
    var reaction: String? = null

    @SerializedName("verified")
    var isVerified: Boolean = false

    @SerializedName("is_email_verified")
    var isVerifiedEmail: Boolean = false
    var searchedTime: Long = 0
    var photoBitmap: Bitmap? = null

    // Stored as 0/1 as delivered by the API
    @SerializedName("is_anonymous")
    private var anonymousFlag: Int = 0

    /**
     * The companion's factories set isEmptyProfile, isPlaceholder and isAllPlaceholder; all of
     * these flags travel in parcels with the rest.
     */
    var isEmptyProfile: Boolean = false
    var isPlaceholder: Boolean = false
    var isAllPlaceholder: Boolean = false
    var placeholderText: String? = null
    var isChecked: Boolean = false
    var isMissingPassword: Boolean = false

    @SerializedName("referral_code")
    var referralCode: String? = null

    /**
     * Every other constructor delegates here, so all property initializers (empty favourites, zero
     * counters, false flags) run before a constructor body overwrites them.
     */
    constructor()

    constructor(isPlaceholder: Boolean) : this() {
        this.isPlaceholder = isPlaceholder
    }

    constructor(id: Int) : this() {
        this.id = id
    }

    /**
     * personal and gamee are force-unwrapped and must be present, or this throws
     * NullPointerException; settings, identities, each identity entry and about are optional and
     * leave the defaults when absent.
     */
    constructor(user: NewApiProfile) : this() {
        id = user.id
        // Without settings, pushAllowed stays 0, so isPushAllowed reports false.
        user.settings?.let { pushAllowed = if (it.isPushAllowed) 1 else 0 }
        email = user.personal!!.username
        firstName = user.personal!!.firstname
        lastName = user.personal!!.lastname
        nickName = user.personal!!.nickname
        photo = user.personal!!.photo
        countryId = user.personal!!.countryId
        isVerified = user.personal!!.isVerified
        user.identities?.google?.let { googleId = it.googleId }
        user.identities?.apple?.let { appleId = it.appleId }
        shareUrl = user.gamee!!.shareUrl
        level = user.gamee!!.level
        experience = user.gamee!!.experience
        // The e-mail, anonymous, new-registration and missing-password flags and referralCode are
        // set only when about is present, even though referralCode itself comes from gamee.
        user.about?.let {
            isVerifiedEmail = it.isEmailVerified
            anonymousFlag = if (it.isAnonymous) 1 else 0
            isNewRegistration = it.isNewRegistration
            referralCode = user.gamee!!.referralCode
            isMissingPassword = it.isMissingPassword
        }
    }

    /**
     * Reads every field in exactly the order writeToParcel writes it; adding, removing or
     * reordering a field on one side only shifts every later read. Booleans come back from a byte,
     * where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this() {
        authToken = parcel.readString()
        id = parcel.readInt()
        pushAllowed = parcel.readInt()
        email = parcel.readString()
        password = parcel.readString()
        firstName = parcel.readString()
        lastName = parcel.readString()
        nickName = parcel.readString()
        photo = parcel.readString()
        countryId = parcel.readString()
        googleId = parcel.readString()
        appleId = parcel.readString()
        accountKitUid = parcel.readString()
        twitterUid = parcel.readString()
        shareUrl = parcel.readString()
        // Gives null when the writer wrote a null list.
        favouriteGames = parcel.createTypedArrayList(Game.CREATOR)
        isNewRegistration = parcel.readByte() != 0.toByte()
        level = parcel.readInt()
        experience = parcel.readInt()
        registeredUserId = parcel.readInt()
        isRegistered = parcel.readByte() != 0.toByte()
        minAgeRange = parcel.readInt()
        maxAgeRange = parcel.readInt()
        isJoined = parcel.readByte() != 0.toByte()
        isInvited = parcel.readByte() != 0.toByte()
        battleDiamonds = parcel.readInt()
        isGameeMaster = parcel.readByte() != 0.toByte()
        lastActivity = parcel.readString()
        phonePrefix = parcel.readString()
        phoneHash = parcel.readString()
        reaction = parcel.readString()
        isVerified = parcel.readByte() != 0.toByte()
        isVerifiedEmail = parcel.readByte() != 0.toByte()
        searchedTime = parcel.readLong()
        photoBitmap = parcel.readParcelable(Bitmap::class.java.classLoader)
        anonymousFlag = parcel.readInt()
        isEmptyProfile = parcel.readByte() != 0.toByte()
        isPlaceholder = parcel.readByte() != 0.toByte()
        isAllPlaceholder = parcel.readByte() != 0.toByte()
        placeholderText = parcel.readString()
        isChecked = parcel.readByte() != 0.toByte()
        isMissingPassword = parcel.readByte() != 0.toByte()
        // age is written last, so it is read last.
        age = parcel.readInt()
    }


    /**
     * Always false here; subclasses may override it.
     */
    open fun isVIP(): Boolean {
        return false
    }


    /**
     * Needs both names and a non-empty last name: "Ann" and "Lee" give "Ann L."; anything else
     * gives an empty string.
     */
    fun getFirstNameWithLastNameOneChar(): String {
        return if (firstName != null && lastName != null && lastName!!.isNotEmpty()) {
            String.format("%s %s.", firstName, lastName!![0])
        } else {
            ""
        }
    }

    /**
     * Checks only for null, so "Ann" with an empty last name gives "Ann " with a trailing space; a
     * missing name gives an empty string.
     */
    fun getFullName(): String {
        return if (firstName != null && lastName != null) {
            String.format("%s %s", firstName, lastName)
        } else {
            ""
        }
    }

    /**
     * False for a null list and for an empty one.
     */
    fun hasFavouriteGames(): Boolean {
        return favouriteGames != null && favouriteGames!!.size > 0
    }

    /**
     * Checks only for null, unlike getFirstNameWithLastNameOneChar, so empty names still count.
     */
    fun hasName(): Boolean {
        return firstName != null && lastName != null
    }

    /**
     * Consistent with equals, which compares only id: id 5 gives 155, and profiles with equal ids
     * hash alike.
     */
    override fun hashCode(): Int {
        return id * 31
    }

    /**
     * Ignores zero and negative amounts: 120 plus 30 gives 150, while 120 plus -10 stays 120.
     */
    fun incrementExperienceBy(exp: Int) {
        if (exp > 0) {
            experience += exp
        }
    }

    fun getLevel(): Int {
        return level
    }

    fun setLevel(level: Int) {
        this.level = level
    }

    /**
     * Any nonzero flag counts as anonymous, so 1 and 2 both give true.
     */
    val isAnonymous: Boolean
        get() = anonymousFlag != 0

    /**
     * Returns the raw stored flag without turning it into a boolean.
     */
    val anonymousValue: Int
        get() = anonymousFlag

    /**
     * Goes through loggedInUser, which may load the stored JSON on first use; gives false when no
     * one is signed in, because a null id never equals an int.
     */
    fun isMyProfile(): Boolean {
        return loggedInUser?.id == id
    }

    /**
     * Only 1 counts, so any other value read from JSON, 2 included, gives false.
     */
    fun isPushAllowed(): Boolean {
        return pushAllowed == 1
    }

    /**
     * Stores the integer as given, without clamping it to 0 or 1.
     */
    fun setAnonymous(isAnonymous: Int) {
        this.anonymousFlag = isAnonymous
    }

    fun setPushAllowed(pushAllowed: Boolean) {
        this.pushAllowed = if (pushAllowed) 1 else 0
    }

    /**
     * Always false for this class.
     */
    fun canCreateBattle(): Boolean {
        return false
    }

    // The older screens' Java getters (the fields above stay @JvmField for the newer
    // callers) and the follow state the old backend sends with each user as "is_follow".
    @SerializedName("is_follow")
    private var following: Boolean = false

    @SerializedName("phone")
    private var phone: String? = null

    @SerializedName("tw_name")
    private var twitterName: String? = null

    @SerializedName("fb_name")
    private var facebookName: String? = null

    @SerializedName("fb_uid")
    private var facebookUid: String? = null

    fun getId(): Int = id
    fun getPhoto(): String? = photo
    fun getNickName(): String? = nickName
    fun getFirstName(): String? = firstName
    fun getLastName(): String? = lastName
    fun getExperience(): Int = experience
    // The user's progress bar stores the experience a game gained
    fun setExperience(experience: Int) {
        this.experience = experience
    }
    /**
     * Backed by the is_follow key; setFollowing changes only this object's field.
     */
    fun isFollowing(): Boolean = following
    fun setFollowing(following: Boolean) {
        this.following = following
    }
    fun getPhone(): String? = phone
    fun getTwitterName(): String? = twitterName
    fun getFacebookName(): String? = facebookName
    fun getFacebookUid(): String? = facebookUid

    // The older sign-up screens' Java setters of the fields above, and the typed e-mail
    fun getEmail(): String? = email
    fun setFirstName(firstName: String?) {
        this.firstName = firstName
    }
    fun setLastName(lastName: String?) {
        this.lastName = lastName
    }
    fun setPhoto(photo: String?) {
        this.photo = photo
    }
    // The Twitter and e-mail sign-up steps set the nickname and e-mail, and the e-mail sign-up the
    // user's age (0 when not given; kept across the step's parcel)
    fun setNickName(nickName: String?) {
        this.nickName = nickName
    }
    fun setEmail(email: String?) {
        this.email = email
    }
    /**
     * Has no SerializedName, so Gson uses the field name. It defaults to 0 and travels as the last
     * int of the parcel.
     */
    var age: Int = 0

    /**
     * Writes the fields in the order the Parcel constructor reads them; password and authToken go
     * into the parcel too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authToken)
        dest.writeInt(id)
        dest.writeInt(pushAllowed)
        dest.writeString(email)
        dest.writeString(password)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(nickName)
        dest.writeString(photo)
        dest.writeString(countryId)
        dest.writeString(googleId)
        dest.writeString(appleId)
        dest.writeString(accountKitUid)
        dest.writeString(twitterUid)
        dest.writeString(shareUrl)
        dest.writeTypedList(favouriteGames)
        dest.writeByte((if (isNewRegistration) 1 else 0).toByte())
        dest.writeInt(level)
        dest.writeInt(experience)
        dest.writeInt(registeredUserId)
        dest.writeByte((if (isRegistered) 1 else 0).toByte())
        dest.writeInt(minAgeRange)
        dest.writeInt(maxAgeRange)
        dest.writeByte((if (isJoined) 1 else 0).toByte())
        dest.writeByte((if (isInvited) 1 else 0).toByte())
        dest.writeInt(battleDiamonds)
        dest.writeByte((if (isGameeMaster) 1 else 0).toByte())
        dest.writeString(lastActivity)
        dest.writeString(phonePrefix)
        dest.writeString(phoneHash)
        dest.writeString(reaction)
        dest.writeByte((if (isVerified) 1 else 0).toByte())
        dest.writeByte((if (isVerifiedEmail) 1 else 0).toByte())
        dest.writeLong(searchedTime)
        // A null bitmap is written as a null marker, which readParcelable turns back into null.
        dest.writeParcelable(photoBitmap, flags)
        dest.writeInt(anonymousFlag)
        dest.writeByte((if (isEmptyProfile) 1 else 0).toByte())
        dest.writeByte((if (isPlaceholder) 1 else 0).toByte())
        dest.writeByte((if (isAllPlaceholder) 1 else 0).toByte())
        dest.writeString(placeholderText)
        dest.writeByte((if (isChecked) 1 else 0).toByte())
        dest.writeByte((if (isMissingPassword) 1 else 0).toByte())
        dest.writeInt(age)
    }

    /**
     * 0 means no special objects, such as file descriptors, are flattened into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Profiles are equal when they share an id, even if every other field differs; null and
     * non-Profile values give false. Two fresh profiles with the default id 0 are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Profile) {
            return false
        }
        return if (this === other) {
            true
        } else id == other.id
    }

    // The friends-found activity row shows how many follow the user who joined; the
    // battle cards show the same for the battle's author (a Profile), so it stands here for both.
    @SerializedName("followersCount")
    var followersCount: Int = 0

    // How many users this one follows (the friends screen stops its suggestions notice past three)
    @SerializedName("followingCount")
    var followingCount: Int = 0

    // The older profile header: the bio and site shown once verified, whether this user
    // follows the signed-in one, and whether the user's level has a title to show beside it
    @SerializedName("verified_bio")
    var verifiedBio: String? = null

    @SerializedName("verified_url")
    var verifiedUrl: String? = null

    @SerializedName("follows_me")
    var isFollowsMe: Boolean = false

    /**
     * True when LevelHelper returns a non-empty title for the current level; a null or empty title
     * gives false.
     */
    fun hasLevelTitle(): Boolean = !com.galvibex.android.app.common.LevelHelper.getLevelTitle(getLevel()).isNullOrEmpty()

    // The oldest own profile's lists: the last results, the user's stories and, when there are
    // no stories, the latest activities (scores)
    @SerializedName("last_results")
    var lastResults: List<LastResult>? = null

    @SerializedName("stories")
    var stories: List<Story>? = null

    @SerializedName("activities")
    var activities: List<Score>? = null

    /**
     * Each of these checks gives false for a null list and for an empty one.
     */
    fun hasLastResults(): Boolean = !lastResults.isNullOrEmpty()

    fun hasStories(): Boolean = !stories.isNullOrEmpty()

    fun hasActivities(): Boolean = !activities.isNullOrEmpty()

    /**
     * Holds the row factories, the cached signed-in user and the Parcelable creator.
     */
    companion object {

        // An empty place of the leaderboards' top three (shown as a find-friends card).
        @JvmStatic
        fun createPlaceholder(): Profile = Profile(true)

        // The challenge dialog's friends row while it loads (count empty places), and its
        // "all followers" entry.
        @JvmStatic
        fun createPlaceholders(count: Int): List<Profile> = List(count) { Profile(true) }

        // Only isAllPlaceholder is set here; isPlaceholder stays false, unlike the profiles from
        // createPlaceholder.
        @JvmStatic
        fun createAllPlaceholder(): Profile = Profile().also { it.isAllPlaceholder = true }

        // The "select all" row of the battle invitation list, a profile that is only a name.
        @JvmStatic
        fun createEmptyProfile(name: String?): Profile = Profile().also {
            // The name goes into nickName. The id stays 0, so this profile equals any other
            // profile whose id is 0.
            it.nickName = name
            it.isEmptyProfile = true
        }

        // In-memory copy of the signed-in user; it stays null until loggedInUser is read or set.
        private var sLoggedInUser: Profile? = null

        // Cached in memory, persisted as JSON in the shared preferences
        @JvmStatic
        var loggedInUser: Profile?
            get() {
                // Loads from the preferences only while the cache is empty, so later reads return
                // the same object without parsing again. When the stored JSON cannot be parsed,
                // the cache stays null and the next read tries again.
                if (sLoggedInUser == null) {
                    val gson = Gson()
                    val json = PrefsUtils.getPrefs().getString(
                        "extra_profile", ""
                    )
                    try {
                        sLoggedInUser = gson.fromJson(json, Profile::class.java)
                    } catch (ex: JsonParseException) {
                        sLoggedInUser = null
                    }
                }
                return sLoggedInUser
            }
            set(profile) {
                // Updates the cache first and then stores the JSON with apply, which writes in the
                // background, so the in-memory copy is current before the write completes.
                sLoggedInUser = profile
                val gson = Gson()
                val json = gson.toJson(profile)
                PrefsUtils.getPrefs().edit().putString("extra_profile", json)
                    .apply()
            }

        // The older settings rows and profile screen ask whether the signed-in user is a guest.
        @JvmStatic
        fun isAnonymousMode(): Boolean = loggedInUser?.isAnonymous == true

        // Rebuilds each profile through the Parcel constructor; newArray returns an array of nulls
        // of the requested size.
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> =
            object : Parcelable.Creator<Profile> {
                override fun createFromParcel(source: Parcel): Profile {
                    return Profile(source)
                }

                override fun newArray(size: Int): Array<Profile?> {
                    return arrayOfNulls(size)
                }
            }

        // Reads only the cache, never the stored JSON, so it gives false until loggedInUser has
        // been read or set in this process; isMyId loads the stored copy first.
        fun amI(id: Int): Boolean {
            return sLoggedInUser?.id == id
        }

        // Builds a new profile with fixed sample values on each access and keeps no reference to
        // it.
        val testInstance: Profile
            get() {
                val profile = Profile()
                profile.id = 1
                profile.firstName = "John"
                profile.lastName = "Doe"
                profile.nickName = "johndoe"
                profile.photo = "https://i.pravatar.cc/300"
                profile.level = 1
                profile.experience = 1
                profile.isVerified = true
                profile.isVerifiedEmail = true
                return profile
            }

        // Like amI, checks only the cache, so a user saved in the preferences but not yet loaded
        // gives false.
        @JvmStatic
        val isUserAvailable: Boolean
            get() = sLoggedInUser != null

        // Goes through loggedInUser, so it may load the stored JSON first; gives false when no
        // user is stored.
        fun isMyId(id: Int): Boolean {
            return loggedInUser?.id == id
        }

        // Changes only the cached object, and does nothing when no user is cached. The stored JSON
        // keeps the old level until loggedInUser is set again.
        fun updateLevel(level: Int) {
            sLoggedInUser?.let { it.level = level }
        }
    }
}
