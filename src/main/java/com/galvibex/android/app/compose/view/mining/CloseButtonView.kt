package com.galvibex.android.app.compose.view.mining

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import com.galvibex.android.app.R

/**
 * The close cross of the Compose team sheet (an AndroidView there): it takes the activity it was
 * made with back, as the sheets' cross buttons do.
 */
class CloseButtonView(activity: Activity) : AppCompatImageView(activity) {
    init {
        setImageResource(R.drawable.ic_close_dark)
        @Suppress("DEPRECATION")
        setOnClickListener { activity.onBackPressed() }
    }
}
