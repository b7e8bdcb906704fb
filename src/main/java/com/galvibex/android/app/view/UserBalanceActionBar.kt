/*
 * A FrameLayout bar that shows the signed-in user's cash in cents, tickets, gems and lives, along
 * with an avatar and a back or close button. On construction it injects prefsHelper, inflates the
 * binding and reads bar_type to pick a tint. It then either hides itself when there is no profile,
 * or loads the avatar and calls refresh, which reads the balances from prefs. The held counts
 * change only through setUsdCents, setTickets and setGems. The increase and decrease methods
 * animate from the held count to a target, and every animation frame goes through those setters.
 */
package com.galvibex.android.app.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.graphics.PorterDuff
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.common.SharedPrefsHelper
import com.galvibex.android.app.databinding.ViewUserBalanceActionBarBinding
import com.galvibex.android.app.model.Lives
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.model.Token
import com.galvibex.android.app.persistence.event.LivesInfoEvent
import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.galvibex.android.app.ui.bottom_sheet.HowToWinCashBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.HowToWinTicketsBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.ProfileSheetHostFragment
import com.galvibex.android.app.util.DateFormatter
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Only the two-argument constructor exists, so attrs may be null when the bar is built in code;
 * obtainStyledAttributes then yields the defaults and the bar falls back to PRIMARY.
 */
class UserBalanceActionBar constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Unlike cashCount and gemsCount, this is Compose state, so Compose code that reads intValue
     * recomposes whenever setTickets writes it.
     */
    var ticketsCount: MutableIntState = mutableIntStateOf(0)
    var cashCount = 0
    var gemsCount = 0
    private lateinit var binding: ViewUserBalanceActionBarBinding
    /**
     * This is read once at construction; updateAvatar is what later re-reads Profile.loggedInUser.
     */
    var profile: Profile? = Profile.loggedInUser
    /**
     * setLivesDataFun sets this; while it is null, setLives hides the timer and a tap on the lives
     * layout posts nothing.
     */
    var livesData: Lives? = null
    @Inject
    lateinit var prefsHelper: SharedPrefsHelper

    init {
        (AppController.getAppContext().applicationContext as AppController).appComponent.inject(this)
        binding = ViewUserBalanceActionBarBinding.inflate(LayoutInflater.from(context), this, true)
        val a = context.obtainStyledAttributes(attrs, R.styleable.UserBalanceActionBar)
        var type = a.getInt(R.styleable.UserBalanceActionBar_bar_type, 0)

        // The mapping is explicit, so reordering BarColor doesn't change it: bar_type 2 gives
        // BLACK and dark_gunmetal, and an absent or unknown value gives PRIMARY.
        val color: BarColor = when (type) {
            1 -> BarColor.PRIMARY_INVERTED
            2 -> BarColor.BLACK
            3 -> BarColor.WHITE
            else -> BarColor.PRIMARY
        }
        a.recycle()
        setColor(color)
        setWidgets()
    }

    /**
     * Each call replaces btnBack's click listener; a null activity leaves a button that does
     * nothing when tapped.
     */
    private fun setBackBtn(visible: Boolean, activity: FragmentActivity?) {
        binding.btnBack.visibility = if (visible) View.VISIBLE else View.GONE
        binding.btnBack.setOnClickListener { activity?.onBackPressed() }
    }

    private fun setBackBtn(visible: Boolean, onBtnClick: () -> Unit) {
        binding.btnBack.visibility = if (visible) View.VISIBLE else View.GONE
        binding.btnBack.setOnClickListener { onBtnClick() }
    }

    private fun setWidgets() {
        // With no profile the whole bar is hidden and refresh is skipped, so every count stays 0.
        if (profile == null) {
            visibility = View.GONE
            return
        }
        ImageUtils.loadWithPlaceholder(binding.imageAvatar, profile!!.photo, R.drawable.ic_avatar_placeholder)

        refresh()

        // Only the press effect is set here; showBackBtn or showCrossBtn supply the click action.
        binding.btnBack.setOnTouchListener(PressEffectListener(binding.btnBack, PressEffectListener.Type.BUTTON_SOLID))
    }

    fun decreaseTicket(removedAmount: Int) {
        // Both ends are captured now, not when the animation starts: with 10 tickets held and 3
        // removed, it runs 10 to 3 over 2000 ms after a 500 ms delay. Any change made during the
        // delay is overwritten by the animation frames, and nothing is written to prefs. Handler()
        // binds to the calling thread's looper, so this must be called on a looper thread.
        val animator: ValueAnimator = ValueAnimator.ofInt(ticketsCount.intValue, ticketsCount.intValue - removedAmount)
        animator.addUpdateListener { animation: ValueAnimator -> setTickets(animation.animatedValue as Int) }
        Handler().postDelayed({ animator.setDuration(2000).start() }, 500)
    }

    /**
     * An empty listener still leaves the layout clickable, so taps are consumed but do nothing.
     */
    fun disabledAvatarClickListener() {
        binding.layoutAvatar.setOnClickListener { }
    }

    fun editGems(change: Int) {
        // This adds to the displayed gemsCount, not to the stored value, and does not write the
        // result back to prefs.
        setGems(gemsCount + change)
    }

    /**
     * This adds to the held count at once, with no animation and no write to prefs.
     */
    fun editTickets(change: Int) {
        setTickets(ticketsCount.intValue + change)
    }

    fun editUsdCents(change: Int) {
        setUsdCents(cashCount + change)
    }

    fun enableAvatarClickListener() {
        binding.layoutAvatar.setOnClickListener { v: View? -> openProfile() }
    }

    val activity: FragmentActivity?
        get() {
            var context = context
            // This unwraps the context chain until it finds a FragmentActivity, so a theme wrapper
            // around an activity is unwrapped once. It returns null for an application context or
            // any chain without one.
            while (context is ContextWrapper) {
                if (context is FragmentActivity) {
                    return context as FragmentActivity
                }
                context = context.getBaseContext()
            }
            return null
        }
    val cashImage: ImageView
        get() = binding.imageCash!!
    /**
     * Gives the icon centre in window coordinates: a left edge of 100 and a measured width of 40
     * give x = 120. Before measurement the sizes are 0, so only the top-left corner comes back.
     */
    val cashImageLocation: IntArray
        get() {
            val a = IntArray(2)
            binding.imageCash.getLocationInWindow(a)
            a[0] = a[0] + binding.imageCash.getMeasuredWidth() / 2
            a[1] = a[1] + binding.imageCash.getMeasuredHeight() /  2
            return a
        }
    val ticketImage: ImageView
        get() = binding.imageTickets!!
    val ticketsImageLocation: IntArray
        get() {
            val a = IntArray(2)
            binding.imageTickets.getLocationInWindow(a)
            a[0] = a[0] + binding.imageTickets.measuredWidth / 2
            a[1] = a[1] + binding.imageTickets.measuredHeight / 2
            return a
        }
    /**
     * Works the same way as the cash location, but for the avatar image.
     */
    val xpLocation: IntArray
        get() {
            val a = IntArray(2)
            binding.imageAvatar.getLocationInWindow(a)
            a[0] = a[0] + binding.imageAvatar.measuredWidth /  2
            a[1] = a[1] + binding.imageAvatar.measuredHeight  / 2
            return a
        }

    /**
     * Only upward changes are animated: held cash of 500 with 800 in prefs calls
     * increaseUsdCents(300), but if prefs is lower the held value is left as it is. Gems are set
     * at once, in either direction.
     */
    fun increaseAssets() {
        if (cashCount < prefsHelper.getInt("pref_user_usd_cents")) {
            increaseUsdCents(prefsHelper.getInt("pref_user_usd_cents") - cashCount)
        }
        if (ticketsCount.intValue < prefsHelper.getInt("pref_user_tickets")) {
            increaseTicket(prefsHelper.getInt("pref_user_tickets") - ticketsCount.intValue)
        }
        setGems(prefsHelper.getInt("pref_user_gems"))
    }

    fun increaseTicket(change: Int) {
        val scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_increase_25_text)
        binding.textTickets!!.startAnimation(scaleAnimation)
        val animator = ValueAnimator.ofInt(ticketsCount.intValue, ticketsCount.intValue + change)
        animator.addUpdateListener { animation: ValueAnimator -> setTickets(animation.animatedValue as Int) }
        Handler().postDelayed({ animator.setDuration(2000).start() }, 500)
    }

    fun increaseUsdCents(change: Int) {
        // This tests the held count, so a call made while the bar is hidden for lack of a profile,
        // where cashCount stays 0, also sets got_first_cash.
        if (cashCount == 0 && change > 0) {
            PrefsUtils.setBoolean("got_first_cash", true)
        }
        val scaleAnimation: Animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_increase_25_text)
        binding.textCash.startAnimation(scaleAnimation)
        val animator = ValueAnimator.ofInt(
            cashCount, cashCount + change
        )
        animator.addUpdateListener { animation: ValueAnimator -> setUsdCents(animation.getAnimatedValue() as Int) }
        Handler().postDelayed({ animator.setDuration(2000).start() }, 500)
    }

    fun openProfile() {
        // Without a reachable activity nothing opens; once the sheet is dismissed, the avatar is
        // reloaded in case the profile changed.
        val activity = activity ?: return
        ProfileSheetHostFragment.show(activity,
            object : BaseBottomSheetDialogFragment.DismissCallback {
                override fun dismissed() {
                    updateAvatar()
                }
            }
        )
    }

    fun refresh() {
        // The currency images come from PrefsUtils under keys built from each token's ticker,
        // while the counts below come from prefsHelper, which is a separate store.
        ImageUtils.loadImage(context, binding.imageCash, PrefsUtils.getString("pref_user_currency_image_" + Token.MONEY_TICKER, null))

        ImageUtils.loadImage(context, binding.imageTickets, PrefsUtils.getString("pref_user_currency_image_" + Token.TICKET_TICKER, null))

        ImageUtils.loadImage(context, binding.imageGems, PrefsUtils.getString("pref_user_currency_image_" + Token.GEM_TICKER, null))

        // The gem image is loaded twice because the gem count appears both in the second row and
        // in the optional first-row slot.
        ImageUtils.loadImage(context, binding.imageGemsFirstRow, PrefsUtils.getString("pref_user_currency_image_" + Token.GEM_TICKER, null))

        // setUsdCents may replace the cash image just loaded with the cached token's picture.
        setUsdCents(prefsHelper.getInt("pref_user_usd_cents"))
        setTickets(prefsHelper.getInt("pref_user_tickets"))
        setGems(prefsHelper.getInt("pref_user_gems"))
        updateAvatar()
    }

    /**
     * The chosen colour reaches the text views as a text colour and the two icons as an SRC_IN
     * tint, which keeps their shape and replaces their colour.
     */
    fun setColor(barColor: BarColor) {
        val color1: Int = when (barColor) {
            BarColor.BLACK -> R.color.dark_gunmetal
            BarColor.WHITE -> R.color.white
            BarColor.PRIMARY_INVERTED -> R.color.primary_inverted
            BarColor.PRIMARY -> R.color.primary
        }
        val color: Int = ContextCompat.getColor(getContext(), color1)
        binding.textGemsFirstRow.setTextColor(color)
        binding.textCash.setTextColor(color)
        binding.textTickets!!.setTextColor(color)
        binding.textLivesTimer.setTextColor(color)
        binding.textLives.setTextColor(color)
        binding.imageUnlimitedLives.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.textGems.setTextColor(color)
        binding.imageBack!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun setGems(gems: Int) {
        gemsCount = gems
        // Gems and tickets call the same formatter with different second arguments, 1000 here and
        // 100000 for tickets.
        binding.textGems.text = Utility.formatNumber(gems, 1000)
        binding.textGemsFirstRow.text = Utility.formatNumber(gems, 1000)
    }

    // A negative count stands for unlimited lives.
    fun setLives(lives: Int) {
        if (lives < 0) {
            binding.imageUnlimitedLives.visibility = View.VISIBLE
            binding.textLives.visibility = View.GONE
            if (livesData != null) {
                binding.textLivesTimer.visibility = View.VISIBLE
                // Under unlimited lives the timer counts down to unlimitedLivesUntilTimestamp, and
                // an empty string is passed when that timestamp is null.
                binding.textLivesTimer.setText(DateFormatter.formatTimeLeft(livesData!!.unlimitedLivesUntilTimestamp ?: ""))
            } else {
                binding.textLivesTimer.visibility = View.GONE
            }
            return
        }
        binding.imageUnlimitedLives.visibility = View.GONE
        binding.textLives.visibility = View.VISIBLE
        binding.textLives.text = lives.toString()
        if (livesData != null) {
            val max = livesData!!.maxNumberOfLives
            // This compares livesData's own numberOfLives, not the lives argument: with max 5 and
            // 5 lives it shows the full text. If the lives are not full and nextLiveAddedTimestamp
            // is empty, the timer keeps its previous text but is still made visible.
            if (max <= livesData!!.numberOfLives) {
                binding.textLivesTimer.setText(context.getString(R.string.text_full))
            } else if (!TextUtils.isEmpty(livesData!!.nextLiveAddedTimestamp)) {
                binding.textLivesTimer.setText(DateFormatter.formatTimeLeft(livesData!!.nextLiveAddedTimestamp!!))
            }
            binding.textLivesTimer.visibility = View.VISIBLE
        } else {
            binding.textLivesTimer.visibility = View.GONE
        }
    }

    fun setLivesDataFun(lives: Lives?) {
        livesData = lives
        // A null value clears livesData but leaves the lives layout and its text as they were.
        if (lives != null) {
            binding.layoutLives.visibility = if (lives!!.androidEnabled) {
                // Passing -1 routes the unlimited case into setLives' negative branch, so the
                // number of lives is not shown.
                setLives(if (lives!!.unlimitedLivesActive) -1 else lives!!.numberOfLives)
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun setTickets(tickets: Int) {
        ticketsCount.intValue =  tickets
        binding.textTickets.text = Utility.formatNumber(tickets, 100000)
    }

    fun setUsdCents(cents: Int) {
        // This runs on every animation frame, so the cached token picture is reloaded on each
        // frame whenever it is non-empty.
        cashCount = cents
        binding.textCash.text = Utility.formatUsdCents(cents)
        binding.textCash.invalidate()
        binding.textCash.requestLayout()
        val token: Token? = PrefsUtils.getCachedToken()
        if (!TextUtils.isEmpty(token?.picture)) ImageUtils.loadImage(context, binding.imageCash, token?.picture)
    }

    fun showAvatar(show: Boolean) {
        binding.layoutAvatar.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showBackBtn(visible: Boolean, activity: FragmentActivity?) {
        // Showing the button hides the avatar, but hiding the button does not bring the avatar
        // back; call showProfile(true) for that.
        if (visible) showProfile(false)
        binding.imageBack!!.setImageResource(R.drawable.ic_arrow_left)
        setBackBtn(visible, activity)
    }

    fun showCrossBtn(visible: Boolean, activity: FragmentActivity?) {
        if (visible) showProfile(false)
        binding.imageBack!!.setImageResource(R.drawable.ic_close)
        setBackBtn(visible, activity)
    }

    fun showCrossBtn(visible: Boolean, onBtnClick: () -> Unit) {
        if (visible) showProfile(false)
        binding.imageBack!!.setImageResource(R.drawable.ic_close)
        setBackBtn(visible, onBtnClick)
    }

    fun showGemsInFirstRow(show: Boolean) {
        binding.layoutGemsFirstRow!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * This wires press effects and click actions onto the four balance layouts and the avatar, and
     * can be called more than once because each call replaces the previous listeners. The activity
     * is looked up when a tap happens, not when this is called.
     */
    fun showPlusBtn() {
        val ticketsTouchListener: PressEffectListener = PressEffectListener(binding.layoutTickets, PressEffectListener.Type.BUTTON)
        val cashTouchListener: PressEffectListener = PressEffectListener(binding.layoutCash, PressEffectListener.Type.BUTTON)
        val gemsTouchListener: PressEffectListener = PressEffectListener(binding.layoutGems, PressEffectListener.Type.BUTTON)
        val livesTouchListener: PressEffectListener = PressEffectListener(binding.layoutLives, PressEffectListener.Type.BUTTON)
        binding.layoutTickets.setOnTouchListener(ticketsTouchListener)
        binding.layoutCash.setOnTouchListener(cashTouchListener)
        binding.layoutGems.setOnTouchListener(gemsTouchListener)
        binding.layoutLives.setOnTouchListener(livesTouchListener)
        binding.layoutTickets.setOnClickListener { v: View? -> HowToWinTicketsBottomSheetFragment.show(activity) }
        binding.layoutCash.setOnClickListener { v: View? -> HowToWinCashBottomSheetFragment.show(activity) }
        // A gems tap does not open a sheet; it posts a shop event for whoever subscribes on the
        // default EventBus.
        binding.layoutGems.setOnClickListener { v: View? -> EventBus.getDefault().post(HowToWinCashBottomSheetFragment.ShopSectionMoveEvent()) }
        // A lives tap posts LivesInfoEvent only after setLivesDataFun has supplied data.
        binding.layoutLives.setOnClickListener { v: View? ->
            if (livesData != null) {
                val event = LivesInfoEvent()
                event.lives = livesData!!
                EventBus.getDefault().post(event)
            }
        }
        binding.layoutAvatar.setOnClickListener { v: View? -> openProfile() }
    }

    fun showProfile(show: Boolean) {
        // The avatar is reloaded only when the profile is being shown.
        if (show) updateAvatar()
        binding.layoutAvatar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The tickets, the weekly draw's entries: shown for a flight of won tickets to land on. */
    fun showWeeklyDraw(show: Boolean) {
        binding.layoutTickets.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showSecondRow(show: Boolean) {
        binding.layoutSecondRow.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Unlike setWidgets, this passes no placeholder, so a null photo leaves whatever
     * ImageUtils.loadImage does with a null source.
     */
    fun updateAvatar() {
        profile = Profile.loggedInUser
        ImageUtils.loadImage(context, binding.imageAvatar, profile?.photo)
    }

    /**
     * The bar_type attribute is mapped to these values explicitly in init, so their order here has
     * no effect on that mapping.
     */
    enum class BarColor {
        PRIMARY,
        PRIMARY_INVERTED,
        BLACK,
        WHITE
    }
}
