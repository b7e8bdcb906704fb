package com.galvibex.android.app.helper

import android.content.Context
import android.view.View

/**
 * Binding adapter the page bindings call with their fragment's context: the page's root frame
 * starts below the status bar of that context's screen. A null context (fragment not attached)
 * leaves the frame as it is.
 */
fun bindContext(view: View, context: Context?) {
    context ?: return
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (id > 0) {
        view.setPadding(view.paddingLeft, context.resources.getDimensionPixelSize(id), view.paddingRight, view.paddingBottom)
    }
}

/**
 * Binding adapter of the discover page's last winners frame: the frame shows only while it holds a
 * winners view. A null context (fragment not attached) leaves the frame as it is.
 */
fun bindLastWinnersView(context: Context?, view: android.widget.FrameLayout) {
    context ?: return
    view.visibility = if (view.childCount > 0) View.VISIBLE else View.GONE
}
