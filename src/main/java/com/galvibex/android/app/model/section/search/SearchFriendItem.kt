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
import adapters.ViewTypes
import holders.FollowUserHolder
import utils.BitmapLoader
import utils.LevelDrawables
import java.lang.ref.WeakReference
import listeners.OnItemClickListener

/**
 * Persons search result list item
 */
class SearchFriendItem(context: Context,
                       private val profile: SearchGlobalRpcResponse.UserResult,
                       private val mListener: OnItemClickListener<SearchGlobalRpcResponse.UserResult>?) : SectionItem {

    private val mContextRef = WeakReference(context)

    private var mPosition: Int = 0

    override val key: String?
        get() = null

    override val position: Int
        get() = mPosition

    override fun setPosition(position: Int) {
        mPosition = position
    }

    override fun getView(inflater: LayoutInflater, convertView: View?, parent: ViewGroup): View {
        // convertView is ignored, so every call inflates a new row and attaches a fresh holder as
        // its tag.
        val view = inflater.inflate(
                R.layout.adapter_row_follow_user, parent, false)
        val holder = FollowUserHolder(view)
        view.tag = holder

        // Throws if the result has no user, so an item must always wrap a result with a user.
        val user = profile.user!!

        // A resource id of 0 tells setCompoundDrawablesRelativeWithIntrinsicBounds to draw no
        // icon.
        val iconRes = if (user.isVerified) R.drawable.ic_verified_outline_24 else 0
        holder.containerView.findViewById<View>(R.id.divider).visibility = View.GONE

        holder.containerView.findViewById<TextView>(R.id.name).text = profile.user!!.fullName
        holder.containerView.findViewById<TextView>(R.id.name).visibility =
                if (TextUtils.isEmpty(profile.user!!.fullName)) View.GONE else View.VISIBLE

        holder.containerView.findViewById<TextView>(R.id.nickname).text = "@" + profile.user!!.nickName
        holder.containerView.findViewById<TextView>(R.id.name).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconRes, 0)

        if (TextUtils.isEmpty(profile.user!!.photo)) {
            holder.containerView.findViewById<BezelImageView>(R.id.avatar).setImageResource(R.drawable.ic_avatar_placeholder)
        } else {
            // The context is held weakly so the item does not keep it alive, which means this may
            // be null once the context is collected.
            val context = mContextRef.get()
            BitmapLoader.loadImage(context, holder.containerView.findViewById<BezelImageView>(R.id.avatar), profile.user!!.photo, R.drawable.ic_avatar_placeholder)
        }
        val context = mContextRef.get()
        holder.containerView.findViewById<ImageView>(R.id.badge).setImageDrawable(LevelDrawables.getDrawable(context, profile.user!!.level))


        // mPosition is read when the click happens, so a later setPosition call is reflected.
        holder.itemView.setOnClickListener { mListener?.onItemClick(profile, mPosition) }

        return view
    }

    override val viewType: Int
        get() = ViewTypes.Kind.FRIEND_SEARCH_ITEM.ordinal

    fun getProfile(): SearchGlobalRpcResponse.UserResult {
        return profile
    }

    fun setFollowing(value: Boolean) {
        // Mutates the shared UserResult in place, so anything else holding this profile sees the
        // change.
        profile.iFollow = value
    }
}
