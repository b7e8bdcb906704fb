package com.galvibex.android.core.utils

import android.view.View
import android.widget.ImageView

import com.squareup.picasso.Callback

/**
 * Picasso callback that sets the image loaded into [img] as the background of [target].
 */
class BackgroundLoadCallback(private val target: View, private val img: ImageView) : Callback {

    /**
     * Runs after Picasso has set the image into img, so img.drawable holds the loaded image.
     */
    override fun onSuccess() {
        target.setBackgroundDrawable(img.drawable)
    }

    override fun onError(e: Exception) {
        e.printStackTrace()
    }
}
