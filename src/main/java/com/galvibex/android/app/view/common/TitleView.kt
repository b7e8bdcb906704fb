package com.galvibex.android.app.view.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * A list row's title (the title rows' binding pushes the row's text into it). The colour is a colour
 * resource; 0 keeps the title's own colour.
 */
class TitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setTitle(title: String?) {
        text = title
    }

    fun setTitleColor(colorRes: Int) {
        if (colorRes != 0) setTextColor(ContextCompat.getColor(context, colorRes))
    }
}
