package com.weldedor.android.xmediator.core.debuggingsuite.utils

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.drabenex.xmediator.core.R

/**
 * Titles a suite screen's action bar. Screens opened from the suite get the up arrow; the suite's
 * own first screen ([isRoot]) closes from its menu instead. The Loomit suite's screens wear its
 * accent colour.
 */
fun Activity.configureActionBar(@StringRes title: Int, isLoomit: Boolean = false, isRoot: Boolean = false) {
    val bar = actionBar ?: return
    bar.setTitle(title)
    bar.setDisplayHomeAsUpEnabled(!isRoot)
    if (isLoomit) {
        bar.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.com_weldedor_color_accent)))
    }
}
