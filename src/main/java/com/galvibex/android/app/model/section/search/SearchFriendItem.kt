/*
 * Builds one row of the people search results from a SearchGlobalRpcResponse.UserResult, filling
 * name, verified icon, @nickname, avatar and level badge. Row clicks go to an optional
 * ItemClickListener together with the row's position. The position is set through setPosition and
 * read only when a click happens. setFollowing writes through to the same profile object that
 * getProfile returns, so the row and any click handler see the change.
 */
package com.galvibex.android.app.model.section.search

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.client.rpc.response.SearchGlobalRpcResponse
import com.galvibex.android.app.model.section.SectionItem
import com.galvibex.android.app.view.BezelImageView
import com.galvibex.android.app.adapter.SectionAdapter
import com.galvibex.android.app.adapter.viewholder.ItemViewHolder
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.util.AppUtils
import java.lang.ref.WeakReference
import com.galvibex.android.app.helper.listener.ItemClickListener

/**
 * Persons search result list item
 */
class SearchFriendItem(context: Context,
                       private val profile: SearchGlobalRpcResponse.UserResult,
                       private val mListener: ItemClickListener<SearchGlobalRpcResponse.UserResult>?) : SectionItem {

    /**
     * Held weakly so the row does not keep the Context alive; get() may return null once it is
     * collected, and that null is passed on to ImageLoader and AppUtils as is.
     */
    private val mContextRef = WeakReference(context)

    private var mPosition: Int = 0

    override fun getKey(): String? = null

    override fun getPosition(): Int = mPosition

    override fun setPosition(position: Int) {
        mPosition = position
    }

    override fun getView(inflater: LayoutInflater, convertView: View?, parent: ViewGroup): View {
        // convertView is ignored, so every call inflates and binds a fresh row.
        val view = inflater.inflate(
                R.layout.adapter_row_follow_user, parent, false)
        val holder = ItemViewHolder(view)
        view.tag = holder

        // Throws NullPointerException when the result has no user, so only results carrying a user
        // can be shown.
        val user = profile.user!!

        // Zero means no end drawable is set on the name further down.
        val iconRes = if (user.isVerified) R.drawable.ic_verified_outline_24 else 0
        holder.root.findViewById<View>(R.id.divider)!!.visibility = View.GONE

        holder.root.findViewById<TextView>(R.id.name)!!.text = profile.user!!.getFullName()
        // TextUtils.isEmpty is true for both null and empty names, so the view is hidden in either
        // case.
        holder.root.findViewById<TextView>(R.id.name)!!.visibility =
                if (TextUtils.isEmpty(profile.user!!.getFullName())) View.GONE else View.VISIBLE

        holder.root.findViewById<TextView>(R.id.nickname)!!.text = "@" + profile.user!!.nickName
        holder.root.findViewById<TextView>(R.id.name)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconRes, 0)

        if (TextUtils.isEmpty(profile.user!!.photo)) {
            holder.root.findViewById<BezelImageView>(R.id.avatar)!!.setImageResource(R.drawable.ic_avatar_placeholder)
        } else {
            val context = mContextRef.get()
            ImageLoader.load(context, holder.root.findViewById<BezelImageView>(R.id.avatar)!!, profile.user!!.photo, R.drawable.ic_avatar_placeholder)
        }
        val context = mContextRef.get()
        holder.root.findViewById<ImageView>(R.id.badge)!!.setImageDrawable(AppUtils.getLevelBadgeDrawable(context, profile.user!!.level))


        // The lambda reads mPosition at click time, so a later setPosition is reflected; with no
        // listener the click does nothing.
        holder.itemView.setOnClickListener { mListener?.onItemClick(profile, mPosition) }

        return view
    }

    override fun getViewType(): Int = SectionAdapter.ItemType.FRIEND_SEARCH_ITEM.ordinal

    fun getProfile(): SearchGlobalRpcResponse.UserResult {
        return profile
    }

    fun setFollowing(value: Boolean) {
        // Does nothing when the result has no user.
        profile.user?.setFollowing(value)
    }
}
