package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The badge a promo card shows in place of its title (and the game section's wheel badge): the
 * promo message as its text.
 */
class PromoBadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setData(message: String) {
        text = message
    }
}
