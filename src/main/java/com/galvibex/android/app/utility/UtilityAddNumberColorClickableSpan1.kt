package com.galvibex.android.app.utility

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat

/** Colours a number inside a text with [colorRes], not underlined; a tap on it does nothing. */
class UtilityAddNumberColorClickableSpan1(private val context: Context, private val colorRes: Int) : ClickableSpan() {
    override fun onClick(widget: View) {}

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(context, colorRes)
        ds.isUnderlineText = false
    }
}
