/*
 * Inflates a bound layout into itself and fills its image, title and icon button in one setData
 * call. A single enabled flag switches it between an open look, with the button shown, and a
 * locked look, with a lock image.
 */
package com.galvibex.android.app.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewHowToWinBinding

class HowToWinView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Public binding, so callers can also reach the inflated children directly.
     */
    var root: ViewHowToWinBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        root = ViewHowToWinBinding.inflate(layoutInflater, this, true)
    }

    /**
     * The image, button text, click listener and icon are applied in both states. Only the lock
     * and button visibility and the title's text and colour depend on enabled. When disabled, the
     * listener is still attached, but the button is GONE, so it cannot be tapped.
     */
    fun setData(
        text: String,
        disabledText: String,
        imageRes: Int,
        buttonText: String,
        buttonIconRes: Int,
        enabled: Boolean,
        clickListener: OnClickListener
    ) {
        root.image.setImageResource(imageRes)
        root.buttonView.setText(buttonText)
        root.buttonView.setOnClickListener(clickListener)
        root.buttonView.setIcon(buttonIconRes)
        if (!enabled) {
            root.lockImage.visibility = View.VISIBLE
            root.buttonView.visibility = View.GONE
            root.title.text = disabledText
            root.title.setTextColor(ContextCompat.getColor(context, R.color.body_text_4))
        } else {
            root.lockImage.visibility = View.GONE
            root.buttonView.visibility = View.VISIBLE
            root.title.text = text
            root.title.setTextColor(ContextCompat.getColor(context, R.color.body_text_16))
        }
    }
}
