/*
 * Holds the group and a Chat built from its id; the Chat's LiveData feeds the adapter, and every
 * change to the message list goes through Chat. Each outgoing message gets a random sendingId and
 * is shown at once. Its request is recorded in chat.sendingRequests under that id until the server
 * answers. Success calls messageWasSent; failure calls messageWasntSent and moveToPending, and a
 * tap on the state looks the request up in chat.requestsToSentAgain by the same id. The host calls
 * the public on* methods and shareGame. All subscriptions share one CompositeDisposable.
 */
package com.galvibex.android.app.ui.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ChatMessageAdapter
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.client.chat.request.SendingRequest
import com.galvibex.android.app.client.rpc.request.GetMessagesRequest
import com.galvibex.android.app.client.rpc.request.MessageRpcRequest
import com.galvibex.android.app.client.rpc.response.CreateGroupRpcResponse
import com.galvibex.android.app.client.rpc.response.GetMessagesRpcResponse
import com.galvibex.android.app.client.rpc.response.MessageRpcResponse
import com.galvibex.android.app.helper.listener.ItemClickListener
import com.galvibex.android.app.helper.listener.ItemClickListener2
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.model.chat.Chat
import com.galvibex.android.app.model.chat.ChatUser
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.model.chat.message.BaseMessage
import com.galvibex.android.app.model.chat.message.GameMessage
import com.galvibex.android.app.model.chat.message.TextMessage
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.galvibex.android.app.util.DateFormatter
import com.galvibex.android.app.util.Toaster
import com.galvibex.android.app.utility.Utility
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.UUID

/**
 * A group's chat: its latest messages (group.getMessages) and the send box. A message shows at once as
 * sending and is marked sent or not sent by the server's answer (group.sendMessage); a failed one is sent
 * again by a tap on its state. In a conversation the server doesn't know yet (fake 1:1 group) the first
 * message goes to the other user and opens it. Answering a message request accepts it: the screen's
 * result is then ResultCodes.accepted().
 */
class ChatFragment : Fragment() {

    /**
     * Replaced by onGroupInfoLoaded and changed in place by submit when a fake group becomes real,
     * so the helpers read it afresh on each call.
     */
    private lateinit var group: Group
    private lateinit var openFrom: String
    private lateinit var chat: Chat
    private var adapter: ChatMessageAdapter? = null
    /**
     * Blocks a second load. onChatShown clears it to force a reload, and a failed load clears it
     * so the next call retries. onFakeGroupCreated sets it because the server has nothing to load.
     */
    private var messagesLoaded = false
    /**
     * Takes every getMessages and sendMessage subscription; onDestroy clears it, which disposes
     * the ones still running.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        group = requireArguments().getParcelable(Group.EXTRA_GROUP)!!
        openFrom = requireArguments().getString(EXTRA_OPEN_FROM) ?: ""
        // A null groupId gives a Chat for id 0.
        chat = Chat(group.groupId ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.messagesList)!!
        // Anchors the items at the bottom, the same end the observer scrolls to.
        list.layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        // A long press copies the message text. The trailing listener gets a tap on a message's
        // send state; resend ignores messages that have no waiting request.
        adapter = ChatMessageAdapter(requireContext(), object : ItemClickListener<BaseMessage> {
            override fun onItemClick(item: BaseMessage, position: Int) {}

            override fun onItemLongClick(item: BaseMessage, position: Int) {
                copyText(item)
            }
        }, Profile.loggedInUser?.id ?: 0, ScreenName("chat", group.type, openFrom), true, group,
            ItemClickListener2 { item, _ -> resend(item) })
        list.adapter = adapter

        chat.messages.observe(viewLifecycleOwner) { messages ->
            adapter!!.setItems(messages)
            // Skipped for an empty list, where size - 1 would be -1.
            if (messages.isNotEmpty()) list.scrollToPosition(messages.size - 1)
        }
        // Only one message's state changed, so the rows are redrawn without replacing the list.
        chat.messageToUpdate.observe(viewLifecycleOwner) { adapter!!.notifyDataSetChanged() }

        view.findViewById<View>(R.id.sendButton)!!.setOnClickListener { sendText() }
        updateInput()
        // A fake group has no server id, so this returns at once for it.
        loadMessages()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    fun onBackPressed() {
        // Messages still on their way are left to the server; the rows waiting to be sent again are dropped.
        chat.clearRequests()
    }

    fun onChatHidden() {
        Utility.hideKeyboard(activity, view)
    }

    fun onChatShown() {
        // Clearing the flag makes every showing of the chat fetch the messages again.
        messagesLoaded = false
        loadMessages()
    }

    fun onFakeGroupCreated() {
        // Nothing to load: the conversation starts with the first message sent.
        messagesLoaded = true
        updateInput()
    }

    fun onGroupInfoLoaded(result: CreateGroupRpcResponse.CreateGroupResult) {
        // A result without a group changes nothing. The view check skips input and loading while
        // no view exists.
        group = result.group ?: return
        if (view != null) {
            updateInput()
            loadMessages()
        }
    }

    /**
     * Falls back to the group's pinned message; nothing happens when both are null.
     */
    fun onPinnedMessageLongClick(message: BaseMessage?) {
        (message ?: group.pinnedMessage)?.let { copyText(it) }
    }

    fun shareGame(newGame: NewGame) {
        val message = GameMessage()
        // A game message has no text and carries the game's id as the last argument; it takes the
        // same sending path as text.
        send(message, MessageRpcRequest(serverGroupId(), targetUserId(), "game", null, newGame.id))
    }

    /**
     * The host activity must be a BaseActivity, or the cast throws.
     */
    private fun api(): ApiNewService = (requireActivity() as BaseActivity).apiService

    /**
     * A fake group has no server id, so requests address the target user instead (targetUserId); a
     * real group sends its id and no user.
     */
    private fun serverGroupId(): Int? = if (group.isFakeGroup) null else group.groupId

    private fun targetUserId(): Int? = if (group.isFakeGroup) group.targetUser?.id else null

    /** Members may write unless the group allows only its admins to; invitations are answered by writing. */
    private fun updateInput() {
        // A null messagesAllowed counts as allowed; only an explicit false hides the input, and
        // admins or owners keep it even then.
        val allowed = group.messagesAllowed != false || group.amAdminOrOwner()
        view?.findViewById<View>(R.id.inputLayout)?.visibility = if (allowed) View.VISIBLE else View.GONE
    }

    private fun loadMessages() {
        val groupId = serverGroupId() ?: return
        if (messagesLoaded) return
        // Set before the call, so a second call while the first is still running does nothing.
        messagesLoaded = true
        ApiClient.subscribe(api().getMessages(GetMessagesRequest(groupId, PAGE_SIZE)), object : ApiClient.ResponseCallback<GetMessagesRpcResponse>() {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(value: GetMessagesRpcResponse) {
                // A reply without a result adds an empty list.
                chat.addMessages(value.result?.messages ?: ArrayList())
            }

            override fun onError(e: Throwable) {
                messagesLoaded = false
                Toaster.show(Utility.getString(R.string.msg_network_error))
            }
        })
    }

    private fun sendText() {
        val input = requireView().findViewById<EditText>(R.id.inputMessage)!!
        val text = input.text.toString().trim()
        // Blank or whitespace-only input sends nothing and leaves the box as it is.
        if (text.isEmpty()) return
        input.setText("")
        val message = TextMessage()
        message.text = text
        send(message, MessageRpcRequest(serverGroupId(), targetUserId(), "text", text))
    }

    private fun send(message: BaseMessage, request: MessageRpcRequest) {
        // The UUID links the shown row, the pending request and the server's answer. The server's
        // message id comes later through messageWasSent.
        val sendingId = UUID.randomUUID().toString()
        message.sendingId = sendingId
        message.messageState = BaseMessage.MessageState.SENDING
        message.createdTime = DateFormatter.now()
        message.groupId = group.groupId ?: 0
        message.user = Profile.loggedInUser?.let { ChatUser(it) }
        // Added before the request, so the message appears at once in the SENDING state.
        chat.addMessage(message)
        submit(SendingRequest(sendingId, request))
    }

    private fun resend(message: BaseMessage) {
        val request = chat.requestsToSentAgain.firstOrNull { it.sendingId == message.sendingId } ?: return
        // Taken off the resend list before being submitted again; a new failure goes through the
        // same failure path.
        chat.requestsToSentAgain.remove(request)
        message.messageState = BaseMessage.MessageState.SENDING
        // Setting messageToUpdate triggers the observer's redraw, so the state shows SENDING
        // again.
        chat.messageToUpdate.value = message
        submit(request)
    }

    private fun submit(request: SendingRequest) {
        // Recorded before subscribing, so Chat sees the message in flight. The !! relies on the
        // request carrying an id, as every request built by send does.
        chat.sendingRequests[request.sendingId!!] = request
        ApiClient.subscribe(api().sendMessage(request.request), object : ApiClient.ResponseCallback<MessageRpcResponse>() {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(value: MessageRpcResponse) {
                chat.sendingRequests.remove(request.sendingId)
                // A reply without a message records id 0.
                chat.messageWasSent(request.sendingId, value.result?.message?.id?.toLong() ?: 0L)
                val membership = group.userMembership
                // Runs for the first successful send in a fake group, or for a reply while
                // invited. Afterwards the group is real and joined, so later sends skip this block
                // and address the server's groupId (kept from before if the reply has none).
                if (group.isFakeGroup || membership?.status == Group.STATUS_INVITED) {
                    // The first message opens the conversation; a reply accepts the message request.
                    group.groupId = value.result?.groupId ?: group.groupId
                    group.isFakeGroup = false
                    membership?.status = Group.STATUS_JOINED
                    // RESULT_FIRST_USER is 1, so the screen's result becomes 2.
                    activity?.setResult(ResultCodes.accepted())
                }
            }

            override fun onError(e: Throwable) {
                // The message is marked as failed first; then its request is moved from sending to
                // pending.
                chat.messageWasntSent(request.sendingId)
                chat.moveToPending(request.sendingId)
            }
        })
    }

    private fun copyText(message: BaseMessage) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "message" is only the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText("message", message.getMessageText()))
        Toaster.show(getString(R.string.text_message_copied))
    }

    object ResultCodes {
        /** The user answered a message request, which accepts it. */
        @JvmStatic
        fun accepted(): Int = Activity.RESULT_FIRST_USER + 1
    }

    companion object {
        private const val EXTRA_OPEN_FROM = "open_from"
        /**
         * The number of latest messages asked for; loadMessages fetches only this one page.
         */
        private const val PAGE_SIZE = 50

        /** The user left the group (the chat screen's result). */
        @JvmField
        val LEAVED_GROUP = Group.LEAVED_GROUP

        /** Request code of the admin screens opened from a chat; the chat reloads its group when they change it. */
        const val REQUEST_FOR_ADMIN = 15

        /**
         * onCreate reads both values back, and a missing group makes it throw.
         */
        @JvmStatic
        fun newInstance(group: Group, openFrom: String): ChatFragment = ChatFragment().apply {
            arguments = Bundle().apply {
                putParcelable(Group.EXTRA_GROUP, group)
                putString(EXTRA_OPEN_FROM, openFrom)
            }
        }
    }
}
