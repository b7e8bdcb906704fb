package com.galvibex.android.app.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * An input row of the older account screens (the Facebook recovery's e-mail field): an icon, the
 * field, a check mark shown while the input is valid, and a message line under it.
 */
class CheckedInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val input = EditText(context)
    private val check = TextView(context)
    private val message = TextView(context)

    init {
        orientation = VERTICAL
        val row = LinearLayout(context)
        row.addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        row.addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        check.text = "\u2713"
        check.visibility = View.INVISIBLE
        row.addView(check, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        message.visibility = View.GONE
        addView(message, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The text typed so far. */
    val text: String
        get() = input.text.toString()

    /** Sets the hint, the longest input, the icon and the watcher told of each edit. */
    fun setData(hint: String, maxLength: Int, @DrawableRes iconRes: Int, watcher: TextWatcher) {
        input.hint = hint
        input.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        icon.setImageResource(iconRes)
        input.addTextChangedListener(watcher)
    }

    /** Shows the check mark while the input is valid. */
    fun setChecked(checked: Boolean) {
        check.visibility = if (checked) View.VISIBLE else View.INVISIBLE
    }

    /** Shows [text] under the field, or hides the message line. */
    fun showMessage(show: Boolean, text: String) {
        message.text = text
        message.visibility = if (show) View.VISIBLE else View.GONE
    }
}
