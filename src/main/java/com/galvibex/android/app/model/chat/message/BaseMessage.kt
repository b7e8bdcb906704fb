/*
 * Holds the fields and display methods shared by every chat message, and has Gson decode one JSON
 * shape into six concrete subclasses. Gson picks the subclass from the "type" label and fills the
 * serialized fields. Screens then ask the instance for its text, image and pinned title through
 * the abstract methods.
 */
package com.galvibex.android.app.model.chat.message

import android.os.Parcelable
import com.galvibex.android.app.model.chat.ChatUser
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

// The RPC replies (a group's lastMessages and pinnedMessage, a chat's messages) read each message as the
// class its "type" names, the labels the screens register (NewMessageActivity, ShareActivity).
@JsonAdapter(BaseMessage.Types::class)
abstract class BaseMessage : Parcelable, Serializable {
    class Types : com.google.gson.TypeAdapterFactory by com.galvibex.android.app.adapter.RuntimeTypeAdapterFactory
        .of(BaseMessage::class.java, "type").registerSubtype(TextMessage::class.java, "text")
        .registerSubtype(GameMessage::class.java, "game").registerSubtype(BattleMessage::class.java, "battle")
        .registerSubtype(GameStoryMessage::class.java, "gameStory").registerSubtype(BattleResultMessage::class.java, "battleResult")
        .registerSubtype(UserJoinedGroupMessage::class.java, "userJoinedGroup")

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("groupId")
    var groupId: Int = 0

    @SerializedName("createdTime")
    var createdTime: String? = null

    @SerializedName("user")
    var user: ChatUser? = null

    /**
     * The getter never reads the backing field and derives the value from the runtime class
     * instead. The assignments in subclass init blocks therefore do not change what is read, and
     * any subclass not listed falls back to TEXT.
     */
    var messageType: MessageType? = null
        get() = when (this) {
            is TextMessage -> MessageType.TEXT
            is GameMessage -> MessageType.GAME
            is BattleMessage -> MessageType.BATTLE
            is UserJoinedGroupMessage -> MessageType.USER_JOINED_GROUP
            is GameStoryMessage -> MessageType.GAME_STORY
            is BattleResultMessage -> MessageType.BATTLE_RESULT
            else -> MessageType.TEXT
        }

    var messageState: MessageState? = null
    var sendingId: String? = null
    private val TYPE_TEXT = "text"
    private val TYPE_GAME = "game"
    private val TYPE_BATTLE = "battle"
    private val TYPE_USER_JOINED_GROUP = "userJoinedGroup"
    private val TYPE_GAME_STORY = "gameStory"
    private val TYPE_BATTLE_RESULT = "battleResult"
    @SerializedName("type")
    var type: String? = null

    abstract fun getPinnedMessageTitle(): String

    abstract fun getMessageText(): String

    abstract fun getImage(): String?

    abstract fun getMessageTypeName(): String

    enum class MessageType {
        TEXT, GAME, BATTLE, USER_JOINED_GROUP, GAME_STORY, BATTLE_RESULT
    }

    enum class MessageState {
        SENDING, SENT, ERROR
    }
}
