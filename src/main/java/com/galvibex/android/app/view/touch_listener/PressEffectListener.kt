package com.galvibex.android.app.view.touch_listener

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Gives a view a pressed look while a finger is on it: buttons shrink a little, text fades. The
 * touch is not consumed, so the view's own click listener still fires.
 */
class PressEffectListener(private val view: View, private val type: Type) : View.OnTouchListener {

    enum class Type {
        BUTTON,
        BUTTON_SOLID,
        TEXT,
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> press(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> press(false)
        }
        return false
    }

    private fun press(pressed: Boolean) {
        when (type) {
            Type.BUTTON -> scale(if (pressed) 0.95f else 1f)
            // A solid button sinks less, so its shadow edge stays in place.
            Type.BUTTON_SOLID -> scale(if (pressed) 0.98f else 1f)
            Type.TEXT -> view.animate().alpha(if (pressed) 0.5f else 1f).setDuration(DURATION).start()
        }
    }

    private fun scale(factor: Float) {
        view.animate().scaleX(factor).scaleY(factor).setDuration(DURATION).start()
    }

    private companion object {
        const val DURATION = 100L
    }
}
