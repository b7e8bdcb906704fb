/*
 * Renders one friend row in a sectioned list. getView inflates the follow-user layout and fills
 * the name, @nickname and avatar from the Profile. It shows either the follow or the message
 * button, depending on whether the profile is already followed. Clicks on the row and its two
 * buttons go to the optional ProfileActionListener, along with the item's current position, which
 * the adapter can change through setPosition. The Profile is held by reference, so follow-state
 * changes made here or through setFollowing reach every holder of that object.
 */
package com.galvibex.android.app.model.section.friends

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.SectionAdapter
import com.galvibex.android.app.adapter.viewholder.ItemViewHolder
import com.galvibex.android.app.helper.listener.ProfileActionListener
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.section.SectionItem
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.view.BezelImageView
import com.galvibex.android.app.view.NeedLoggingTextView
import java.lang.ref.WeakReference

class FriendsFacebookItem(context: Context,
                          val profile: Profile,
                          private val listener: ProfileActionListener<Profile>?,
                          private var position: Int
) : SectionItem {

    /**
     * Held weakly so the item does not keep the Context alive; get() returns null once it is
     * collected, and that value is passed as is to ImageLoader.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * No key is provided for this item type.
     */
    override fun getKey(): String? {
        return null
    }

    override fun setPosition(position: Int) {
        this.position = position
    }

    override fun getPosition(): Int {
        return position
    }

    override fun getViewType(): Int = SectionAdapter.ItemType.FRIEND_FACEBOOK_ITEM.ordinal

    /**
     * Inflates a new row on every call and never uses convertView. Each findViewById result is
     * asserted non-null, so the layout must contain every id referenced here.
     */
    override fun getView(inflater: LayoutInflater, convertView: View?, parent: ViewGroup): View {
        val itemView = inflater.inflate(R.layout.adapter_row_follow_user, parent, false)
        val holder = ItemViewHolder(itemView)

        val nick = profile.nickName
        val following = profile.isFollowing()

        holder.root.findViewById<TextView>(R.id.name)!!.text = profile.getFullName()
        holder.root.findViewById<TextView>(R.id.nickname)!!.text = "@$nick"
        // Hidden when the nickname is null or empty; for example, an empty nickname leaves the
        // text "@" but the view is GONE.
        holder.root.findViewById<TextView>(R.id.nickname)!!.visibility = if (!TextUtils.isEmpty(nick)) View.VISIBLE else View.GONE
        ImageLoader.load(contextRef.get(), holder.root.findViewById<BezelImageView>(R.id.avatar)!!, profile.photo, R.drawable.ic_avatar_placeholder)

        // Exactly one of the two buttons is visible: a followed profile gets the message button,
        // any other gets the follow button.
        holder.root.findViewById<NeedLoggingTextView>(R.id.followBtn)!!.visibility = if (following) View.GONE else View.VISIBLE
        holder.root.findViewById<TextView>(R.id.messageBtn)!!.visibility = if (following) View.VISIBLE else View.GONE


        // The click lambdas read the position field when clicked, not when bound, so a later
        // setPosition changes the position they report.
        holder.itemView.setOnClickListener { listener?.onItemClick(profile, position) }
        // With no listener this click does nothing and the follow state stays unchanged. The
        // button visibility is not refreshed here, only on the next getView.
        holder.root.findViewById<NeedLoggingTextView>(R.id.followBtn)!!.setOnClickListener {
            listener?.let {
                it.onFollowClick(profile, position)
                // Optimistic update of the follow state
                profile.setFollowing(true)
            }
        }
        holder.root.findViewById<TextView>(R.id.messageBtn)!!.setOnClickListener { listener?.onMessageClick(profile, position) }

        return itemView
    }

    /**
     * Changes the shared Profile only; the shown buttons reflect it once the row is built again.
     */
    fun setFollowing(following: Boolean) {
        profile.setFollowing(following)
    }
}
