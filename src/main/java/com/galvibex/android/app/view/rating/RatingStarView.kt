/*
 * Draws a single star that switches from the plain drawable to the gold one once touched, and
 * reports each click to a listener with the current state. A touch release sets the active state,
 * which redraws the view, and then performClick passes the state to onStarClickListener. setActive
 * can also change the state from code without notifying the listener.
 */
package com.galvibex.android.app.view.rating

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.galvibex.android.app.R

class RatingStarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var onStarClickListener: ((Boolean) -> Unit)? = null

    /**
     * Only setActive writes this field, which keeps redraws in step with the state.
     */
    private var _isActive: Boolean = false

    val isActive: Boolean
        get() = _isActive

    private var inactiveStarDrawable: Drawable? = null
    private var activeStarDrawable: Drawable? = null

    init {
        activeStarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_star_gold)
        inactiveStarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_star)

        this.isClickable = true
        this.isFocusable = true
    }

    //  Overriding View methods
    // -------------------------------------------------------------------------------------------------

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val starDrawable = when {
            _isActive -> activeStarDrawable
            else -> inactiveStarDrawable
        }
        // Bounds are set on every draw so the star stretches to the view's current size.
        starDrawable?.setBounds(0, 0, width, height)
        starDrawable?.draw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            // Returning true on ACTION_DOWN claims the gesture, so ACTION_UP is delivered here.
            MotionEvent.ACTION_DOWN -> {
                return true
            }

            MotionEvent.ACTION_UP -> {
                // A release always activates the star, so a second tap never turns it off.
                setActive(true)
                performClick()
                return true
            }
        }

        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        super.performClick()
        onStarClickListener?.invoke(_isActive)

        return true
    }

    //  Public methods
    // -------------------------------------------------------------------------------------------------

    fun setActive(active: Boolean) {
        // Skips invalidate when the state is unchanged, so repeated taps cause no redraw.
        if (_isActive != active) {
            _isActive = active
            invalidate()
        }
    }
}
