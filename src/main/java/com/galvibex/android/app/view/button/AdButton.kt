package com.galvibex.android.app.view.button

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A button that plays a rewarded video: while the video loads it shows a spinner over itself and
 * takes no taps.
 */
class AdButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val progress = ProgressBar(context).apply { visibility = GONE }

    init {
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun showProgress(show: Boolean) {
        progress.visibility = if (show) VISIBLE else GONE
        isEnabled = !show
    }
}
