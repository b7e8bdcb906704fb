/*
 * Shows search results for sharing as one flat list: a title, then the found groups, then another
 * title and the found people. Each title appears only when its part has entries. Rows live in one
 * list of mixed objects: a string resource id for a title, or the Group or NewProfile itself, and
 * the view type depends on whether a row is an Int. Tapping send passes the row's key and ids to
 * the base class's send, which records the key so the row rebinds as sent.
 */
package com.galvibex.android.app.adapter

import android.app.Activity
import android.view.LayoutInflater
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
 * The share search's list (SearchShareActivity): the groups and the people the search found, each
 * with a send button, in the share screen's rows; setData replaces them with a new search's.
 */
class SearchResultsAdapter(
    activity: Activity,
    type: ShareActivity.ShareType,
    game: Game?,
    battle: NewBattle?,
    groups: List<Group>,
    users: List<NewProfile>,
    private val prefsHelper: SharedPrefsHelper?,
    callback: ShareCallback,
    text: String?,
    private val screenName: ScreenName?
) : ShareListAdapter(activity, type, game, battle, callback, text) {

    /**
     * This is declared before the init block so that it already exists when the constructor's
     * setData call fills it.
     */
    private val rows = ArrayList<Any>()

    init {
        setData(groups, users)
    }

    fun setData(groups: List<Group>, users: List<NewProfile>) {
        rows.clear()
        if (groups.isNotEmpty()) {
            // Titles are stored as their string resource ids, and being an Int is what marks a row
            // as a title.
            rows.add(R.string.text_game_m_groups)
            rows.addAll(groups)
        }
        if (users.isNotEmpty()) {
            rows.add(R.string.text_game_m_people)
            rows.addAll(users)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Returns 0 for a title and 1 for a group or person. For example, two groups and no people
     * give the rows [title, group, group] with types 0, 1, 1.
     */
    override fun getItemViewType(position: Int): Int = if (rows[position] is Int) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) R.layout.adapter_row_share_section else R.layout.adapter_row_share_chat
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        val view = holder.itemView
        if (row is Int) {
            view.findViewById<TextView>(R.id.text_share_section)!!.setText(row)
            return
        }
        val group = row as? Group
        val person = row as? NewProfile
        // A row that is not a title is either a Group or a NewProfile, so person is non-null
        // whenever group is null. The key's prefix keeps a group and a person with the same id
        // apart.
        val key = if (group != null) "g" + group.groupId else "u" + person!!.id
        // Shows the group name; otherwise the trimmed full name, falling back to the nickname and
        // then to an empty string.
        view.findViewById<TextView>(R.id.text_share_name)!!.text =
            group?.name ?: person!!.getFullName().trim().ifEmpty { person.nickName ?: "" }
        val button = view.findViewById<TextView>(R.id.btn_share_send)!!
        button.setText(if (isSent(key)) R.string.text_game_m_sent else R.string.text_game_m_send)
        button.isEnabled = !isSent(key)
        button.setOnClickListener {
            if (group != null) {
                // adapterPosition is read at tap time, not bind time, so a row that has moved
                // still reports where it is now. Chat type 0 marks a group and 1 a person.
                send(key, group.groupId, null, 0, holder.adapterPosition)
            } else {
                send(key, null, person!!.id, 1, holder.adapterPosition)
            }
        }
    }
}
