package com.galvibex.android.app.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose text can end with an inline picture (a currency icon, say) sized to the text's
 * line height. With no picture it shows the plain text.
 */
class TextViewWithImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setText(text: String, image: Bitmap?) {
        if (image == null) {
            setText(text)
            return
        }
        val drawable = BitmapDrawable(resources, image)
        val size = lineHeight
        drawable.setBounds(0, 0, size * image.width / maxOf(image.height, 1), size)
        val builder = SpannableStringBuilder(text).append("  ")
        builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(builder)
    }
}
