/*
 * Renders a three-layer button background from XML attributes or from setData. The constructor
 * inflates the binding, maps the styled attributes to a type, size and corner values, then hands
 * them to setData. setData is the one place that picks the radii, the shared background drawable,
 * the bottom layer's visibility and the bottom margins of the middle and top layers. It can be
 * called again later to restyle the view, since it resets each of those properties on every call.
 */
package com.galvibex.android.app.view.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewButtonBackgroundBinding
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView.Size
import com.galvibex.android.app.view.button.ButtonView.State
import com.galvibex.android.app.view.button.ButtonView.Type

/**
 * Three stacked layers (card, middle, top) share one drawable and corner radius, unless a separate
 * top radius is given. Each layer is lifted off the bottom by its own margin.
 */
class ButtonBackgroundView : FrameLayout {

    /**
     * Last corner radius in pixels chosen by setData; it starts at the DEFAULT size's 16 dp.
     */
    var corners = Utility.dpToPx(16)
    var color = R.drawable.selector_button_yellow
    /**
     * The constructor assigns this from XML, starting at GOLD; setData works from its own type
     * argument and does not write this field.
     */
    lateinit var type: Type

    lateinit var binding: ViewButtonBackgroundBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflate first, because setData below reads the bound views; passing true adds the
        // inflated layers as children of this FrameLayout.
        binding = ViewButtonBackgroundBinding.inflate(LayoutInflater.from(context), this, true)
        var size = Size.DEFAULT
        // There is no state attribute, so a view built from XML always starts in State.DEFAULT.
        var state = State.DEFAULT
        var cornersValue: Int? = null
        var topCornersValue: Int? = null
        type = Type.GOLD

        val array = context.obtainStyledAttributes(attrs, R.styleable.ButtonBackgroundView)
        // Size and corner attributes are read only inside this block, so without a type attribute
        // they are ignored and the defaults hold.
        if (array.hasValue(R.styleable.ButtonBackgroundView_button_background_type)) {
            // An integer that matches none of the branches leaves the type at GOLD.
            when (array.getInt(R.styleable.ButtonBackgroundView_button_background_type, 1)) {
                ButtonView.TYPE_BLUE -> type = Type.BLUE
                ButtonView.TYPE_TRANSPARENT -> type = Type.TRANSPARENT
                ButtonView.TYPE_BUY_FOR_ADS_AND_TICKETS -> type = Type.BUY_FOR_ADS_AND_TICKETS
                ButtonView.GREEN -> type = Type.GREEN
                ButtonView.TYPE_PURPLE -> type = Type.PURPLE
                ButtonView.TYPE_PAYPAL -> type = Type.PAYPAL
                ButtonView.STREAK -> type = Type.STREAK
                ButtonView.WHITE -> type = Type.WHITE
                ButtonView.BLACK -> type = Type.BLACK
                ButtonView.RED -> type = Type.RED
            }
            // Only 2 means SMALL; any other value, including a missing attribute, gives DEFAULT.
            size = when (array.getInt(R.styleable.ButtonBackgroundView_button_background_size, 1)) {
                2 -> Size.SMALL
                else -> Size.DEFAULT
            }
            if (array.hasValue(R.styleable.ButtonBackgroundView_button_background_corners)) {
                // Corner attributes are plain dp integers, converted to pixels later in setData.
                cornersValue = array.getInt(R.styleable.ButtonBackgroundView_button_background_corners, 16)
            }
            if (array.hasValue(R.styleable.ButtonBackgroundView_button_background_top_corners)) {
                topCornersValue = array.getInt(
                    R.styleable.ButtonBackgroundView_button_background_top_corners,
                    cornersValue ?: 16
                )
            }
        }
        // Style the layers before recycling the TypedArray; every value needed has already been
        // copied out of it.
        setData(type, size, state, cornersValue, topCornersValue)
        array.recycle()
    }

    /**
     * cornersDp overrides the size's radius for all three layers, while topCornersDp overrides
     * only the top layer.
     */
    fun setData(type: Type, size: Size, state: State, cornersDp: Int? = null, topCornersDp: Int? = null) {
        // Example: SMALL gives 8 dp, MEDIUM 12 dp and DEFAULT 16 dp; passing cornersDp = 20
        // replaces any of these with 20 dp.
        this.corners = when (size) {
            Size.SMALL -> Utility.dpToPx(8)
            Size.DEFAULT -> Utility.dpToPx(16)
            Size.MEDIUM -> Utility.dpToPx(12)
        }
        if (cornersDp != null) {
            this.corners = Utility.dpToPx(cornersDp)
        }
        binding.bottomView.radius = this.corners.toFloat()
        binding.middleView.radius = this.corners.toFloat()
        binding.topView.radius = (if (topCornersDp != null) Utility.dpToPx(topCornersDp) else this.corners).toFloat()
        // Integer divisor for the lift margins: SMALL halves them, the other sizes keep them.
        val div = when (size) {
            Size.SMALL -> 2
            Size.MEDIUM -> 1
            Size.DEFAULT -> 1
        }
        var layer = when (type) {
            Type.GOLD -> R.drawable.selector_button_yellow
            Type.GREEN -> R.drawable.selector_button_green
            Type.PURPLE -> R.drawable.selector_button_purple
            Type.BLUE -> R.drawable.selector_button_blue
            Type.BUY_FOR_ADS_AND_TICKETS -> R.drawable.selector_button_yellow
            Type.TRANSPARENT -> R.color.transparent
            Type.WHITE -> R.drawable.selector_button_white
            Type.RED -> R.drawable.selector_button_red
            Type.PAYPAL -> R.drawable.selector_button_paypal
            Type.BLACK -> R.drawable.selector_button_black
            Type.STREAK -> R.drawable.selector_button_streak
        }
        // Disabled swaps the colour for the inactive drawable but keeps the type's visibility rule
        // below.
        if (state == State.DISABLED) layer = R.drawable.button_inactive
        if (type == Type.TRANSPARENT) {
            // INVISIBLE rather than GONE, so the hidden bottom layer still takes up layout space.
            binding.bottomView.visibility = View.INVISIBLE
        } else {
            binding.bottomView.visibility = View.VISIBLE
        }
        // All three layers share the same drawable; they differ only in radius and lift.
        binding.bottomBackground.setBackgroundResource(layer)
        binding.middleBackground.setBackgroundResource(layer)
        binding.topBackground.setBackgroundResource(layer)
        val bottomBackgroundLayoutParams = binding.middleView.layoutParams as FrameLayout.LayoutParams
        // The middle layer sits 4 / div dp above the bottom: 4 dp normally, 2 dp for SMALL.
        bottomBackgroundLayoutParams.setMargins(0, 0, 0, Utility.dpToPx(4 / div))
        binding.middleView.layoutParams = bottomBackgroundLayoutParams
        val topBackgroundLayoutParams = binding.topView.layoutParams as FrameLayout.LayoutParams
        // The top layer sits 2 / div dp above the bottom: 2 dp normally, 1 dp for SMALL.
        topBackgroundLayoutParams.setMargins(0, 0, 0, Utility.dpToPx(2 / div))
        binding.topView.layoutParams = topBackgroundLayoutParams
    }

}
