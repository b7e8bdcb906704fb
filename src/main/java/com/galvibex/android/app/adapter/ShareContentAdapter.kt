/*
 * Builds the share screen's list once, at construction, from the given groups and people, and
 * binds it. For a battle or battle-result share an invite-all row comes first, and each non-empty
 * part, groups or people, follows under its own title. Each row is a small record whose kind is
 * also its view type and picks the layout. Group and person rows share one layout that binds a
 * name and a send button. Send taps go through the base class's send with a key that marks the
 * chat as sent, while the invite-all tap goes straight to the callback with the share text.
 */
package com.galvibex.android.app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.common.SharedPrefsHelper
import com.galvibex.android.app.model.Game
import com.galvibex.android.app.model.NewBattle
import com.galvibex.android.app.model.NewProfile
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.ui.activity.ShareActivity

/**
 * The share screen's list: for a battle, a row inviting all the user's followers; then the user's
 * groups and conversations, then people (the users the search found), each with a send button.
 */
class ShareContentAdapter(
    activity: Activity,
    type: ShareActivity.ShareType,
    game: Game?,
    battle: NewBattle?,
    private val groups: List<Group>,
    private val people: List<NewProfile>,
    private val prefsHelper: SharedPrefsHelper?,
    callback: ShareCallback,
    text: String?,
    private val screenName: ScreenName?
) : ShareListAdapter(activity, type, game, battle, callback, text) {

    /**
     * kind is one of the companion's KIND constants. group is set only for KIND_GROUP, person only
     * for KIND_PERSON, and title, a string resource id, only for KIND_TITLE.
     */
    private class Row(val kind: Int, val group: Group? = null, val person: NewProfile? = null, val title: Int = 0)

    /**
     * This is declared before the init block, which fills it. Nothing adds to it afterwards, so
     * the rows are fixed for the adapter's life.
     */
    private val rows = ArrayList<Row>()

    init {
        /**
         * For example, a battle share with one group and two people gives six rows: invite-all,
         * the groups title, the group, the people title and the two people.
         */
        if (type == ShareActivity.ShareType.TYPE_SHARE_BATTLE || type == ShareActivity.ShareType.TYPE_SHARE_BATTLE_RESULT) {
            rows.add(Row(KIND_INVITE_ALL))
        }
        if (groups.isNotEmpty()) {
            rows.add(Row(KIND_TITLE, title = R.string.text_game_m_groups))
            groups.forEach { rows.add(Row(KIND_GROUP, group = it)) }
        }
        if (people.isNotEmpty()) {
            rows.add(Row(KIND_TITLE, title = R.string.text_game_m_people))
            people.forEach { rows.add(Row(KIND_PERSON, person = it)) }
        }
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position].kind

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Group and person rows both fall through to the chat layout.
        val layout = when (viewType) {
            KIND_TITLE -> R.layout.adapter_row_share_section
            KIND_INVITE_ALL -> R.layout.adapter_row_share_invite_all
            else -> R.layout.adapter_row_share_chat
        }
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        val view = holder.itemView
        when (row.kind) {
            KIND_TITLE -> view.findViewById<TextView>(R.id.text_share_section)!!.setText(row.title)
            // An empty string is passed when there is no share text.
            KIND_INVITE_ALL -> view.findViewById<View>(R.id.btn_invite_all_followers)!!.setOnClickListener {
                callback.inviteAllFollowers(text ?: "")
            }
            else -> {
                // Keys use the "g" and "u" prefixes that the base class's sent set holds, so a
                // group and a person with the same id stay apart.
                val key = if (row.kind == KIND_GROUP) "g" + row.group!!.groupId else "u" + row.person!!.id
                view.findViewById<TextView>(R.id.text_share_name)!!.text =
                    if (row.kind == KIND_GROUP) row.group!!.name else row.person!!.getFullName().trim().ifEmpty { row.person.nickName ?: "" }
                val button = view.findViewById<TextView>(R.id.btn_share_send)!!
                button.setText(if (isSent(key)) R.string.text_game_m_sent else R.string.text_game_m_send)
                button.isEnabled = !isSent(key)
                button.setOnClickListener {
                    // The position is read at tap time rather than bind time, so it matches the
                    // row's current place when the base class refreshes it after sending.
                    val at = holder.adapterPosition
                    if (row.kind == KIND_GROUP) {
                        send(key, row.group!!.groupId, null, 0, at)
                    } else {
                        send(key, null, row.person!!.id, 1, at)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These values serve both as the row kinds and as the view types returned to RecyclerView.
         */
        private const val KIND_TITLE = 0
        private const val KIND_INVITE_ALL = 1
        private const val KIND_GROUP = 2
        private const val KIND_PERSON = 3
    }
}
