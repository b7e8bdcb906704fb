/*
 * Holds one chat group as parsed from JSON fields named by the SerializedName keys, and copies it
 * through an Android Parcel. The membership helpers check userMembership's type or status against
 * the companion constants, and the chat-kind helpers compare type the same way. writeToParcel and
 * CREATOR.createFromParcel must write and read every field in exactly the same order. Nullable
 * primitives and lists carry a leading 1/0 presence int. The secondary constructor builds a local
 * 1:1 entry from a search result and marks it with isFakeGroup, which lives outside the primary
 * constructor and so is parcelled last and set separately.
 */
package com.galvibex.android.app.model.chat

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.galvibex.android.app.client.rpc.response.SearchGlobalRpcResponse
import com.galvibex.android.app.model.NewProfile
import com.galvibex.android.app.model.chat.message.BaseMessage
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a no-argument constructor exists, and the secondary constructor
 * relies on it. The last five properties carry no SerializedName.
 */
open class Group(
        @SerializedName("id") var groupId: Int? = null,
        @SerializedName("type") var type: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("description") var description: String? = null,
        @SerializedName("imageUrl") var imageUrl: String? = null,
        @SerializedName("messagesAllowed") var messagesAllowed: Boolean? = null,
        @SerializedName("country") var country: String? = null,
        @SerializedName("language") var language: String? = null,
        @SerializedName("joinedUsersCount") var joinedUsersCount: Int? = null,
        @SerializedName("pairedUser") var pairedUser: NewProfile? = null,
        @SerializedName("pinnedMessage") var pinnedMessage: BaseMessage? = null,
        @SerializedName("lastAdminMessage") var lastAdminMessage: BaseMessage? = null,
        @SerializedName("userMembership") var userMembership: UserMembership? = null,
        @SerializedName("targetUser") var targetUser: NewProfile? = null,
        @SerializedName("targetUserMembership") var targetUserMembership: UserMembership? = null,
        @SerializedName("invitedByUser") var invitedByUser: NewProfile? = null,
        @SerializedName("admins") var admins: ArrayList<GroupUser>? = null,
        @SerializedName("memberPhotos") var memberPhotos: ArrayList<MemberPhoto>? = null,
        @SerializedName("lastMessages") var lastMessages: ArrayList<BaseMessage>? = null,
        var lastTimeOpened: Long = 0L,
        var unread: Boolean = false,
        var membershipType: String? = null,
        var membershipStatus: String? = null,
        var notificationsAllowed: Boolean = false
) : Parcelable {

    // Stays false unless the search-result constructor or CREATOR sets it. It is not part of the
    // primary constructor, so copying through that constructor alone would lose it.
    var isFakeGroup: Boolean = false

    // Each user.user!! throws NullPointerException when the search result has no user. The
    // resulting group has no groupId and an empty membership.
    constructor(user: SearchGlobalRpcResponse.UserResult) : this() {
        type = TYPE_1_TO_1
        name = user.user!!.getFullName()
        imageUrl = user.user!!.photo
        description = "@" + user.user!!.nickName
        isFakeGroup = true
        targetUser = user.user!!
    }

    // A null userMembership gives false. For example, type "admin" or "owner" gives true, and
    // "user" gives false.
    fun amAdminOrOwner(): Boolean {
        return userMembership != null && (userMembership!!.type == Group.TYPE_ADMIN || userMembership!!.type == Group.TYPE_OWNER)
    }

    fun amOwner(): Boolean {
        return userMembership != null && userMembership!!.type == Group.TYPE_OWNER
    }

    // Checks only the membership status, so an owner whose status is "left" is not joined.
    fun amJoined(): Boolean {
        return userMembership != null && userMembership!!.status == Group.STATUS_JOINED
    }

    fun amAdmin(): Boolean {
        return userMembership != null && userMembership!!.type == Group.TYPE_ADMIN
    }

    // TextUtils.equals accepts nulls, so a group with a null type matches none of the three chat
    // kinds.
    fun is1to1chat(): Boolean {
        return TextUtils.equals(type, TYPE_1_TO_1)
    }

    fun isPublicChat(): Boolean {
        return TextUtils.equals(type, TYPE_PUBLIC)
    }

    fun isPrivateChat(): Boolean {
        return TextUtils.equals(type, TYPE_PRIVATE)
    }

    // admins!! throws if the admin list was never set. The scan returns on the first entry whose
    // user id matches.
    fun isAdmin(id: Int): Boolean {
        admins!!.forEach {
            if (it.user.id == id) return true
        }

        return false
    }

    // When several admins share the id, the scan keeps the last one, and at most one entry is
    // removed per call. No match leaves the list unchanged.
    fun removeAdmin(id: Int) {
        var adminToRemove: GroupUser? = null
        admins!!.forEach {
            if (it.user.id == id) adminToRemove = it
        }

        if (adminToRemove != null) {
            admins!!.remove(adminToRemove!!)
        }
    }

    // 0 means the parcelled data holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null values indicator needs special handling.
        parcel.run {
            // A nullable Int is written as a flag followed by the value. For example, groupId 42
            // writes 1 then 42, and null writes only 0. CREATOR reads the flag first to know
            // whether a value follows.
            if (groupId != null) {
                writeInt(1)
                writeInt(groupId!!)
            } else {
                writeInt(0)
            }
            writeString(type)
            writeString(name)
            writeString(description)
            writeString(imageUrl)
            // Boolean? takes two ints: the presence flag, then 1 or 0 for the value.
            if (messagesAllowed != null) {
                writeInt(1)
                writeInt(if (messagesAllowed!!) 1 else 0)
            } else {
                writeInt(0)
            }
            writeString(country)
            writeString(language)
            if (joinedUsersCount != null) {
                writeInt(1)
                writeInt(joinedUsersCount!!)
            } else {
                writeInt(0)
            }
            // writeParcelable records nulls and the concrete class itself, so these seven fields
            // need no presence flag.
            writeParcelable(pairedUser, flags)
            writeParcelable(pinnedMessage, flags)
            writeParcelable(lastAdminMessage, flags)
            writeParcelable(userMembership, flags)
            writeParcelable(targetUser, flags)
            writeParcelable(targetUserMembership, flags)
            writeParcelable(invitedByUser, flags)

            // Lists are written as the flag, the size, then each element. For example, two admins
            // write 1, 2, admin0, admin1. Elements go through their own writeToParcel without a
            // class name, so the reader must rebuild them with the matching CREATOR, and null
            // elements cannot be written.
            if (admins != null) {
                writeInt(1)
                writeInt(admins!!.size)
                admins!!.forEach {
                    it.writeToParcel(this, 0)
                }
            } else {
                writeInt(0)
            }
            if (memberPhotos != null) {
                writeInt(1)
                writeInt(memberPhotos!!.size)
                memberPhotos!!.forEach {
                    it.writeToParcel(this, 0)
                }
            } else {
                writeInt(0)
            }
            if (lastMessages != null) {
                writeInt(1)
                writeInt(lastMessages!!.size)
                // Unlike the other lists, each message goes through writeParcelable, which stores
                // its class name. That lets a BaseMessage subclass be rebuilt as the right type.
                lastMessages!!.forEach {
                    writeParcelable(it, flags)
                }
            } else {
                writeInt(0)
            }

            // Non-null booleans are stored as a single 1/0 int, with no presence flag.
            writeLong(lastTimeOpened)
            writeInt(if (unread) 1 else 0)
            writeString(membershipType)
            writeString(membershipStatus)
            writeInt(if (notificationsAllowed) 1 else 0)
            // Written last because CREATOR reads it after all constructor arguments.
            writeInt(if (isFakeGroup) 1 else 0)
        }
    }

    companion object {

        const val EXTRA_GROUP = "extra_group"

        const val EXTRA_GROUP_ID = "extra_group_id"

        /**
         * The STATUS values are compared with userMembership.status.
         */
        val STATUS_JOINED = "joined"

        val STATUS_INVITED = "invited"

        val STATUS_LEFT = "left"

        val STATUS_DECLINED = "declined"

        val STATUS_BANNED = "banned"

        /**
         * The TYPE_ADMIN, TYPE_USER and TYPE_OWNER values are compared with userMembership.type.
         */
        val TYPE_ADMIN = "admin"

        val TYPE_USER = "user"

        val TYPE_OWNER = "owner"

        val GROUP_TYPE_JOINED = "joined"

        val GROUP_TYPE_INVITED = "invited"

        val GROUP_TYPE_SUGGESTED = "suggested"

        val GROUP_TYPE_BANNED = "banned"

        val GROUP_TYPE_MESSAGE_REQUESTS = "messageRequests"

        /**
         * The chat-kind values are compared with the group's own type field.
         */
        val TYPE_PUBLIC = "public"

        val TYPE_PRIVATE = "private"

        /**
         * The search-result constructor also assigns this value.
         */
        val TYPE_1_TO_1 = "1:1"

        val TAG = "Group"

        val LEAVED_GROUP = 10

        val CHAT_TYPE_OPEN_GROUP = "open group"

        val CHAT_TYPE_CLOSED_GROUP = "closed group"

        val CHAT_TYPE_DIRECT_MESSAGE = "direct message"

        @JvmField
        val CREATOR: Parcelable.Creator<Group> = object : Parcelable.Creator<Group> {
            override fun createFromParcel(parcel: Parcel): Group {
                return parcel.run {
                    // Kotlin evaluates the condition before the branch, so the flag int is
                    // consumed before the value.
                    val groupId = if (readInt() != 0) readInt() else null
                    val type = readString()
                    val name = readString()
                    val description = readString()
                    val imageUrl = readString()
                    val messagesAllowed = if (readInt() != 0) readInt() != 0 else null
                    val country = readString()
                    val language = readString()
                    val joinedUsersCount = if (readInt() != 0) readInt() else null
                    // Group's class loader resolves the class names that writeParcelable stored.
                    val pairedUser = readParcelable<NewProfile>(Group::class.java.classLoader)
                    val pinnedMessage = readParcelable<BaseMessage>(Group::class.java.classLoader)
                    val lastAdminMessage = readParcelable<BaseMessage>(Group::class.java.classLoader)
                    val userMembership = readParcelable<UserMembership>(Group::class.java.classLoader)
                    val targetUser = readParcelable<NewProfile>(Group::class.java.classLoader)
                    val targetUserMembership = readParcelable<UserMembership>(Group::class.java.classLoader)
                    val invitedByUser = readParcelable<NewProfile>(Group::class.java.classLoader)

                    // An empty list (size 0) comes back as an empty list, not null, so null and
                    // empty stay distinct. The counter runs down from size to zero.
                    val admins = if (readInt() != 0) {
                        val size = readInt()
                        var listOfAdmins = ArrayList<GroupUser>(size)
                        var iterator = size
                        while (iterator != 0) {
                            listOfAdmins.add(GroupUser.CREATOR.createFromParcel(this))
                            iterator--
                        }
                        listOfAdmins
                    } else {
                        null
                    }

                    val memberPhotos = if (readInt() != 0) {
                        val size = readInt()
                        var listOfPhotos = ArrayList<MemberPhoto>(size)
                        var iterator = size
                        while (iterator != 0) {
                            listOfPhotos.add(MemberPhoto.CREATOR.createFromParcel(this))
                            iterator--
                        }
                        listOfPhotos
                    } else {
                        null
                    }

                    val lastMessages = if (readInt() != 0) {
                        val size = readInt()
                        var listOfMessages = ArrayList<BaseMessage>(size)
                        var iterator = size
                        while (iterator != 0) {
                            // The !! throws if a stored message reads back as null.
                            listOfMessages.add(readParcelable<BaseMessage>(Group::class.java.classLoader)!!)
                            iterator--
                        }
                        listOfMessages
                    } else {
                        null
                    }

                    val lastTimeOpened = readLong()
                    val unread = readInt() != 0

                    val membershipType = readString()
                    val membershipStatus = readString()
                    val notificationsAllowed = readInt() != 0
                    // Read last to mirror writeToParcel, after every field that feeds the
                    // constructor.
                    val fakeGroup = readInt() != 0

                    // isFakeGroup is not a constructor parameter, so it is applied afterwards with
                    // apply.
                    Group(groupId, type, name, description, imageUrl, messagesAllowed, country,
                            language, joinedUsersCount, pairedUser, pinnedMessage, lastAdminMessage,
                            userMembership, targetUser, targetUserMembership, invitedByUser, admins,
                            memberPhotos, lastMessages, lastTimeOpened, unread, membershipType,
                            membershipStatus, notificationsAllowed).apply { isFakeGroup = fakeGroup }
                }
            }

            // Gives an array of the requested size, with every slot null.
            override fun newArray(size: Int): Array<Group?> = arrayOfNulls(size)
        }
    }
}
