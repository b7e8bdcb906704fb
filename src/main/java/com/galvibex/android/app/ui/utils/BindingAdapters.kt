package com.galvibex.android.app.ui.utils

import android.widget.ImageView
import com.galvibex.android.core.utils.ImageUtils

/**
 * The layouts' image binding (the generated bindings call it for an image url): the url is loaded
 * into the view; a null url leaves the view as it is.
 */
fun loadImage(view: ImageView, url: String?) = ImageUtils.loadImage(view.context, view, url)
