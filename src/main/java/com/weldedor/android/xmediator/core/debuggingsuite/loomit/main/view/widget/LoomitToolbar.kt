/*
 * A horizontal toolbar view that inflates its own layout, applies styled attributes for title,
 * back arrow and background, and builds action icons from a small DSL. Each button block appends a
 * Button to buttonsList, and buttons() then inflates one ImageView per list entry into the buttons
 * container. Child views are looked up by id on each access, so the setters depend on the layout
 * inflated in init.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.view.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drabenex.xmediator.core.R

@Suppress("TooManyFunctions")
class LoomitToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Resolved by findViewById on every read; the !! throws if the inflated layout lacks this id.
     */
    private val navigationButton: ImageView
        get() = findViewById<ImageView>(R.id.navigationButton)!!
    private val title: TextView
        get() = findViewById<TextView>(R.id.title)!!
    private val buttonsList = arrayListOf<Button>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Must run before the attribute block, because setTitle and showNavigationAsArrow reach
        // child views of this layout.
        inflate(context, R.layout.com_weldedor_layout_toolbar, this)

        context.obtainStyledAttributes(attrs, R.styleable.X3MToolbar, defStyleAttr, defStyleRes).apply {
            getString(R.styleable.X3MToolbar_title)?.let { setTitle(it) }
            if (getBoolean(R.styleable.X3MToolbar_showNavigationAsArrow, false)) showNavigationAsArrow()
            // Transparent doubles as the "unset" default, so an explicit transparent colour also
            // leaves the background untouched.
            getColor(R.styleable.X3MToolbar_color, Color.TRANSPARENT).takeIf { it != Color.TRANSPARENT }
                ?.let { setBackgroundColor(it) }
        }.recycle()
    }

    fun setTitle(title: String) {
        this.title.text = title
    }

    fun showNavigationAsArrow() {
        navigationButton.setImageDrawable(
            ContextCompat.getDrawable(
                navigationButton.context,
                R.drawable.com_weldedor_drawable_baseline_arrow_back
            )
        )
        navigationButton.visibility = VISIBLE
    }

    fun setNavigationAction(action: () -> Unit) {
        navigationButton.setOnClickListener { action() }
    }

    /**
     * The builder runs against a fresh Buttons, whose button calls add to buttonsList before any
     * view is inflated.
     */
    fun buttons(buttons: Buttons.() -> Unit) {
        findViewById<LinearLayout>(R.id.buttonsContainer)!!.removeAllViews()
        buttons.invoke(Buttons())

        buttonsList.forEach { button ->
            val view = LayoutInflater.from(context).inflate(
                R.layout.com_weldedor_layout_toolbar_button,
                findViewById<LinearLayout>(R.id.buttonsContainer),
                false
            ) as ImageView
            // Null fields leave whatever the inflated button layout already defines.
            button.id?.let { view.id = it }
            button.icon?.let { view.setImageResource(it) }
            // contentDescription holds a string resource id, resolved to text here.
            button.contentDescription?.let { view.contentDescription = view.context.getString(it) }
            view.setOnClickListener { handleButtonClick(button) }
            findViewById<LinearLayout>(R.id.buttonsContainer)!!.addView(view)
        }
    }

    private fun handleButtonClick(button: Button) {
        button.action()
    }

    @Suppress("unused")
    inner class Buttons {
        fun button(buttonBuilder: Button.() -> Unit) {
            buttonsList.add(Button().apply(buttonBuilder))
        }
    }

    inner class Button {
        var id: Int? = null
        var icon: Int? = null
        var contentDescription: Int? = null
        var action: () -> Unit = { }
    }
}
