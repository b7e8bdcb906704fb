/*
 * Keeps the state of one group chat: its connection state, its message list and single-message
 * updates, all as LiveData, plus the outgoing send requests keyed by sending id. Messages are
 * inserted in createdTime order and dropped when their non-zero id is already present. The list
 * object is changed in place and then re-posted with postValue so observers see the change. When a
 * send succeeds or fails, the message with the matching sendingId is changed in place and emitted
 * through messageToUpdate. A request can move from sendingRequests to requestsToSentAgain to be
 * sent again later.
 */
package com.galvibex.android.app.model.chat

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.client.chat.request.SendingRequest
import com.galvibex.android.app.model.chat.message.BaseMessage
import com.galvibex.android.app.util.DateFormatter

// group chat
class Chat(
    internal var groupId: Int
) {
    enum class ChatState {
        INIT,
        STARTING,
        STARTED,
        CLOSING,
        CLOSED,
        ERROR,
        AUTHORIZATION,
        REFRESHING_TOKEN,
        BANNED
    }

    var chatState = MutableLiveData<ChatState>()
    var messages = MutableLiveData<ArrayList<BaseMessage>>()
    var messageToUpdate = MutableLiveData<BaseMessage>()
    /**
     * Requests still waiting for an answer, keyed by sending id. messagesWasntSent empties this
     * map.
     */
    var sendingRequests = HashMap<String, SendingRequest>()
    var requestsToSentAgain = ArrayList<SendingRequest>()

    /**
     * messages starts non-null here, and every method below dereferences messages.value with !!,
     * so it must never be set to null.
     */
    init {
        chatState.value = ChatState.INIT
        messages.value = ArrayList()
    }

    fun clearRequests() {
        sendingRequests.clear()
        requestsToSentAgain.clear()
    }

    /**
     * An unknown id is ignored. A known request leaves sendingRequests and is queued in
     * requestsToSentAgain.
     */
    fun moveToPending(id: String) {
        sendingRequests[id]?.let {
            sendingRequests.remove(id)
            requestsToSentAgain.add(it)
        }
    }

    fun removeMessage(messageId: Long) {
        messages.value!!.removeAll { it.id == messageId }
        // postValue hands the same list object to observers later, on the main thread.
        messages.postValue(messages.value!!)
    }

    fun removeMessages(userId: Int?) {
        messages.value!!.removeAll { it.user != null && it.user!!.id == userId }
        messages.postValue(messages.value!!)
    }

    fun addMessage(message: BaseMessage) {
        addMessageToRightPlace(message)
    }

    fun addMessages(messagesToAdd: ArrayList<BaseMessage>) {
        messagesToAdd.forEach {
            addMessageToRightPlace(it)
        }
    }

    /**
     * Only the first message with this sendingId is updated, because return@loop leaves the run
     * block and ends the scan.
     */
    fun messageWasSent(sendingId: String, messageId: Long) {
        run loop@ {
            messages.value!!.forEach {
                if (it.sendingId == sendingId) {
                    it.id = messageId
                    it.messageState = BaseMessage.MessageState.SENT
                    messageToUpdate.postValue(it)

                    return@loop
                }
            }
        }
    }

    fun messageWasntSent(sendingId: String) {
        run loop@ {
            messages.value!!.forEach {
                if (it.sendingId == sendingId) {
                    it.messageState = BaseMessage.MessageState.ERROR
                    messageToUpdate.postValue(it)

                    return@loop
                }
            }
        }
    }

    /**
     * requestsToSentAgain is left untouched, and each request still in the map must have a
     * non-null sendingId.
     */
    fun messagesWasntSent() {
        sendingRequests.values.forEach {
            messageWasntSent(it.sendingId!!)
        }

        sendingRequests.clear()
    }

    private fun addMessageToRightPlace(newMessage: BaseMessage) {
        run loop@ {
            messages.value!!.forEach {
                // Returning from loop skips the insertion and the post, so a message whose
                // non-zero id is already present is dropped. Messages with id 0 are never treated
                // as duplicates.
                if (newMessage.id != 0L && it.id == newMessage.id) return@loop
            }

            when {
                messages.value!!.size == 0 -> messages.value!!.add(0, newMessage)
                messages.value!!.size == 1 -> {
                    if (DateFormatter.compareDates(
                            messages.value!![0].createdTime,
                            newMessage.createdTime
                        ) > 0
                    ) {
                        messages.value!!.add(0, newMessage)
                    } else {
                        messages.value!!.add(1, newMessage)
                    }

                }
                else -> {
                    // The new message goes before the first existing one for which
                    // compareDates(existing, new) is positive, otherwise it is appended. For
                    // example, with [a, b, c] where only c compares positive, it lands at index 2.
                    for (i in 0 until messages.value!!.size) {
                        if (DateFormatter.compareDates(
                                messages.value!![i].createdTime,
                                newMessage.createdTime
                            ) > 0
                        ) {
                            messages.value!!.add(i, newMessage)
                            messages.postValue(messages.value!!)

                            // This leaves the whole method, so the list is not posted a second
                            // time below.
                            return
                        }
                    }

                    messages.value!!.add(messages.value!!.size, newMessage)
                }
            }

            messages.postValue(messages.value!!)
        }
    }
}
