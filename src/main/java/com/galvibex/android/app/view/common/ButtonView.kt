/*
 * A reusable button whose look is built from a CardView, a background frame, left and right icons,
 * a text, a currency icon and amount, a progress bar and a shimmer placeholder. init reads the XML
 * attributes in a fixed order: type and size first, then icon and text, then the type and size are
 * applied, then the optional state. changeType sets the base colours and background, and
 * changeState lays the disabled or loading look over them. setIcon and setCurrency place their
 * content according to the current type, so the type must be set first.
 * setTextForAdsAndTicketsButton follows that order when it configures a purchase button.
 */
package com.galvibex.android.app.view.common

import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.utility.Utility
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.facebook.shimmer.ShimmerFrameLayout
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Enums
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class ButtonView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * With attachToRoot true, inflate returns this ButtonView itself, so root.findViewById and
     * findViewById search the same tree.
     */
    var root = LayoutInflater.from(context).inflate(R.layout.view_button_view, this, true)
    /**
     * The type is read by setIcon, setCurrency and changeState, so it must be set before those are
     * called.
     */
    var type: Int = TYPE_GOLD
    var size: Int = SIZE_DEFAULT
    /**
     * Assigned only from the XML attribute; changeState does not write it back.
     */
    var state: Int = STATE_DEFAULT

    /**
     * Type, state and size share values such as 1, so only the parameter or field they go into
     * tells them apart.
     */
    companion object {
        val TYPE_GOLD = 1
        val TYPE_BLUE = 2
        val TYPE_TRANSPARENT = 3
        val TYPE_BUY_FOR_ADS_AND_TICKETS = 4
        val GREEN = 5
        val TYPE_PURPLE = 6
        val STATE_DEFAULT = 1
        val STATE_DISABLED = 2
        val STATE_LOADING = 3
        val SIZE_DEFAULT = 1
        val SIZE_SMALL = 2
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ButtonView)
        // hasValue keeps the field default when the attribute is absent.
        if (array.hasValue(R.styleable.ButtonView_button_type)){
            type = array.getInt(R.styleable.ButtonView_button_type, TYPE_GOLD)
        }
        if (array.hasValue(R.styleable.ButtonView_button_size)){
            size = array.getInt(R.styleable.ButtonView_button_size, SIZE_DEFAULT)
        }
        // An absent icon gives 0, which makes setIcon hide both icons. The type is already read at
        // this point, so the icon lands on the correct side.
        val buttonIcon = array.getResourceId(R.styleable.ButtonView_icon, 0)
        setIcon(buttonIcon)
        val buttonText = array.getResourceId(R.styleable.ButtonView_buttonText, 0)
        setButtonText(buttonText)
        // The type runs before the state so that a disabled or loading state from XML overrides
        // the type's colours.
        changeType(type)
        changeSize(size)
        if (array.hasValue(R.styleable.ButtonView_button_state)){
            state = array.getInt(R.styleable.ButtonView_button_state, STATE_DEFAULT)
            changeState(state)
        }
        array.recycle()

        setOnTouchListener(PressEffectListener(this, PressEffectListener.Type.BUTTON_SOLID))
    }

    /**
     * SIZE_DEFAULT keeps the layout's own height. SIZE_SMALL gives 40dp with the TextButton2 text
     * style, and any other value gives 56dp with the text unchanged.
     */
    private fun changeSize(buttonSize: Int) {
        if (buttonSize != SIZE_DEFAULT){
            val height = if (buttonSize == SIZE_SMALL) {
                root.findViewById<TextView>(R.id.text)!!.setTextAppearance(context, R.style.TextButton2)
                root.findViewById<TextView>(R.id.plus)!!.setTextAppearance(context, R.style.TextButton2)
                root.findViewById<TextView>(R.id.currencyText)!!.setTextAppearance(context, R.style.TextButton2)
                40
            } else {
                56
            }
            val params = root.findViewById<CardView>(R.id.button)!!.layoutParams as LayoutParams
            params.height = AppUtils.dpToPx(height)
            root.findViewById<CardView>(R.id.button)!!.layoutParams = params
        }
    }

    /**
     * Elevation starts at 0 for transparent buttons and at AppUtils.dpToPx(5) otherwise. Disabled and
     * loading force it to 0. The progress bar is hidden first so only the loading state shows it.
     * STATE_DEFAULT does not restore colours or background, so setTextForAdsAndTicketsButton calls
     * changeType before it.
     */
    fun changeState(buttonState: Int) {
        var cardElevation = AppUtils.dpToPx(if (type == TYPE_TRANSPARENT) 0 else 5)
        root.findViewById<ProgressBar>(R.id.loadingProgress)!!.visibility = GONE
        if (buttonState == STATE_DEFAULT){
            isClickable = true
            isEnabled = true
            root.findViewById<LinearLayout>(R.id.contentLayout)!!.isEnabled = true
            Utility.setGrayscale(root.findViewById<ImageView>(R.id.currencyIcon)!!, false)
            Utility.setGrayscale(root.findViewById<ImageView>(R.id.currencyIcon)!!, false)
            // The shimmer placeholder shows for every type except TYPE_TRANSPARENT.
            root.findViewById<ShimmerFrameLayout>(R.id.placeholder)!!.visibility = if(type==TYPE_TRANSPARENT) GONE else VISIBLE
        } else if (buttonState == STATE_DISABLED){
            // Disabled buttons have no elevation
            cardElevation = 0
            isClickable = false
            isEnabled = false
            // The nickel colour tints both icons and all three texts. The currency icon is
            // greyscaled instead of tinted.
            val textColor = ContextCompat.getColor(context, R.color.nickel)
            root.findViewById<LinearLayout>(R.id.contentLayout)!!.isEnabled = false
            Utility.setGrayscale(root.findViewById<ImageView>(R.id.currencyIcon)!!, true)
            root.findViewById<ImageView>(R.id.icon)!!.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            root.findViewById<ImageView>(R.id.rightIcon)!!.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            root.findViewById<TextView>(R.id.text)!!.setTextColor(textColor)
            root.findViewById<TextView>(R.id.plus)!!.setTextColor(textColor)
            root.findViewById<TextView>(R.id.currencyText)!!.setTextColor(textColor)
            // A transparent button keeps its transparent background. Loading replaces the
            // background for every type.
            if (type != TYPE_TRANSPARENT) {
                root.findViewById<FrameLayout>(R.id.buttonBackground)!!.setBackgroundResource(R.color.isabelline)
            }
            root.findViewById<ShimmerFrameLayout>(R.id.placeholder)!!.visibility = GONE
        } else if (buttonState == STATE_LOADING){
            // Loading buttons have no elevation
            cardElevation = 0
            isClickable = false
            isEnabled = false
            val textColor = ContextCompat.getColor(context, R.color.nickel)
            root.findViewById<FrameLayout>(R.id.buttonBackground)!!.setBackgroundResource(R.color.isabelline)
            root.findViewById<LinearLayout>(R.id.contentLayout)!!.isEnabled = false
            Utility.setGrayscale(root.findViewById<ImageView>(R.id.currencyIcon)!!, true)
            root.findViewById<ProgressBar>(R.id.loadingProgress)!!.visibility = VISIBLE
            root.findViewById<ImageView>(R.id.icon)!!.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            root.findViewById<ImageView>(R.id.rightIcon)!!.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            root.findViewById<TextView>(R.id.plus)!!.setTextColor(textColor)
            root.findViewById<TextView>(R.id.text)!!.setTextColor(textColor)
            root.findViewById<TextView>(R.id.currencyText)!!.setTextColor(textColor)
            // mutate gives this progress bar its own drawable state, so the tint does not reach
            // other users of the same drawable.
            root.findViewById<ProgressBar>(R.id.loadingProgress)!!.indeterminateDrawable.mutate().setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            root.findViewById<ShimmerFrameLayout>(R.id.placeholder)!!.visibility = GONE
        }

        // Applied after all branches. An unknown state value only hides the progress bar and
        // resets the elevation.
        root.findViewById<CardView>(R.id.button)!!.cardElevation = cardElevation.toFloat()
    }

    /**
     * An unknown type falls back to the gold background, dark brown text and 5dp elevation.
     * TYPE_BUY_FOR_ADS_AND_TICKETS looks like gold here; it differs only in how setIcon and
     * setCurrency place their content.
     */
    fun changeType(type: Int) {
        this.type = type
        var mBackground = R.drawable.shape_the_gold
        var cardElevation = AppUtils.dpToPx(5)
        var textColor = ContextCompat.getColor(context, R.color.dark_brown)

        if (type == TYPE_GOLD){
            mBackground = R.drawable.shape_the_gold
            textColor = ContextCompat.getColor(context, R.color.dark_brown)
        } else if (type == TYPE_BUY_FOR_ADS_AND_TICKETS){
            mBackground = R.drawable.shape_the_gold
            textColor = ContextCompat.getColor(context, R.color.dark_brown)
        } else if (type == TYPE_BLUE){
            mBackground = R.drawable.shape_the_neon
            textColor = ContextCompat.getColor(context, R.color.white)
            // The outline shadow colour setters exist only from API 28. Older devices throw
            // NoSuchMethodError, which is caught so the rest of the styling still runs.
            try {
                root.findViewById<CardView>(R.id.button)!!.outlineAmbientShadowColor = ContextCompat.getColor(context, R.color.gamee_neon)
                root.findViewById<CardView>(R.id.button)!!.outlineSpotShadowColor = ContextCompat.getColor(context, R.color.gamee_neon)
            } catch (e: NoSuchMethodError) {
                e.printStackTrace()
            }
        } else if (type == GREEN){
            mBackground = R.drawable.shape_gradient_green
            textColor = ContextCompat.getColor(context, R.color.white)
        } else if (type == TYPE_PURPLE){
            mBackground = R.drawable.shape_the_purple
            textColor = ContextCompat.getColor(context, R.color.white)
        } else if (type == TYPE_TRANSPARENT){
            mBackground = R.drawable.transparent
            textColor = ContextCompat.getColor(context, R.color.dark_brown)
            cardElevation = 0
            // changeState(STATE_DEFAULT) also keeps the placeholder hidden for this type.
            findViewById<ShimmerFrameLayout>(R.id.placeholder)!!.visibility = GONE
        }

        // Every type applies its colour to both icons and all three texts, even those that are
        // currently hidden.
        root.findViewById<CardView>(R.id.button)!!.cardElevation = cardElevation.toFloat()
        findViewById<ImageView>(R.id.icon)!!.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.rightIcon)!!.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
        findViewById<TextView>(R.id.text)!!.setTextColor(textColor)
        findViewById<TextView>(R.id.plus)!!.setTextColor(textColor)
        findViewById<TextView>(R.id.currencyText)!!.setTextColor(textColor)
        root.findViewById<FrameLayout>(R.id.buttonBackground)!!.setBackgroundResource(mBackground)
    }

    fun getIconPosition(): IntArray{
        val location = IntArray(2)
        val coins = findViewById<ImageView>(R.id.currencyIcon)!!
        // Fills location with the currency icon's window coordinates as [x, y]; x is returned
        // unchanged.
        coins.getLocationInWindow(location)
        // y is moved up by half of Utility.getScreenHeight(). For example, N = 200 lowers y by 100.
        location[1] = location[1] - (Utility.getScreenHeight() * 0.5).toInt()
        return location
    }

    fun setButtonText(value: Int){
        // 0 stands for "no string resource" and hides the text instead of resolving it.
        if (value == 0){
            root.findViewById<TextView>(R.id.text)!!.visibility = GONE
        } else {
            root.findViewById<TextView>(R.id.text)!!.visibility = VISIBLE
            root.findViewById<TextView>(R.id.text)!!.text = context.getString(value)
        }
    }

    fun setCurrency(value: Int){
        // Zero or negative amounts hide the icon, the amount and the plus sign. The plus appears
        // only for the ads-and-tickets type while the right icon is visible. For example,
        // TICKETS_AND_ADS with 3 tickets shows the ad icon, the plus and 3, while TICKETS alone
        // has the right icon hidden and shows only 3.
        if (value > 0){
            root.findViewById<ImageView>(R.id.currencyIcon)!!.visibility = VISIBLE
            root.findViewById<TextView>(R.id.currencyText)!!.visibility = VISIBLE
            root.findViewById<TextView>(R.id.currencyText)!!.text = Utility.formatNumber(value)
            if (type == TYPE_BUY_FOR_ADS_AND_TICKETS && root.findViewById<ImageView>(R.id.rightIcon)!!.visibility == VISIBLE) {
                root.findViewById<TextView>(R.id.plus)!!.visibility = VISIBLE
            } else {
                root.findViewById<TextView>(R.id.plus)!!.visibility = GONE
            }
        } else {
            root.findViewById<TextView>(R.id.plus)!!.visibility = GONE
            root.findViewById<ImageView>(R.id.currencyIcon)!!.visibility = GONE
            root.findViewById<TextView>(R.id.currencyText)!!.visibility = GONE
        }
    }

    /**
     * The icon image is swapped before setCurrency decides whether to show it.
     */
    fun setGems(value: Int){
        root.findViewById<ImageView>(R.id.currencyIcon)!!.setImageResource(R.drawable.ic_gem)
        setCurrency(value)
    }

    /**
     * The ads-and-tickets type puts the icon on the right, after the currency, and every other
     * type puts it on the left. Both views receive the image so that a later type change finds it
     * already set.
     */
    fun setIcon(value: Int){
        if (value != 0) {
            if (type == TYPE_BUY_FOR_ADS_AND_TICKETS) {
                root.findViewById<ImageView>(R.id.rightIcon)!!.visibility = VISIBLE
                root.findViewById<ImageView>(R.id.icon)!!.visibility = GONE
            } else {
                root.findViewById<ImageView>(R.id.rightIcon)!!.visibility = GONE
                root.findViewById<ImageView>(R.id.icon)!!.visibility = VISIBLE
            }
            root.findViewById<ImageView>(R.id.icon)!!.setImageResource(value)
            root.findViewById<ImageView>(R.id.rightIcon)!!.setImageResource(value)
        } else {
            root.findViewById<ImageView>(R.id.icon)!!.visibility = GONE
            root.findViewById<ImageView>(R.id.rightIcon)!!.visibility = GONE
        }
    }

    /**
     * Unlike setButtonText, this takes literal text and always shows it.
     */
    fun setText(value:String){
        root.findViewById<TextView>(R.id.text)!!.text = value
        root.findViewById<TextView>(R.id.text)!!.visibility = VISIBLE
    }

    /**
     * The type and the default state are reset first so that a disabled look from a previous call
     * does not remain.
     */
    fun setTextForAdsAndTicketsButton(text:String, type: Enums.BuyMethod, ticketsCount:Int, myTicketsCount:Int){
        changeType(TYPE_BUY_FOR_ADS_AND_TICKETS)
        changeState(STATE_DEFAULT)
        setText(text)
        // A null adsManager counts as not ready, because null == true is false.
        val isAppLovinRewardVideoLoaded: Boolean = AppController.adsManager?.isRewardedReady() == true
        // For example, a cost of 5 with 3 owned gives false and disables the button; 5 owned gives
        // true.
        val isEnoughTickets:Boolean = ticketsCount <= myTicketsCount
        // Clearing the icon and the tickets removes whatever a previous call showed before the
        // chosen method adds its own.
        setIcon(0)
        setTickets(0)
        when (type) {
            Enums.BuyMethod.ADS -> {
                setIcon(R.drawable.ic_rewarded_ad)
                if (!isAppLovinRewardVideoLoaded) {
                    changeState(STATE_DISABLED)
                    // The text given by the caller is replaced here, because the ad cannot be
                    // shown.
                    setText(context.getString(R.string.text_ad_unavailable))
                }
            }
            Enums.BuyMethod.TICKETS -> {
                setTickets(ticketsCount)
                if (!isEnoughTickets) {
                    changeState(STATE_DISABLED)
                }
            }
            Enums.BuyMethod.TICKETS_AND_ADS_DISABLE -> {
                setTickets(ticketsCount)
                if (!isEnoughTickets) {
                    changeState(STATE_DISABLED)
                }
            }
            Enums.BuyMethod.TICKETS_AND_ADS -> {
                setIcon(R.drawable.ic_rewarded_ad)
                setTickets(ticketsCount)
                // A missing ad is checked before the tickets. Both cases disable the button, but
                // only the ad case replaces the text.
                if(!isAppLovinRewardVideoLoaded) {
                    changeState(STATE_DISABLED)
                    setText(context.getString(R.string.text_ad_unavailable))
                } else if (!isEnoughTickets) {
                    changeState(STATE_DISABLED)
                }
            }
            else -> {}
        }
    }

    /**
     * The ticket image is set before setCurrency; a value of 0 hides the ticket display
     * altogether.
     */
    fun setTickets(value: Int) {
        findViewById<ImageView>(R.id.currencyIcon)!!.setImageResource(R.drawable.ic_ticket_double)
        setCurrency(value)
    }

    /**
     * Visibility is left unchanged, so the animation can only be seen where changeType or
     * changeState left the placeholder visible.
     */
    fun startShimmer() {
        findViewById<ShimmerFrameLayout>(R.id.placeholder)!!.startShimmer()
    }
}
