/*
 * A FrameLayout showing a daily spin card, a squad card and an antonio card, filled from the
 * lateinit fields that the owner assigns before calling showData. showData reads
 * squadInfoRpcResponse, antonioResponse, dailyReward, wheelType and two PreferenceStore keys. From
 * them it sets texts, visibility, tints, click handlers and the wheel animation, and it starts a
 * countdown when no spins are left. The single timer field is shared by showData,
 * startSecondsTimer and the window attach and detach hooks: detach cancels it, and reattach builds
 * a new one. Taps and the end of the countdown go out only through the optional Callback.
 */
package com.galvibex.android.app.view.game_section

import android.content.Context
import android.graphics.PorterDuff
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.DateFormatter
import com.galvibex.android.app.util.PreferenceStore

import com.galvibex.android.app.R
import com.galvibex.android.app.client.rpc.response.GetSquadInfoRpcResponse
import com.galvibex.android.app.client.rpc.response.OfflineBonusRpcResponse
import com.galvibex.android.app.model.SpinDailyReward
import com.galvibex.android.app.view.PromoBadgeView
import com.galvibex.android.app.view.TextViewWithImage
import com.galvibex.android.app.view.touch_listener.PressEffectListener

import com.galvibex.android.core.utils.RemoteConfig

class DailyRewardAndSquadView : FrameLayout {
    /**
     * View.inflate with this as the parent attaches the layout to this FrameLayout and returns the
     * parent, so root refers to this view itself.
     */
    lateinit var root: View
    var callback: Callback? = null

    /**
     * Each lateinit field is read only behind an isInitialized check, so any of them may be left
     * unset and showData skips the matching section.
     */
    lateinit var squadInfoRpcResponse: GetSquadInfoRpcResponse
    lateinit var antonioResponse: OfflineBonusRpcResponse
    lateinit var dailyReward: SpinDailyReward
    lateinit var timer: CountDownTimer

    /**
     * Compared against "wheelOfCash" in showData to choose the unlocked title when spins are
     * available.
     */
    var wheelType: String = ""

    var streakDays: Int = 0

    /**
     * showSquad gets true from the antonio card and its button, and false from the invite, claim
     * and squad card taps; refreshDailyReward is called only when the countdown reaches zero.
     */
    interface Callback {
        fun showDailyReward()
        fun showSquad(addAntonio: Boolean)
        fun refreshDailyReward()
    }

    /**
     * The only constructor takes an AttributeSet, so the view is meant to be created from XML; the
     * layout is inflated at once.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        root = View.inflate(context, R.layout.section_daily_reward_and_squad_view, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Uses the same countdown condition as showData, so a timer is rebuilt on reattach only
        // when the card is in its waiting state. The old timer is cancelled before a new one is
        // built from the same timestamp string, so two timers never write to the same TextView.
        if (this::timer.isInitialized && this::dailyReward.isInitialized &&
            dailyReward.getSpinsCountAvailable() == 0 && !dailyReward.dailyRewardBonusSpinsAvailable) {
            timer.cancel()
            startSecondsTimer(findViewById(R.id.timeToNextSpin), dailyReward.nextDailyRewardStartTimestamp)
        }
    }

    override fun onDetachedFromWindow() {
        // Stops ticks from writing while the view is off screen and keeps onFinish from asking for
        // a refresh while it is detached.
        if (this::timer.isInitialized) {
            timer.cancel()
        }
        super.onDetachedFromWindow()
    }

    /**
     * Reassigns the shared timer field, so a later cancel in showData or onDetachedFromWindow
     * always reaches the latest countdown; it ticks every 1000 ms.
     */
    private fun startSecondsTimer(textView: TextView, timeToCountDown: String) {

        val seconds = DateFormatter.parseSeconds(timeToCountDown)

        // Multiplying by a Long literal makes the product Long, so a large seconds value does not
        // overflow Int arithmetic.
        val millisToCountDown = (seconds * 1000L)
        timer = object : CountDownTimer(millisToCountDown, 1000) {
            override fun onTick(miliseconds: Long) {
                // Splits the remaining millis into h:m:s. For example, 3725000 ms gives 3725 s, 62
                // min and 1 h, then sec 5 and min 2, so the text is "01:02:05". Hours are not
                // wrapped, so 100 hours shows as "100:…".
                val seconds = miliseconds / 1000
                val minutes = seconds / 60
                val hours = minutes / 60

                val sec = seconds % 60
                val min = minutes % 60

                // Only values below 10 get a leading zero, so every field shows at least two
                // digits.
                val countdown = (if (hours < 10) "0$hours" else hours).toString() + ":" +
                    (if (min < 10) "0$min" else min) + ":" +
                    (if (sec < 10) "0$sec" else sec)

                textView.setText(countdown)
            }

            // The view does not reset itself here; the owner is expected to reload the data and
            // call showData again.
            override fun onFinish() {
               callback?.refreshDailyReward()
            }
        }

        timer.start()

        // show the initial value right away, before the first tick
        val totalSeconds = DateFormatter.parseSeconds(timeToCountDown)
        val minutes = totalSeconds / 60
        val hours = minutes / 60
        val sec = totalSeconds % 60
        val min = minutes % 60
        val countdown = (if (hours < 10) "0$hours" else hours).toString() + ":" +
                (if (min < 10) "0$min" else min) + ":" +
                (if (sec < 10) "0$sec" else sec)
        textView.setText(countdown)
    }

    /**
     * Raises the daily card to 5 dp and hides both squad-side cards, leaving only the daily reward
     * card visible.
     */
    fun highlightDailyReward() {
        R.id.dailyRewardCard.let {
            findViewById<CardView>(R.id.dailyRewardCard).cardElevation = AppUtils.dpToPx(5).toFloat()
            findViewById<CardView>(R.id.dailyRewardCard).visibility = View.VISIBLE
            findViewById<CardView>(R.id.squadCard).cardElevation = AppUtils.dpToPx(0).toFloat()
            findViewById<CardView>(R.id.squadCard).visibility = View.GONE
            findViewById<CardView>(R.id.antonioCard).visibility = View.GONE
        }
    }

    /**
     * Raises the squad and antonio cards and hides the daily card. It does not choose between
     * squad and antonio; showData sets their visibility.
     */
    fun highlightSquad() {
        findViewById<CardView>(R.id.squadCard).cardElevation = AppUtils.dpToPx(5).toFloat()
        findViewById<CardView>(R.id.antonioCard).cardElevation = AppUtils.dpToPx(5).toFloat()
        findViewById<CardView>(R.id.dailyRewardCard).cardElevation = AppUtils.dpToPx(0).toFloat()
        findViewById<CardView>(R.id.dailyRewardCard).visibility = View.GONE
    }

    fun showData() {
        // Cancels any earlier countdown so that repeated showData calls leave at most one timer
        // running.
        if (this::timer.isInitialized) {
            timer.cancel()
        }
        val squadInfoCopy = if (this::squadInfoRpcResponse.isInitialized) squadInfoRpcResponse else null
        if (squadInfoCopy != null) {
            // Falls back to 10 cents and 500 tickets when result or a field is null. The else
            // branch uses the same defaults when no squad response was set.
            findViewById<TextView>(R.id.cashReward).setText("+" +AppUtils.formatCents(squadInfoRpcResponse.result?.moneyUsdCentsRewardFromNewSquadMembers ?: 10))
            findViewById<TextView>(R.id.ticketsReward).setText("+" + (squadInfoRpcResponse.result?.ticketsRewardFromNewSquadMembers
                ?: 500))
        } else {
            findViewById<TextView>(R.id.cashReward).setText("+" +AppUtils.formatCents(10))
            findViewById<TextView>(R.id.ticketsReward).setText("+500")
        }


        // Listeners are attached only if callback is set when showData runs. The lambdas read
        // callback again at tap time, so a callback replaced later is still used.
        if (callback != null) {
            findViewById<LinearLayout>(R.id.invite).let {
                it.setOnTouchListener(PressEffectListener(it, PressEffectListener.Type.BUTTON_SOLID))
                it.setOnClickListener {
                    callback?.showSquad(false)
                }
            }
            findViewById<CardView>(R.id.spin).let {
                it.setOnTouchListener(PressEffectListener(it, PressEffectListener.Type.BUTTON_SOLID))
                it.setOnClickListener {
                    callback?.showDailyReward()
                }
            }
            findViewById<CardView>(R.id.claim).let {
                it.setOnTouchListener(PressEffectListener(it, PressEffectListener.Type.BUTTON_SOLID))
                it.setOnClickListener {
                    callback?.showSquad(false)
                }
            }
            findViewById<CardView>(R.id.squadCard).let {
                it.setOnTouchListener(PressEffectListener(it, PressEffectListener.Type.BUTTON))
                it.setOnClickListener {
                    callback?.showSquad(false)
                }
            }
            findViewById<CardView>(R.id.dailyRewardCard).let {
                it.setOnTouchListener(PressEffectListener(it, PressEffectListener.Type.BUTTON))
                it.setOnClickListener {
                    callback?.showDailyReward()
                }
            }
            findViewById<LinearLayout>(R.id.addAntonioBtn).let {
                it.setOnTouchListener(PressEffectListener(it, PressEffectListener.Type.BUTTON_SOLID))
                it.setOnClickListener {
                    callback?.showSquad(true)
                }
            }
            findViewById<CardView>(R.id.antonioCard).let {
                it.setOnTouchListener(PressEffectListener(it, PressEffectListener.Type.BUTTON))
                it.setOnClickListener {
                    callback?.showSquad(true)
                }
            }
        }

        // Resets the title on every call; the dailyReward branch below overwrites it when that
        // data is present.
        findViewById<TextView>(R.id.dailyRewardTitle).text = context.getString(R.string.text_spin_to_win)

        // TextUtils.isEmpty treats null as empty, so only a non-empty stored promo string swaps
        // the plain title for the badge and passes that string to setData.
        if (TextUtils.isEmpty(PreferenceStore.getString("promo_event_wof", ""))) {
            findViewById<TextView>(R.id.wofTitle).visibility = View.VISIBLE
            findViewById<PromoBadgeView>(R.id.promoBadgeViewWheel).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.wofTitle).visibility = View.GONE
            findViewById<PromoBadgeView>(R.id.promoBadgeViewWheel).visibility = View.VISIBLE
            findViewById<PromoBadgeView>(R.id.promoBadgeViewWheel).setData(PreferenceStore.getString("promo_event_wof","")!!)
        }

        // Same swap for the squad title, using the referral promo key.
        if (TextUtils.isEmpty(PreferenceStore.getString("promo_event_referral", ""))) {
            findViewById<TextView>(R.id.squadTitle).visibility = View.VISIBLE
            findViewById<PromoBadgeView>(R.id.promoBadgeViewSquad).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.squadTitle).visibility = View.GONE
            findViewById<PromoBadgeView>(R.id.promoBadgeViewSquad).visibility = View.VISIBLE
            findViewById<PromoBadgeView>(R.id.promoBadgeViewSquad).setData(PreferenceStore.getString("promo_event_referral","")!!)
        }



        if (this::dailyReward.isInitialized) {

            // Waiting state, reached when there are no regular spins and no bonus spins. It shows
            // the countdown, hides the spin button, disables the wheel images, shows the check
            // mark and stops any running rotation.
            if (dailyReward.getSpinsCountAvailable() == 0  && !dailyReward.dailyRewardBonusSpinsAvailable) {
                startSecondsTimer(findViewById(R.id.timeToNextSpin),dailyReward.nextDailyRewardStartTimestamp)
                findViewById<TextView>(R.id.timeToNextSpin).visibility = View.VISIBLE

                findViewById<CardView>(R.id.spin).visibility = View.GONE
                findViewById<TextView>(R.id.dailyRewardTitle).text = context.getString(R.string.text_more_spins_in)

                AppUtils.setDisabled(true, findViewById<ImageView>(R.id.wheelForeground))
                AppUtils.setDisabled(true, findViewById<ImageView>(R.id.wheelBody))
                // Both branches set a colour filter on the background, so a tint from the earlier
                // state does not remain after a later showData call.
                findViewById<View>(R.id.dailyRewardBackground).background.setColorFilter(ContextCompat.getColor(context, R.color.white_smoke), PorterDuff.Mode.SRC_IN)
                findViewById<ImageView>(R.id.dailyRewardCheck).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.wheelBody).clearAnimation()
            } else {
                findViewById<CardView>(R.id.spin).visibility = View.VISIBLE
                findViewById<TextView>(R.id.timeToNextSpin).visibility = View.GONE
                findViewById<ImageView>(R.id.dailyRewardCheck).visibility = View.GONE



                // In this branch a zero spin count means bonus spins are available, so the first
                // case shows the RemoteConfig "daily_reward_bonus_spins" count (default 2).
                // Otherwise, "wheelOfCash" takes priority over the one-spin and many-spins texts.
                findViewById<TextView>(R.id.dailyRewardTitle).text = if (dailyReward.spinsCountAvailable == 0) {
                    context.getString(R.string.text_x_spins_available, RemoteConfig.getInt("daily_reward_bonus_spins", 2))
                }  else if (dailyReward.spinsCountAvailable == 0) {
                    context.getString(R.string.text_x_free_spin_available, dailyReward.spinsCountAvailable)
                } else if (TextUtils.equals(wheelType, "wheelOfCash")) {
                    context.getString(R.string.text_wheel_of_cash_unlocked)
                } else if (dailyReward.spinsCountAvailable == 1) {
                    context.getString(R.string.text_one_free_spin_available)
                } else {
                    context.getString(R.string.text_x_free_spins_available, dailyReward.spinsCountAvailable)
                }


                AppUtils.setDisabled(false, findViewById<ImageView>(R.id.wheelForeground))
                AppUtils.setDisabled(false, findViewById<ImageView>(R.id.wheelBody))
                // Loaded fresh on each call and run once over 3000 ms with easing, so every
                // showData in the spin state turns the wheel again.
                val animRotate = AnimationUtils.loadAnimation(context, R.anim.anim_rotate)
                animRotate.setDuration(3000)
                animRotate.setRepeatCount(0)
                animRotate.setInterpolator(AccelerateDecelerateInterpolator())
                findViewById<ImageView>(R.id.wheelBody).startAnimation(animRotate)
                findViewById<View>(R.id.dailyRewardBackground).background.setColorFilter(ContextCompat.getColor(context, R.color.mangolia), PorterDuff.Mode.SRC_IN)
            }

        }

        // Runs only when both responses are set; otherwise the squad and antonio card visibility
        // stays as it was before.
        if (squadInfoCopy != null && this::antonioResponse.isInitialized) {
            // An inactive offline bonus shows the antonio card in place of the squad card, along
            // with that bonus's cash and ticket reward.
            if (!antonioResponse.result!!.offlineBonus.isActive ) {
                // add antonio
                findViewById<CardView>(R.id.antonioCard).visibility = View.VISIBLE
                findViewById<CardView>(R.id.squadCard).visibility = View.GONE
                findViewById<TextView>(R.id.antonioCashReward).text = "+" +AppUtils.formatCents(antonioResponse.result!!.offlineBonus.reward.moneyUsdCents)
                findViewById<TextView>(R.id.antonioTicketsReward).text = "+" + antonioResponse.result!!.offlineBonus.reward.tickets
            } else {
                findViewById<CardView>(R.id.antonioCard).visibility = View.GONE
                findViewById<CardView>(R.id.squadCard).visibility = View.VISIBLE
                // Adds the squad ticketsReward to the offline bonus tickets. A total of zero shows
                // the invite layout; any other total shows the claim layout, so 30 + 20 becomes 50
                // in the claim text. The !! calls throw if either result is null.
                if (squadInfoCopy.result!!.ticketsReward + antonioResponse.result!!.offlineBonus.reward.tickets == 0) {
                    findViewById<LinearLayout>(R.id.invite).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.eachMemberText).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.cashReward).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.ticketsReward).visibility = View.VISIBLE
                    findViewById<CardView>(R.id.claim).visibility = View.GONE
                    findViewById<TextViewWithImage>(R.id.rawardToClaim).visibility = View.GONE
                    findViewById<TextViewWithImage>(R.id.rawardToClaim).visibility = View.GONE
                    findViewById<ImageView>(R.id.claimSquadImage).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.squadImage).visibility = View.GONE
                } else {
                    findViewById<CardView>(R.id.claim).visibility = View.VISIBLE
                    findViewById<TextViewWithImage>(R.id.rawardToClaim).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.invite).visibility = View.GONE
                    findViewById<TextView>(R.id.eachMemberText).visibility = View.GONE
                    findViewById<TextView>(R.id.cashReward).visibility = View.GONE
                    findViewById<TextView>(R.id.ticketsReward).visibility = View.GONE
                    findViewById<ImageView>(R.id.claimSquadImage).visibility = View.GONE
                    findViewById<ImageView>(R.id.squadImage).visibility = View.VISIBLE

                    findViewById<TextViewWithImage>(R.id.rawardToClaim).setText(context.getString(
                        R.string.text_your_squad_reward_x_tickets,
                        (squadInfoCopy.result!!.ticketsReward + antonioResponse.result!!.offlineBonus.reward.tickets)
                    ), null)
                }

            }
        }
    }
}
