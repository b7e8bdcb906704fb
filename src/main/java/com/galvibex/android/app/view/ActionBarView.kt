package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.galvibex.android.app.R

/**
 * The sheets' action bar: a row of round icon buttons, each calling its action when tapped.
 */
class ActionBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    enum class ButtonType(@DrawableRes val iconRes: Int, val label: String) {
        BACK(R.drawable.ic_action_bar_back, "Back"),
    }

    /** One button of the bar: its type's icon; a tap calls onClick. */
    class Button(context: Context, val type: ButtonType, onClick: () -> Unit) : ImageView(context) {
        init {
            setImageResource(type.iconRes)
            contentDescription = type.label
            setOnClickListener { onClick() }
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /** Shows these buttons, in order, in place of the bar's earlier ones. */
    fun setButtons(buttons: List<Button>) {
        removeAllViews()
        val size = (40 * resources.displayMetrics.density).toInt()
        val margin = (12 * resources.displayMetrics.density).toInt()
        buttons.forEach {
            addView(it, LayoutParams(size, size).apply { marginStart = margin })
        }
    }
}
