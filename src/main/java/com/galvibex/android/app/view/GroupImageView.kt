/*
 * Shows a group's picture, either as one loaded image or as a composite of member photos. A
 * styleable flag, read once at construction, picks between the normal and the small layout.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.galvibex.android.app.R
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.util.ImageLoader
import kotlinx.android.synthetic.main.view_group_image.view.*

class GroupImageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    // Reads the first GroupImageView attribute, defaulting to false, and recycles the TypedArray
    // immediately after reading it.
    private var smallType = context.obtainStyledAttributes(attrs, R.styleable.GroupImageView, 0, 0).let { a -> a.getBoolean(0, false).also { a.recycle() } }

    init {
        LayoutInflater.from(context).inflate(if (!smallType) R.layout.view_group_image else R.layout.view_group_image_small, this, true)
    }

    fun setData(group: Group) {
        // Only a private group with an empty imageUrl uses member photos, and memberPhotos must
        // then be non-null or the !! throws. For example, a private group with a URL still loads
        // that URL, with the group placeholder.
        if (TextUtils.equals(group.type, Group.TYPE_PRIVATE) && TextUtils.isEmpty(group.imageUrl)) {
            normalGroupImage.visibility = View.GONE
            privateGroupImage.visibility = View.VISIBLE
            privateGroupImage.setData(group.memberPhotos!!)
        } else {
            normalGroupImage.visibility = View.VISIBLE
            privateGroupImage.visibility = View.GONE
            ImageLoader.load(normalGroupImage, group.imageUrl, R.drawable.group_placeholder)
        }
    }
}
