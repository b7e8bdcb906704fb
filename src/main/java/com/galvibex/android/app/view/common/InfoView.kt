/*
 * Builds a horizontal row in code: a 56 dp square image on the left, then a vertical column with a
 * bold title above its description. setData fills all three at once; the three views are public,
 * so callers can also style them directly.
 */
package com.galvibex.android.app.view.common

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * One row of an info sheet (how mining works): an image beside a title and its description.
 */
class InfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val image = ImageView(context)
    val title = TextView(context)
    val description = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, resources.displayMetrics).toInt()
        addView(image, LayoutParams(size, size))
        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        title.setTypeface(title.typeface, android.graphics.Typeface.BOLD)
        texts.addView(title)
        texts.addView(description)
        // Width 0 with weight 1 lets the text column take exactly the width the image leaves, so
        // long descriptions wrap.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setData(title: String, description: String, @DrawableRes imageRes: Int) {
        this.title.text = title
        this.description.text = description
        image.setImageResource(imageRes)
    }
}
