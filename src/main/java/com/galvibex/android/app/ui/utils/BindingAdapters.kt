package com.galvibex.android.app.ui.utils

import android.widget.ImageView
import com.galvibex.android.core.utils.ImageUtils

/** The bindings' image adapter: loads [url] into [view] (nothing for a null url). */
fun loadImage(view: ImageView, url: String?) {
    ImageUtils.loadImage(view.context, view, url)
}
