/*
 * Shows one invited user as a friend row. The adapter inflates the layout named by getLayoutRes,
 * then hands that binding to bind, which fills in the photo, short name and nickname from the
 * wrapped InvitedUser.
 */
package com.galvibex.android.app.adapter.viewholder

import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.client.rpc.response.GetInvitedUsersRpcResponse
import com.galvibex.android.app.databinding.LayoutFriendRowBinding
import com.galvibex.android.core.utils.ImageUtils

data class FriendViewType(
    private val model: GetInvitedUsersRpcResponse.InvitedUser,
) : ViewType<Any> {

    override fun getLayoutRes(): Int {
        return R.layout.layout_friend_row
    }

    override fun bind(binding: ViewDataBinding) {
        // Casting to LayoutFriendRowBinding throws ClassCastException if the binding came from a
        // layout other than layout_friend_row. The nickname gets an "@" prefix, so "sam" shows as
        // "@sam".
        binding as LayoutFriendRowBinding
        val context = binding.root.context

        ImageUtils.loadImage(context, binding.imageProfile, model.user.photo)
        binding.textName.text = model.user.getFirstNameWithLastNameOneChar()
        binding.textNickname.text = "@${model.user.nickName}"
    }

    override fun data(): Any {
        return true
    }
}
