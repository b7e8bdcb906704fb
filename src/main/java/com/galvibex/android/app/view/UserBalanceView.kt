/*
 * Shows the logged-in user's avatar, ticket count, cash in US cents, XP multiplier with level
 * progress, and a booster countdown, all inside an inflated layout. Construction injects
 * prefsHelper, inflates the layout, then either hides the view when no profile exists or loads the
 * avatar and calls refresh, which reads stored values and starts or hides the booster timer. Hosts
 * can bind LiveData through setParent, set values directly, or animate changes with the increase
 * and decrease methods, which tween from ticketsCount or cashCount to the new total.
 * countDownTimer is shared by refresh, startBoosterCountDown and the attach callbacks, and is
 * cancelled before each restart so two timers don't both write the booster text.
 */
package com.galvibex.android.app.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.DateFormatter
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.util.PreferenceStore

import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.common.SharedPrefsHelper
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.bottom_sheet.HowToWinCashBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.HowToWinTicketsBottomSheetFragment
import com.galvibex.android.app.ui.activity.ProfileActivity

import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.view_user_balance.view.*

import org.greenrobot.eventbus.EventBus

import com.galvibex.android.app.persistence.event.BalanceChangedEvent

class UserBalanceView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var countDownTimer: CountDownTimer? = null
    /**
     * ticketsCount and cashCount hold the last value shown and are the start point of every tween;
     * they change on each animator frame through setTickets and setUsdCents.
     */
    var ticketsCount = 0
    var cashCount = 0
    /**
     * Read once when the view is created, so a later login or logout is not reflected here.
     */
    var profile : Profile? = Profile.loggedInUser

    @Inject
    lateinit var prefsHelper : SharedPrefsHelper

    init {
        val mApp=AppController.getInstance().applicationContext as AppController
        // Injection must come before setWidgets, because refresh reads the lateinit prefsHelper
        // and would throw if it were not yet set.
        mApp.getAppComponent().inject(this)

        // Attaching to this view is what lets the synthetic widget references resolve, so
        // inflation must precede setWidgets.
        LayoutInflater.from(context).inflate(R.layout.view_user_balance, this, true)
        setWidgets()
    }

    private fun setWidgets() {
        // With no profile, refresh never runs, so countDownTimer stays null and onAttachedToWindow
        // does nothing.
        if (profile == null) {
            visibility = View.GONE
        } else {
            ImageLoader.loadImage(context, avatar, profile!!.photo, R.drawable.ic_avatar_placeholder)
            refresh()
        }
    }

    fun setData(tickets: Int, usdCents: Int) {
        setTickets(tickets)
        setUsdCents(usdCents)
    }

    fun refresh() {
        setXps(
            prefsHelper.getInt("pref_user_exp")
        )
        setUsdCents(
            prefsHelper.getInt("pref_user_usd_cents")
        )
        setTickets(
            prefsHelper.getInt("pref_user_tickets")
        )
        // A repeated refresh would otherwise leave the old timer ticking alongside a new one.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        // While the booster is active, its icon and timer appear and the ticket image loses its
        // end margin; otherwise the ticket image gets a 28 dp end margin instead.
        if (AppUtils.isBoosterActive()) {
            boosterImage.visibility = View.VISIBLE
            booster.visibility = View.VISIBLE
            val ticketParam = ticketImage.layoutParams as RelativeLayout.LayoutParams
            ticketParam.setMarginEnd(0)
            ticketImage.layoutParams = ticketParam
            startBoosterCountDown()
        } else {
            boosterImage.visibility = View.GONE
            booster.visibility = View.GONE
            val ticketParam = ticketImage.layoutParams as RelativeLayout.LayoutParams
            ticketParam.setMarginEnd(AppUtils.dpToPx(28))
            ticketImage.layoutParams = ticketParam
        }
    }

    private fun startBoosterCountDown() {
        // The remaining time comes from the stored end timestamp; the timer then ticks once per
        // second until it reaches zero.
        val time = DateFormatter.getMillisUntil(PreferenceStore.getString("pref_user_booster_end_timestamp", null))

        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Hours are dropped by the modulo; for example 3,725,000 ms gives 3725 s, so
                // seconds 5 and minutes 62 % 60 = 2, shown as "02:05".
                val seconds = (millisUntilFinished / 1000 % 60).toInt()
                val minutes = (millisUntilFinished / (1000 * 60) % 60).toInt()
                val timeLeft = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
                booster.text = timeLeft
            }

            override fun onFinish() {
                // Re-reading the state on finish hides the booster views once AppUtils no longer
                // reports it active.
                refresh()
            }
        }

        // Show the remaining time right away, before the first tick
        val time1 = DateFormatter.getMillisUntil(PreferenceStore.getString("pref_user_booster_end_timestamp", null))
        val seconds = (time1 / 1000 % 60).toInt()
        val minutes = (time1 / (1000 * 60) % 60).toInt()
        val timeLeft = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
        booster.text = timeLeft
        // Callers cancel any earlier timer before calling this; this method does not.
        countDownTimer!!.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            // Runs only if a timer was created before, since onDetachedFromWindow cancelled it;
            // the countdown restarts from a freshly computed remaining time, or refresh hides the
            // booster if it has ended.
            if (AppUtils.isBoosterActive()) startBoosterCountDown() else refresh()
        }
    }

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    fun setXps(value: Int) {
        // XP is turned into a level and then into a multiplier, shown with an "x" suffix.
        multiplyer.text = Level.getMultiplier(Level.getLevel(value)).toString() + "x"
        multiplyerProgressBar.progress = Level.getLevelProgress(value)
    }

    fun setTickets(value: Int) {
        ticketsCount = value
        tickets.text = AppUtils.formatNumber(value)
    }

    fun setUsdCents(value: Int) {
        cashCount = value
        cash.text = AppUtils.formatUsdCents(value)
    }

    fun scaleMultiplyer() {
        val anim_stampNumber = AnimationUtils.loadAnimation(context, R.anim.anim_stamp_number)
        anim_stampNumber.setStartOffset(150)
        multiplyer.startAnimation(anim_stampNumber)
    }

    fun setParent(lifecycleOwner: LifecycleOwner) {
        // Observers are bound to lifecycleOwner; calling this twice registers each observer twice.
        prefsHelper.getTicketsLiveData().observe(lifecycleOwner, Observer{ value -> setTickets(value) })
        prefsHelper.getUsdCentsLiveData().observe(lifecycleOwner, Observer{ value -> setUsdCents(value) })
        prefsHelper.getExpLiveData().observe(lifecycleOwner, Observer{ value -> setXps(value) })
    }

    fun showPlusBtn() {
        plusCashBtn.visibility = View.VISIBLE
        plusTicketsBtn.visibility = View.VISIBLE
        // The as? cast passes null to show when the context is not a FragmentActivity.
        tickets.setOnClickListener(OnClickListener { HowToWinTicketsBottomSheetFragment.show(context as? FragmentActivity) })
        ticketImage.setOnClickListener(OnClickListener { HowToWinTicketsBottomSheetFragment.show(context as? FragmentActivity) })
        cash.setOnClickListener(OnClickListener { HowToWinCashBottomSheetFragment.show(context as? FragmentActivity) })
        cashImage.setOnClickListener(OnClickListener { HowToWinCashBottomSheetFragment.show(context as? FragmentActivity) })
        // This reads Profile.loggedInUser at click time, not the profile captured at construction.
        avatar.setOnClickListener(OnClickListener { ProfileActivity.start(context, Profile.loggedInUser!!.id) })
    }

    // ------------------------------------------------------------------------
    // Animations
    // ------------------------------------------------------------------------
    fun increaseTicket(inTicketsCount: Int) {
        val anim_tickets_textScale = AnimationUtils.loadAnimation(context, R.anim.anim_increase_25_text)
        val anim_tickets_background = AnimationUtils.loadAnimation(context, R.anim.anim_increase_25_background)
        val anim_tickets_moveCash = AnimationUtils.loadAnimation(context, R.anim.anim_increase_25_move_cash)
        viewBackground.startAnimation(anim_tickets_background)
        tickets.startAnimation(anim_tickets_textScale)
        // One Animation instance is shared by the cash text and cash image.
        cash.startAnimation(anim_tickets_moveCash)
        cashImage.startAnimation(anim_tickets_moveCash)
        // The tween starts 500 ms after the call and lasts 2000 ms; the sound plays at once. Each
        // frame calls setTickets, which updates ticketsCount as it goes.
        val nominalVal = ValueAnimator.ofInt(ticketsCount, ticketsCount + inTicketsCount)
        nominalVal.addUpdateListener { animation -> setTickets(animation.animatedValue as Int) }
        Handler().postDelayed({
            nominalVal.setDuration(2000).start()
        }, 500)
        AppUtils.playSound(R.raw.sound_counting_numbers_25)
    }

    fun increaseUsdCents(inUsdCentsCount: Int) {
        val anim_tickets_textScale = AnimationUtils.loadAnimation(context, R.anim.anim_increase_25_text)
        val anim_cash_background = AnimationUtils.loadAnimation(context, R.anim.anim_increase_25_background)
        viewBackground.startAnimation(anim_cash_background)
        cash.startAnimation(anim_tickets_textScale)
        val nominalValue: ValueAnimator = ValueAnimator.ofInt(cashCount, cashCount + inUsdCentsCount)
        nominalValue.addUpdateListener { animation -> setUsdCents(animation.animatedValue as Int) }
        Handler().postDelayed({
            nominalValue.setDuration(2000).start()
        }, 500)
        AppUtils.playSound(R.raw.sound_counting_numbers_25)
        // The event fires only when this increase crosses 200 or 500 cents; for example 150 + 60 =
        // 210 crosses 200. It is posted after 2500 ms, matching the 500 ms delay plus the 2000 ms
        // tween.
        if (((cashCount < 200) && (cashCount + inUsdCentsCount >= 200)) ||
            ((cashCount < 500) && (cashCount + inUsdCentsCount >= 500))
        ) {
            Handler().postDelayed({
                EventBus.getDefault().post(BalanceChangedEvent())
            }, 2500)
        }
    }

    fun increaseXP(xpsCount: Int) {
        // Without a profile the view hides itself and nothing animates.
        profile?: run {
            visibility = View.GONE
            return
        }

        // The tween starts from profile.experience, not from the value last passed to setXps.
        val xpsV = ValueAnimator.ofInt(profile!!.experience, profile!!.experience + xpsCount)
        xpsV.addUpdateListener { animation -> setXps(animation.animatedValue as Int) }
        Handler().postDelayed({
            xpsV.setDuration(2000).start()
        }, 500)
        AppUtils.playSound(R.raw.sound_counting_numbers_25)
    }

    fun getCashImage(): ImageView = cashImage

    fun getTicketImage(): ImageView = ticketImage

    /**
     * Returns the image centre in window coordinates; for example, a top-left corner at (100, 40)
     * with a 48 by 48 size gives (124, 64). Before layout, measured sizes are zero, so the
     * top-left corner is returned.
     */
    val cashImageLocation: IntArray
        get() {
            val location = intArrayOf(0, 0)
            cashImage.getLocationInWindow(location)
            location[0]+=cashImage.measuredWidth/2
            location[1]+=cashImage.measuredHeight/2
            return location
        }

    val ticketsImageLocation: IntArray
        get() {
            val location = intArrayOf(0, 0)
            ticketImage.getLocationInWindow(location)
            location[0]+=ticketImage.measuredWidth/2
            location[1]+=ticketImage.measuredHeight/2
            return location
        }

    val xpLocation: IntArray
        get() {
            val location = intArrayOf(0, 0)
            avatar.getLocationInWindow(location)
            location[0]+=avatar.measuredWidth/2
            location[1]+=avatar.measuredHeight/2
            return location
        }

    /**
     * Unlike increaseTicket, this plays no sound and runs no view animations; it only tweens the
     * number.
     */
    fun decreaseTicket(inTicketsCount: Int) {
        val nominalVal = ValueAnimator.ofInt(ticketsCount, ticketsCount - inTicketsCount)
        nominalVal.addUpdateListener { animation -> setTickets(animation.animatedValue as Int) }
        Handler().postDelayed({
            nominalVal.setDuration(2000).start()
        }, 500)
    }

    fun editTickets(inTicketsCount: Int) {
        // The base is the stored preference value, not ticketsCount, and the result is shown but
        // never written back to preferences.
        setTickets(prefsHelper.getInt("pref_user_tickets") + inTicketsCount)
    }

    fun editUsdCents(inUsdCentsCount: Int) {
        setUsdCents(prefsHelper.getInt("pref_user_usd_cents") + inUsdCentsCount)
    }
}
