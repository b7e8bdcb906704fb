package com.galvibex.android.core.utils

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.squareup.picasso.Picasso

object ImageUtils {

    /**
     * Load image into view using glide with cross-fade, center crop and circle crop.
     * @param imageUrl url of image
     * @param view destination image view
     */
    @JvmStatic
    fun loadGlide(context: Context?, view: ImageView?, imageUrl: String?) {
        // A null context skips the load and leaves the view as it is.
        if (context == null) {
            return
        }
        // Only IllegalArgumentException is caught here. The view must be non-null, because view!!
        // throws outside this catch.
        try {
            Glide.with(context)
                    .load(imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder(200).build()))
                    .centerCrop()
                    .apply(RequestOptions.circleCropTransform())
                    .into(view!!)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

    }

    @JvmStatic
    fun loadImage(context: Context?, view: ImageView, image: Any?) {
        // A String is loaded as a URL through Picasso and an Int is set as a drawable resource id.
        // Null or any other type leaves the view unchanged.
        if(image is String) {
            loadPicasso(context, view, (image as String?)!!)
        } else if(image is Int){
            view.setImageResource((image as Int?)!!)
        }
    }
    /**
     * Load image into view using Picasso library with default parameters.
     * @param imageUrl url of image
     * @param view destination image view
     */
    @JvmStatic
    fun loadPicasso(context: Context?, view: ImageView, imageUrl: String?) {
        // A null or empty URL returns early, so the view keeps whatever image it already had.
        if (context == null || TextUtils.isEmpty(imageUrl)) {
            return
        }
        Picasso.get().load(imageUrl).fit().centerCrop().into(view)
    }

    /**
     * Load image into view using Picasso library, with custom settings, and placeholder
     * @param view destination image view
     * @param placeholder placeholder image
     * @param url image
     */
    @JvmStatic
    fun loadWithPlaceholderSafe(view: ImageView, url: String?, @DrawableRes placeholder: Int) {
        // The only difference from loadWithPlaceholder is that Resources.NotFoundException is
        // caught.
        try {
            if (!TextUtils.isEmpty(url)) {
                Picasso.get().load(url).fit().centerCrop().placeholder(placeholder).into(view)
            } else {
                view.setImageResource(placeholder)
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * Load image into view using Picasso library, with custom settings, and placeholder
     * @param view destination image view
     * @param placeholder placeholder image
     * @param url image
     */
    @JvmStatic
    fun loadWithPlaceholder(view: ImageView, url: String?, @DrawableRes placeholder: Int) {
        // A null or empty URL shows the placeholder instead of starting a load.
        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url).fit().centerCrop().placeholder(placeholder).into(view)
        } else {
            view.setImageResource(placeholder)
        }
    }
}
