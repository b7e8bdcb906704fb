/*
 * A custom LinearLayout call-to-action button that inflates a card holding a label, left and right
 * icons, a currency icon and amount, a plus sign, a loading spinner, an asset-pack image and a
 * shimmer placeholder. The constructor reads type, size, icon, text and state from XML attributes
 * and applies them through changeType, changeSize and changeState. changeState calls changeType
 * first, so state colors override type colors, and both pass type, size and state to
 * buttonBackground.setData. setTextForAdsAndTicketsButton rebuilds the button for a buy method
 * and, while rewarded ads are not ready, re-runs itself every 2000 ms through adsRetry.
 */
package com.galvibex.android.app.view.button

import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.facebook.shimmer.ShimmerFrameLayout
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Enums
import com.galvibex.android.app.databinding.ViewButtonViewBinding
import com.galvibex.android.app.model.AssetPack
import com.galvibex.android.core.model.Token
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.Utility

class ButtonView : LinearLayout {

    /**
     * Integer values of the button_state attribute matched in the constructor; 1 or any value
     * without a branch leaves State.DEFAULT.
     */
    val STATE_DEFAULT = 1
    val STATE_DISABLED = 2
    val STATE_LOADING = 3

    /**
     * Integer values of the button_size attribute; only SIZE_SMALL changes the size, any other
     * value keeps Size.DEFAULT.
     */
    val SIZE_DEFAULT = 1
    val SIZE_SMALL = 2

    /**
     * changeType and changeState write type and state, and both pass type, size and state to
     * buttonBackground.setData; size is set only from attributes or by direct assignment.
     */
    var type: Type = Type.GOLD
    var size: Size = Size.DEFAULT
    var state: State = State.DEFAULT

    /**
     * Found in the constructor; changeState shows it only in DEFAULT for non-transparent types,
     * and changeType hides it for TRANSPARENT.
     */
    lateinit var placeholder: ShimmerFrameLayout

    /**
     * The pending retry of setTextForAdsAndTicketsButton while ads are unavailable, or null. A new
     * setup cancels it; detaching stops it and attaching starts it again.
     */
    private var adsRetry: Runnable? = null

    /**
     * Inflated and attached to this view as a property initializer, which runs before the
     * constructor body, so the constructor can already use root.
     */
    var root: ViewButtonViewBinding = ViewButtonViewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The !! throws if the inflated layout has no view with R.id.placeholder.
        placeholder = root.root.findViewById(R.id.placeholder)!!

        val customAttributes = context.obtainStyledAttributes(attrs, R.styleable.ButtonView)

        if (customAttributes.hasValue(R.styleable.ButtonView_button_type)) {
            // Maps the attribute to a Type through the companion constants; values with no branch,
            // such as TYPE_GOLD (1), STREAK, BLACK or RED, keep Type.GOLD.
            when(customAttributes.getInt(R.styleable.ButtonView_button_type, STATE_DEFAULT)) {
                TYPE_BLUE -> type = Type.BLUE
                TYPE_TRANSPARENT -> type = Type.TRANSPARENT
                TYPE_BUY_FOR_ADS_AND_TICKETS -> type = Type.BUY_FOR_ADS_AND_TICKETS
                GREEN -> type = Type.GREEN
                TYPE_PURPLE -> type = Type.PURPLE
                TYPE_PAYPAL -> type = Type.PAYPAL
                WHITE -> type = Type.WHITE
            }
        }

        if (customAttributes.hasValue(R.styleable.ButtonView_button_size)) {
            when (customAttributes.getInt(R.styleable.ButtonView_button_size, SIZE_DEFAULT)) {
                SIZE_SMALL -> size = Size.SMALL
            }
        }

        // Runs after the type is read from attributes, so a BUY_FOR_ADS_AND_TICKETS button places
        // this icon in the right slot (rightIcon) instead of icon.
        setIcon(customAttributes.getResourceId(R.styleable.ButtonView_icon, 0))

        // Comes after setIcon because a non-zero right icon hides icon again.
        setIconRight(customAttributes.getResourceId(R.styleable.ButtonView_iconRight, 0))

        setButtonText(customAttributes.getResourceId(R.styleable.ButtonView_buttonText, 0))

        // Always runs, so colors and elevation are applied even when no type attribute is given;
        // changeSize then sets radius and height.
        changeType(type)
        changeSize(size)

        // Without a button_state attribute changeState is never called, so the button keeps the
        // colors and elevation from changeType and the placeholder stays as the layout and
        // changeType left it.
        if (customAttributes.hasValue(R.styleable.ButtonView_button_state)) {
            when (customAttributes.getInt(R.styleable.ButtonView_button_state, STATE_DEFAULT)) {
                STATE_DISABLED -> state = State.DISABLED
                STATE_LOADING -> state = State.LOADING
            }
            changeState(state)
        }

        // Recycling the TypedArray must come after every read above.
        customAttributes.recycle()
    }

    /**
     * DEFAULT only sets a 16 dp radius and keeps the layout height. SMALL switches text, plus and
     * currencyText to TextButton2, sets a 12 dp radius and a 40 dp height. MEDIUM gets a 56 dp
     * height with the radius left unchanged.
     */
    private fun changeSize(size: Size) {
        if (size != Size.DEFAULT) {
            var height = 56

            if (size == Size.SMALL) {
                root.text.setTextAppearance(context, R.style.TextButton2)
                root.plus.setTextAppearance(context, R.style.TextButton2)
                root.currencyText.setTextAppearance(context, R.style.TextButton2)
                root.button.radius = Utility.dpToPx(12f)
                height = 40
            }

            // The edited params are assigned back so the new height takes effect on the next
            // layout.
            with (root.button.layoutParams as LinearLayout.LayoutParams) {
                this.height = Utility.dpToPx(height)
                root.button.layoutParams = this
            }
        } else {
            root.button.radius = Utility.dpToPx(16f)
        }
    }

    /**
     * Calls changeType first to restore the type colors, then overrides them for DISABLED and
     * LOADING. For example, a BLUE button set to LOADING gets nickel icon and text, a visible
     * spinner, no placeholder and zero elevation.
     */
    fun changeState(state: State) {
        this.state = state

        // 5 dp, or 0 for TRANSPARENT; it is used only when the state is DEFAULT.
        val elevation = Utility.dpToPx(if (type == Type.TRANSPARENT) 0 else 5)
        // Only the default state keeps the card elevation
        var cardElevation = 0

        // Hidden up front so that only the LOADING branch ends with a visible spinner.
        root.loadingProgress.visibility = GONE

        changeType(type)

        when (state) {
            State.DEFAULT -> {
                isClickable = true
                isEnabled = true
                root.contentLayout.isEnabled = true

                Utility.setGrayscale(root.currencyIcon, false)

                Utility.setGrayscale(root.currencyIcon, false)

                placeholder.visibility = if (type == Type.TRANSPARENT) GONE else VISIBLE
                cardElevation = elevation
            }

            // Clicks are turned off and every icon and text takes cta_text_4, while the currency
            // icon is drawn in grayscale.
            State.DISABLED -> {
                isClickable = false
                isEnabled = false

                val color = ContextCompat.getColor(context, R.color.cta_text_4)

                root.contentLayout.isEnabled = false

                Utility.setGrayscale(root.currencyIcon, true)

                root.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                root.rightIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)

                root.text.setTextColor(color)
                root.plus.setTextColor(color)
                root.currencyText.setTextColor(color)

                placeholder.visibility = GONE
            }

            // Unlike DISABLED, rightIcon and plus are not tinted here and keep the type color.
            State.LOADING -> {
                isClickable = false
                isEnabled = false

                val color = ContextCompat.getColor(context, R.color.nickel)

                root.contentLayout.isEnabled = false
                Utility.setGrayscale(root.currencyIcon, true)

                root.loadingProgress.visibility = VISIBLE
                root.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                root.text.setTextColor(color)

                root.currencyText.setTextColor(color)
                // mutate() gives this view its own drawable state, so the tint does not spread to
                // other views that share the spinner drawable.
                root.loadingProgress.indeterminateDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)
                placeholder.visibility = GONE
            }
        }

        // Replaces the elevation changeType set, so DISABLED and LOADING end with no elevation.
        root.button.cardElevation = cardElevation.toFloat()

        root.buttonBackground.setData(type, size, state)
    }

    /**
     * Picks a single text and icon color for the type, starting from cta_text_2, and applies it to
     * icon, rightIcon, text, plus and currencyText. TRANSPARENT also hides the placeholder and
     * drops elevation to 0; changeType never makes the placeholder visible again.
     */
    fun changeType(type: Type) {
        this.type = type

        var elevation = Utility.dpToPx(5)

        var color = ContextCompat.getColor(context, R.color.cta_text_2)

        when (type) {
            Type.GOLD -> {
                color = ContextCompat.getColor(context, R.color.cta_text_2)
            }
            Type.BLUE -> {
                color = ContextCompat.getColor(context, R.color.cta_text_5)
            }
            Type.TRANSPARENT -> {
                color = ContextCompat.getColor(context, R.color.cta_text_2)
                placeholder.visibility = GONE
                elevation = 0
            }
            Type.WHITE -> {
                color = ContextCompat.getColor(context, R.color.cta_text_1)
            }
            Type.RED -> TODO()
            Type.GREEN -> {
                color = ContextCompat.getColor(context, R.color.cta_text_5)
            }
            Type.BLACK -> {
                color = ContextCompat.getColor(context, R.color.cta_text_5)
            }
            Type.PURPLE -> {
                color = ContextCompat.getColor(context, R.color.cta_text_5)
            }
            Type.BUY_FOR_ADS_AND_TICKETS -> {
                color = ContextCompat.getColor(context, R.color.cta_text_2)
            }
            Type.PAYPAL -> {
                color = ContextCompat.getColor(context, R.color.cta_text_5)
            }
            Type.STREAK -> {
                color = ContextCompat.getColor(context, R.color.white)
            }
        }

        root.button.cardElevation = elevation.toFloat()

        root.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        root.rightIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        root.text.setTextColor(color)
        root.plus.setTextColor(color)
        root.currencyText.setTextColor(color)

        root.buttonBackground.setData(type, size, state)
    }

    fun startShimmer() {
        placeholder.startShimmer()
    }

    /**
     * An id of 0 hides the label. Otherwise the width is reset to WRAP_CONTENT, and on the first
     * layout pass with a non-zero width it is pinned to that measured width and the listener
     * removes itself; for example, a label measured at 120 px keeps a width of 120 px.
     */
    fun setButtonText(id: Int) {
        if (id == 0) {
            root.text.visibility = GONE
        } else {
            root.text.visibility = VISIBLE

            root.text.text = context.getString(id)

            with(root.text.layoutParams as LinearLayout.LayoutParams) {
                this.width = ViewGroup.LayoutParams.WRAP_CONTENT
                root.text.layoutParams = this
            }

            val vto = root.text.viewTreeObserver

            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Returning without removing the listener makes it wait for a layout pass in
                    // which the label has a width.
                    if (root.text.width == 0) return
                    root.text.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    with(root.text.layoutParams as LinearLayout.LayoutParams) {
                        this.width = root.text.width
                        root.text.layoutParams = this
                    }
                }
            })
        }
    }

    /**
     * Works like setButtonText with a string, but it always shows the label, even for an empty
     * string.
     */
    fun setText(text: String) {
        root.text.text = text

        root.text.visibility = VISIBLE

        with(root.text.layoutParams as LinearLayout.LayoutParams) {
            this.width = ViewGroup.LayoutParams.WRAP_CONTENT
            root.text.layoutParams = this
        }

        val vto = root.text.viewTreeObserver

        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (root.text.width == 0) return
                root.text.viewTreeObserver.removeOnGlobalLayoutListener(this)

                with(root.text.layoutParams as LinearLayout.LayoutParams) {
                    this.width = root.text.width
                    root.text.layoutParams = this
                }
            }
        })
    }

    /**
     * The image is set before setCurrency because setCurrency only changes visibility and the
     * amount.
     */
    fun setGems(gemsCount: Int) {
        root.currencyIcon.setImageResource(R.drawable.ic_gem)
        setCurrency(gemsCount)
    }

    /**
     * A count of 0 hides the icon, the amount and plus. The caller sets the icon image first.
     */
    fun setCurrency(gemsCount: Int) {
        if (gemsCount != 0) {
            root.currencyIcon.visibility = VISIBLE
            root.currencyText.visibility = VISIBLE
            // Utility.formatNumber turns the count into the amount text shown beside the icon.
            root.currencyText.text = Utility.formatNumber(gemsCount)

            // plus is shown only on a BUY_FOR_ADS_AND_TICKETS button whose right icon (rightIcon) is visible.
            if (type == Type.BUY_FOR_ADS_AND_TICKETS && root.rightIcon.visibility == VISIBLE) {
                root.plus.visibility = VISIBLE
            } else {
                root.plus.visibility = GONE
            }
        } else {
            root.plus.visibility = GONE
            root.currencyIcon.visibility = GONE
            root.currencyText.visibility = GONE
        }
    }

    /**
     * Shows the ticket image, then applies the count rules of setCurrency(Int).
     */
    fun setTickets(ticketsCount: Int) {
        root.currencyIcon.setImageResource(R.drawable.ic_ticket_double)
        setCurrency(ticketsCount)
    }

    /**
     * Only the image and the amount text change; visibility of currencyIcon, currencyText and plus
     * stays as earlier calls left it.
     */
    fun setUsd(usdCents: Int) {
        root.currencyIcon.setImageResource(R.drawable.ic_cash)

        root.currencyText.text = Utility.formatUsdCents(usdCents, true)
    }

    /**
     * Shows the count negated, so 3 becomes "-3"; plus is left as it was.
     */
    fun setLoosedLives(loosedLives: Int) {
        root.currencyIcon.setImageResource(R.drawable.ic_broke_heard)
        root.currencyIcon.visibility = VISIBLE
        root.currencyText.visibility = VISIBLE
        root.currencyText.text = (loosedLives * -1).toString()
    }

    /**
     * Shows only the token's icon and hides the amount; plus follows the same rightIcon rule as
     * the count overload.
     */
    fun setCurrency(token: Token) {
        root.currencyIcon.visibility = VISIBLE
        root.currencyText.visibility = GONE
        ImageUtils.loadImage(context, root.currencyIcon, token.icon)

        if (type == Type.BUY_FOR_ADS_AND_TICKETS && root.rightIcon.visibility == VISIBLE) {
            root.plus.visibility = VISIBLE
        } else {
            root.plus.visibility = GONE
        }
    }

    /**
     * The amount is in micro-tokens, and the text shown comes from getValueNoPrefix.
     */
    fun setCurrency(virtualToken: VirtualToken) {
        // A zero amount hides the icon, the amount and plus.
        when (virtualToken.amountMicroToken) {
            0L ->  {
                root.plus.visibility = GONE

                root.currencyIcon.visibility = GONE
                root.currencyText.visibility = GONE
            }

            else -> {
                root.currencyIcon.visibility = VISIBLE
                root.currencyText.visibility = VISIBLE
                ImageUtils.loadImage(context, root.currencyIcon, virtualToken.icon)
                root.currencyText.text = virtualToken.getValueNoPrefix()

                if (type == Type.BUY_FOR_ADS_AND_TICKETS && root.rightIcon.visibility == VISIBLE) {
                    root.plus.visibility = VISIBLE
                } else {
                    root.plus.visibility = GONE
                }
            }
        }
    }

    /**
     * A VirtualToken hides the asset pack before showing the currency, an AssetPack goes to
     * setAssetPack, and null or any other value hides every currency view.
     */
    fun setVirtualTokenOrPack(reward: Any?) {
        if (reward is VirtualToken) {
            root.assetPack.visibility = GONE
            setCurrency(reward)
        } else if (reward is AssetPack) {
            setAssetPack(reward)
        } else {
            root.plus.visibility = GONE
            root.currencyIcon.visibility = GONE
            root.currencyText.visibility = GONE
            root.assetPack.visibility = GONE
        }
    }

    /**
     * An empty string hides the amount; any other value is shown as given.
     */
    fun setCurrencyText(currency: String) {
        if (TextUtils.isEmpty(currency)) {
            root.currencyText.visibility = GONE
        } else {
            root.currencyText.visibility = VISIBLE
            root.currencyText.text = currency
        }
    }

    /**
     * Replaces the currency icon with the pack's closed image and always shows an amount of "1".
     */
    fun setAssetPack(pack: AssetPack) {
        root.currencyIcon.visibility = GONE
        root.assetPack.visibility = VISIBLE
        root.currencyText.visibility = VISIBLE
        ImageUtils.loadGlide(context, root.assetPack, pack.closedImage)
        root.currencyText.text = "1"
        if (type == Type.BUY_FOR_ADS_AND_TICKETS && root.rightIcon.visibility == VISIBLE) {
            root.plus.visibility = VISIBLE
        } else {
            root.plus.visibility = GONE
        }
    }

    /**
     * An empty icon hides currencyIcon but leaves icon and rightIcon as they are. A non-empty icon replaces both side
     * icons.
     */
    fun setIconCurrency(icon: String) {
        if (TextUtils.isEmpty(icon)) {
            root.currencyIcon.visibility = GONE
        } else {
            root.rightIcon.visibility = GONE
            root.icon.visibility = GONE
            root.currencyIcon.visibility = VISIBLE
            ImageUtils.loadGlide(context, root.currencyIcon, icon)
        }
    }

    /**
     * Matches the string overload: 0 hides only currencyIcon, and a non-zero resource hides both
     * side icons.
     */
    fun setIconCurrency(iconRes: Int) {
        if (iconRes == 0) {
            root.currencyIcon.visibility = GONE
        } else {
            root.rightIcon.visibility = GONE
            root.icon.visibility = GONE
            root.currencyIcon.visibility = VISIBLE
            root.currencyIcon.setImageResource(iconRes)
        }
    }

    /**
     * The slot is chosen from the current type, so changeType must run first for a
     * BUY_FOR_ADS_AND_TICKETS button to get the icon on the right.
     */
    fun setIcon(iconRes: Int) {
        // A resource of 0 hides both side icons.
        if (iconRes == 0) {
            root.icon.visibility = GONE
            root.rightIcon.visibility = GONE
        } else {
            // This type puts the icon on the right (rightIcon). Both image views get the resource, but
            // only one is shown.
            if (type == Type.BUY_FOR_ADS_AND_TICKETS) {
                root.rightIcon.visibility = VISIBLE
                root.icon.visibility = GONE
            } else {
                root.rightIcon.visibility = GONE
                root.icon.visibility = VISIBLE
            }

            root.icon.setImageResource(iconRes)
            root.rightIcon.setImageResource(iconRes)
        }
    }

    /**
     * Does not hide rightIcon, so after it both side icons can be visible at once.
     */
    fun setIconLeft(iconRes: Int) {
        if (iconRes == 0) {
            root.icon.visibility = GONE
        } else {
            root.icon.visibility = VISIBLE
            root.icon.setImageResource(iconRes)
        }
    }

    /**
     * A non-zero resource shows rightIcon and hides icon; 0 hides only rightIcon.
     */
    fun setIconRight(iconRes: Int) {
        if (iconRes == 0) {
            root.rightIcon.visibility = GONE
        } else {
            root.rightIcon.visibility = VISIBLE
            root.icon.visibility = GONE
            root.rightIcon.setImageResource(iconRes)
        }
    }

    /**
     * The string is loaded into rightIcon with ImageUtils.loadGlide; an empty string hides
     * rightIcon.
     */
    fun setIconRight(iconRight: String) {
        if (TextUtils.isEmpty(iconRight)) {
            root.rightIcon.visibility = GONE
        } else {
            root.rightIcon.visibility = VISIBLE
            root.icon.visibility = GONE

            ImageUtils.loadGlide(context, root.rightIcon, iconRight)
        }
    }

    /**
     * Returns a new two-element array holding the window x and y of currencyIcon.
     */
    fun getIconPosition() : IntArray {
        val iconPosition = IntArray(2)
        root.currencyIcon.getLocationInWindow(iconPosition)
        // The y coordinate is moved up by half of Utility.getScreenHeight(). For example, if it returns
        // 100, y 500 becomes 450.
        iconPosition[1] -= (Utility.getScreenHeight() * 0.5).toInt()

        return iconPosition
    }

    /**
     * Only DEFAULT leaves the button clickable and enabled.
     */
    enum class State {
        DEFAULT, DISABLED, LOADING
    }

    /**
     * Enum types of buttons used in app
     */
    enum class Type {
        GOLD,
        BLUE,
        TRANSPARENT,
        BUY_FOR_ADS_AND_TICKETS,
        GREEN,
        PURPLE,
        WHITE,
        RED,
        BLACK,
        PAYPAL,
        STREAK
    }

    /**
     * MEDIUM cannot be set from XML; changeSize gives it a 56 dp height.
     */
    enum class Size {
        DEFAULT,
        MEDIUM,
        SMALL
    }

    /**
     * Starts from a reset BUY_FOR_ADS_AND_TICKETS base, then sets icon, currency and state for the
     * buy method. For example, ADS with no rewarded ad ready shows the ad icon and the
     * ad-unavailable text in DISABLED state and re-runs with the same arguments 2000 ms later,
     * until an ad is ready and the original text comes back.
     */
    fun setTextForAdsAndTicketsButton(adsAndTicketsButtonText: String, type: Enums.BuyMethod, tokenToBuy: VirtualToken?) {
        // A null ads manager counts as ads unavailable. The local name shadows the view's
        // context, which is why this.context is used below.
        val context = AppController.adsManager
        val adsAvailable = context != null && context.isRewardedReady()
        // A null token never counts as too expensive.
        val tooExpensive = tokenToBuy != null && !tokenToBuy.haveEnough()

        // Resets type, state, text, icon and currency so repeated calls start from the same base,
        // and cancels the retry of an earlier call.
        removeCallbacks(adsRetry)
        adsRetry = null
        changeType(Type.BUY_FOR_ADS_AND_TICKETS)
        changeState(State.DEFAULT)
        setText(adsAndTicketsButtonText)

        // setIcon(0) hides both side icons, and setTickets(0) sets the ticket image and hides the
        // currency views and plus.
        setIcon(0)
        setTickets(0)

        when (type) {
            Enums.BuyMethod.ADS -> {
                setIcon(R.drawable.ic_rewarded_ad)
                if (!adsAvailable) {
                    changeState(State.DISABLED)
                    val adsUnavailableText = this.context.getString(R.string.text_ad_unavailable)
                    setText(adsUnavailableText)
                    adsRetry = Runnable { setTextForAdsAndTicketsButton(adsAndTicketsButtonText, type, tokenToBuy) }.also { postDelayed(it, 2000) }
                }
            }

            Enums.BuyMethod.TICKETS -> {
                // A null token falls back to VirtualToken.getTicketsInstance(0).
                setCurrency(tokenToBuy ?: VirtualToken.getTicketsInstance(0))
                if (tooExpensive) changeState(State.DISABLED)
            }

            Enums.BuyMethod.TICKETS_AND_ADS -> {
                setIcon(R.drawable.ic_rewarded_ad)
                setCurrency(tokenToBuy ?: VirtualToken.getTicketsInstance(0))
                // Forced visible here, overriding the rule inside setCurrency that depends on rightIcon
                // being visible.
                root.plus.visibility = VISIBLE

                // When ads are unavailable the button is disabled and retried whatever the cost;
                // otherwise only the cost decides.
                if (!adsAvailable) {
                    changeState(State.DISABLED)
                    val adsUnavailableText = this.context.getString(R.string.text_ad_unavailable)
                    setText(adsUnavailableText)
                    adsRetry = Runnable { setTextForAdsAndTicketsButton(adsAndTicketsButtonText, type, tokenToBuy) }.also { postDelayed(it, 2000) }
                } else {
                    if (tooExpensive) changeState(State.DISABLED)
                }
            }

            Enums.BuyMethod.TICKETS_AND_ADS_DISABLE -> {
                setCurrency(tokenToBuy ?: VirtualToken.getTicketsInstance(0))

                val noAds = Utility.isAdFree()
                // plus is hidden when Utility.isAdFree() returns true.
                if (noAds) {
                    root.plus.visibility = GONE
                } else root.plus.visibility = VISIBLE

                // Cost can disable the button here, but ad availability is never checked and no
                // retry is scheduled.
                if (tooExpensive) changeState(State.DISABLED)
            }

            // FREE and ADS_DISABLE keep the reset base: the text, no side icons, no currency and
            // DEFAULT state.
            Enums.BuyMethod.FREE -> {}

            Enums.BuyMethod.ADS_DISABLE -> {}
        }
    }

    /**
     * Removing before posting keeps a single queued retry, and the retry waits a full 2000 ms
     * after each attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adsRetry?.let {
            removeCallbacks(it)
            postDelayed(it, 2000)
        }
    }

    /**
     * adsRetry is kept after removal so that a later attach can post it again.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(adsRetry)
        super.onDetachedFromWindow()
    }

    /**
     * Because the type is set first, setIcon puts the ad icon on the right, so setCurrency shows
     * plus when the amount is non-zero. State, text and any pending retry are left as they were.
     */
    fun setTextForAdsAndTicketsButton(currency: VirtualToken) {
        changeType(Type.BUY_FOR_ADS_AND_TICKETS)
        setIcon(R.drawable.ic_rewarded_ad)
        setCurrency(currency)
    }

    /**
     * Integer values of the button_type attribute matched in the constructor; TYPE_GOLD, STREAK,
     * BLACK and RED have no branch there and give Type.GOLD.
     */
    companion object {
        val TYPE_GOLD = 1
        val TYPE_BLUE = 2
        val TYPE_TRANSPARENT = 3
        val TYPE_BUY_FOR_ADS_AND_TICKETS = 4
        val GREEN = 5
        val TYPE_PURPLE = 6
        val TYPE_PAYPAL = 7
        val WHITE = 8
        val STREAK = 9
        val BLACK = 10
        val RED = 11
    }
}
