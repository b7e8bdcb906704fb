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
}
