package com.galvibex.android.app.adapter.viewholder.mining

import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutMiningFriendRowBinding
import com.galvibex.android.app.model.mining.MiningFriend
import com.galvibex.android.core.utils.ImageUtils

data class MiningFriendViewType(
    private val model: MiningFriend
) : ViewType<Any> {

    override fun getLayoutRes(): Int {
        return R.layout.layout_mining_friend_row
    }

    /**
     * Casting to LayoutMiningFriendRowBinding fails for any other binding. The status icon is
     * tinted with SRC_IN, which keeps its shape and paints it all system_green when active and
     * system_red when not.
     */
    override fun bind(binding: ViewDataBinding) {
        binding as LayoutMiningFriendRowBinding

        // set profile image
        ImageUtils.loadImage(binding.root.context, binding.imageProfile, model.user.photo)

        // set status color
        binding.imageStatus.setColorFilter(
            ContextCompat.getColor(
                binding.root.context,
                if (model.active) R.color.system_green else R.color.system_red
            ),
            PorterDuff.Mode.SRC_IN
        )

        // set name and nickname
        binding.textName.text = model.user.getFirstNameWithLastNameOneChar()
        binding.textNickname.text = "@${model.user.nickName}"
    }

    /**
     * Returns the wrapped MiningFriend itself, unlike a row type whose data is a constant.
     */
    override fun data(): Any {
        return model
    }
}
