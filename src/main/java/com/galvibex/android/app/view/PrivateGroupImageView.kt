/*
 * Shows up to three member avatars for a private group. The constructor reads a boolean styleable
 * attribute to choose between the regular and the small layout, and setData then loads member
 * photos into the avatar slots of that layout.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.galvibex.android.app.R
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.model.chat.MemberPhoto

class PrivateGroupImageView : LinearLayout {

    private var smallType: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PrivateGroupImageView, 0, 0)
        // Index 0 is the first attribute of the PrivateGroupImageView styleable; it defaults to
        // false, which selects the regular layout.
        smallType = a.getBoolean(0, false)
        a.recycle()

        val inflater = LayoutInflater.from(context)
        inflater.inflate(if (!smallType) R.layout.view_private_group_image else R.layout.view_private_group_image_small, this, true)
    }

    /**
     * Fills slots in list order; entries past the third are ignored. With two photos, avatar1 and
     * avatar2 load and avatar3 is left unchanged.
     */
    fun setData(membersPhotos: ArrayList<MemberPhoto>) {
        if (membersPhotos.size > 0) {
            ImageLoader.load(findViewById<BezelImageView>(R.id.avatar1), membersPhotos[0].photo, R.drawable.ic_avatar_placeholder)
        }
        if (membersPhotos.size > 1) {
            ImageLoader.load(findViewById<BezelImageView>(R.id.avatar2), membersPhotos[1].photo, R.drawable.ic_avatar_placeholder)
        }
        if (membersPhotos.size > 2) {
            ImageLoader.load(findViewById<BezelImageView>(R.id.avatar3), membersPhotos[2].photo, R.drawable.ic_avatar_placeholder)
        }
    }

}
