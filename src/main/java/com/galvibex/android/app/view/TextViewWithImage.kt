package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text line shown beside its image (the layout's compound drawables, e.g. a ticket icon before
 * an amount). Callers set its text as on any text view.
 */
class TextViewWithImage(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
