/*
 * Shows a single text title whose text, color and background come from the StripeTitleView XML
 * attributes, using a view-binding layout. The two shorter constructors pass null attributes and a
 * zero default style to the full one.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewStripeTitleMatch3Binding
import com.galvibex.android.app.utility.Utility

class StripeTitleView : FrameLayout {
    private val binding: ViewStripeTitleMatch3Binding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(getContext())
        binding = ViewStripeTitleMatch3Binding.inflate(inflater, this, true)
        // Reads the styled attributes. A missing text gives null, a missing background gives null,
        // and a missing color falls back to white.
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.StripeTitleView, defStyleAttr, 0)
        val stripeText: String? = a.getString(R.styleable.StripeTitleView_stripeText)
        val background = a.getDrawable(R.styleable.StripeTitleView_background)
        val textColor = a.getColor(R.styleable.StripeTitleView_text_color, ContextCompat.getColor(context, R.color.white))
        // The TypedArray is recycled once every value has been read, before any of them is
        // applied.
        a.recycle()
        binding.stripeTitleText.run {
            text = stripeText
            setTextColor(textColor)
            this.background = background
            // Fixed horizontal and top padding, converted from dp, with no bottom padding; it
            // replaces any padding the background drawable supplied.
            setPadding(Utility.dpToPx(32), Utility.dpToPx(9), Utility.dpToPx(32), Utility.dpToPx(0))
        }
    }
}
