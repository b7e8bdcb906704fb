package com.galvibex.android.app.adapter

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.client.rpc.request.MessageRpcRequest
import com.galvibex.android.app.model.ChallengeApp
import com.galvibex.android.app.model.Game
import com.galvibex.android.app.model.NewBattle
import com.galvibex.android.app.ui.activity.ShareActivity

/**
 * Base of the share screens' lists: the chats a game, a game story or a battle is sent into (the
 * user's groups and conversations, and people). Sending to a row builds the chat message the share
 * type carries (a game, a game story, a battle or a battle's result, with the share's text) and
 * hands it to the screen (ShareCallback.sendMessage); a row sent to shows as sent.
 */
abstract class ShareListAdapter(
    protected val activity: Activity,
    protected val type: ShareActivity.ShareType,
    protected val game: Game?,
    protected val battle: NewBattle?,
    protected val callback: ShareCallback,
    protected val text: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What the share screens do for their lists. */
    interface ShareCallback {
        /** chatType: 0 a group, 1 a person; destination: the row's place in the list. */
        fun sendMessage(messageRequest: MessageRpcRequest, position: Int, count: Int)

        fun setLoading(toShow: Boolean)

        fun inviteAllFollowers(message: String)

        fun shareApplication(item: ChallengeApp)
    }

    /** The chats sent to on this screen ("g<id>" a group, "u<id>" a person). */
    protected val sent = HashSet<String>()

    protected var storyInitData: String? = null
    protected var storyPicture: String? = null

    fun setStoryData(initData: String?, picture: String?) {
        storyInitData = initData
        storyPicture = picture
    }

    /** The message this share sends into a group (groupId) or to a person (targetUserId). */
    fun buildMessage(groupId: Int?, targetUserId: Int?): MessageRpcRequest {
        val messageText = if (text.isNullOrEmpty()) null else text
        return when (type) {
            ShareActivity.ShareType.TYPE_SHARE_GAME -> MessageRpcRequest(groupId, targetUserId, "game", messageText, game?.id)
            ShareActivity.ShareType.TYPE_SHARE_GAME_STORY -> MessageRpcRequest(groupId, targetUserId, "gameStory", messageText, game?.id)
            ShareActivity.ShareType.TYPE_SHARE_BATTLE -> MessageRpcRequest(groupId, targetUserId, "battle", messageText, null, battle?.id)
            ShareActivity.ShareType.TYPE_SHARE_BATTLE_RESULT -> MessageRpcRequest(groupId, targetUserId, "battleResult", messageText, null, battle?.id)
        }
    }

    /** Sends this share into a chat once; the row then shows as sent. */
    protected fun send(key: String, groupId: Int?, targetUserId: Int?, chatType: Int, position: Int) {
        if (!sent.add(key)) {
            return
        }
        callback.sendMessage(buildMessage(groupId, targetUserId), chatType, position)
        notifyItemChanged(position)
    }

    fun isSent(key: String): Boolean = sent.contains(key)
}
