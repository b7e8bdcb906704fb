/*
 * Builds its back button and title in code when constructed; nothing reacts to touch or scrolling
 * until setData is called, which wires the back button's press effect and click to the activity
 * and hooks the optional scroll view and list. Both scroll hooks feed lift, which only toggles the
 * bar's own elevation.
 */
package com.galvibex.android.app.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.view.touch_listener.PressEffectListener

/**
 * The screens' top bar with a back button and a title. The back button goes back on the activity
 * given to setData; the bar lifts (elevation) once the given scroll view or list is scrolled away
 * from its top.
 */
class BackActionBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val backBtn = ImageView(context)
    private val title = TextView(context)
    /**
     * 4 dp in pixels, used as the elevation while lifted; at density 2.0 this is 8 px.
     */
    private val liftElevation = 4 * resources.displayMetrics.density

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // A 48 dp square touch target, e.g. 144 px at density 3.0.
        val size = (48 * resources.displayMetrics.density).toInt()
        backBtn.id = R.id.backBtn
        backBtn.setImageResource(R.drawable.ic_action_bar_back)
        backBtn.contentDescription = "Back"
        backBtn.scaleType = ImageView.ScaleType.CENTER
        addView(backBtn, LayoutParams(size, size))
        title.id = R.id.title
        title.textSize = 18f
        // Zero width with weight 1 lets the title take all the room left beside the button.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setData(activity: Activity, scrollView: NestedScrollView?, list: RecyclerView?) {
        backBtn.setOnTouchListener(PressEffectListener(backBtn, PressEffectListener.Type.BUTTON))
        backBtn.setOnClickListener { activity.onBackPressed() }
        // Lifted for any scrollY above zero, and flat again once back at exactly the top.
        scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            lift(scrollY > 0)
        })
        list?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is true while content is hidden above, so the bar lifts
                // away from the top and flattens when scrolled back.
                lift(recyclerView.canScrollVertically(-1))
            }
        })
    }

    fun setTitle(text: String?) {
        title.text = text
    }

    fun setIcon(@DrawableRes icon: Int) {
        backBtn.setImageResource(icon)
    }

    private fun lift(lifted: Boolean) {
        // Zero elevation when flat, so no shadow is drawn.
        elevation = if (lifted) liftElevation else 0f
    }
}
