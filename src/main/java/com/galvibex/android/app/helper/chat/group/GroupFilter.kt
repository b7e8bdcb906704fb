package com.galvibex.android.app.helper.chat.group

import com.galvibex.android.app.model.chat.Group

/**
 * The chat lists' groups as they may be shown: each group once (the server's pages can repeat a
 * group that moved up between two requests) and only groups with an id, which every row opens by.
 */
object GroupFilter {

    @JvmStatic
    fun filter(groups: List<Group>): List<Group> =
        groups.filter { it.groupId != null }.distinctBy { it.groupId }

    // The invitations, each once; the joined groups as the device last saw them (the time the chat was last
    // left, ChatActivity stores it), unread when a message came after it
    @JvmStatic
    fun filterInvites(groups: List<Group>): List<Group> = filter(groups)

    @JvmStatic
    fun filter(groups: List<Group>, database: com.galvibex.android.app.database.Database): List<Group> =
        filter(groups).onEach { group ->
            val stored = database.tierDao.findById(group.groupId!!)
            group.lastTimeOpened = stored?.lastTimeOpened ?: 0L
            val last = group.lastMessages?.lastOrNull()?.createdTime
            group.unread = last != null &&
                System.currentTimeMillis() + com.galvibex.android.app.util.DateFormatter.millisUntil(last) > group.lastTimeOpened
        }
}
