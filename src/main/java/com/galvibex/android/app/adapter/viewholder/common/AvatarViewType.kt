/*
 * Shows one avatar choice either as a pick-image tile, when the Avatar is a placeholder, or as an
 * avatar image row. getLayoutRes and bind both branch on isPlaceholder, so bind only works with a
 * binding inflated from the layout that getLayoutRes returned for the same avatar. A tap on either
 * kind of tile goes to the dialog's avatarSelected.
 */
package com.galvibex.android.app.adapter.viewholder.common

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutAvatarRowBinding
import com.galvibex.android.app.model.Avatar
import com.galvibex.android.app.ui.fragment.dialog.CreateYourProfileDialogFragment
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.Utility

data class AvatarViewType(
    private val avatar: Avatar,
    private val callback: CreateYourProfileDialogFragment?
) : ViewType<Any> {

    override fun getLayoutRes(): Int {
        return if (avatar.isPlaceholder) R.layout.layout_pick_image_row else R.layout.layout_avatar_row
    }

    override fun bind(binding: ViewDataBinding) {
        if (!avatar.isPlaceholder) {
            binding as LayoutAvatarRowBinding

            val dropIconView = binding.imageDropIcon
            val imageView = binding.imageAvatar
            val avatarUrl = avatar.photoUrl
            val avatarBitmap = avatar.image

            // The image comes from the first source that is present: the remote URL, then the
            // in-memory bitmap, then the drawable resource. An avatar with both a URL and a bitmap
            // shows the URL.
            if (avatarUrl != null) {
                ImageUtils.loadImage(binding.root.context, imageView, avatarUrl)
            } else if (avatarBitmap != null) {
                imageView.setImageBitmap(avatarBitmap)
            } else { // in this case we expect imageRes to be non null
                AppController.getPicasso(binding.root.context)
                    .load(avatar.imageRes!!)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .into(imageView)
            }

            // Both branches set the margin and the drop icon's visibility, so a binding bound
            // earlier to a picked photo returns to zero margin. A picked photo gets 4dp on each
            // side.
            var margin = 0
            if (avatar.isPhotoPicked) {
                margin = Utility.dpToPx(4)
                dropIconView.visibility = View.VISIBLE
            } else {
                dropIconView.visibility = View.GONE
            }

            // This cast assumes the avatar image sits inside a FrameLayout. The params are
            // assigned back so the new margins take effect.
            val params = imageView.layoutParams as FrameLayout.LayoutParams
            params.setMargins(margin, margin, margin, margin)
            imageView.layoutParams = params
        }

        binding.root.setOnClickListener {
            callback?.avatarSelected(avatar)
        }
    }

    override fun data(): Any {
        return avatar
    }

    interface Callback {

        fun avatarSelected(avatar: Avatar)
    }
}
