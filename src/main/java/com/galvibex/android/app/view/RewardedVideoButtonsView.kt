/*
 * Shows a reward screen's claim and double (or multiply) buttons, an optional lucky multiplier
 * wheel and a shimmer placeholder, and reports the outcome through Callback.claimed. setData must
 * run first: it sets the ticket count, texts and click handlers, then either enables the double
 * button or starts polling the rewarded-video helper until an ad is ready. Pressing the double
 * button calls showAdForDouble, which registers adObserver. The observer ends in doubleTickets on
 * a reward, or falls back to justClaim otherwise. The disabledButtons flag starts true, so neither
 * action runs until a caller passes false to disabledButtons.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.facebook.shimmer.ShimmerFrameLayout
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.helper.RewardedVideoHelper
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.view.button.ButtonView

class RewardedVideoButtonsView constructor(ctx: Context, attrs: AttributeSet?) : LinearLayout(ctx, attrs) {

    lateinit var claimBtn: ButtonView
    lateinit var doubleTicketsBtn: ButtonView
    lateinit var luckyMultiplierView: LuckyMultiplierView
    lateinit var placeholder: ShimmerFrameLayout

    private var luckyMultiplierCallback: LuckyMultiplierCallback? = null
    /**
     * Guards justClaim and showAdForDouble; while true, both return without doing anything.
     */
    private var disabledButtons = true
    var disabledAds: Boolean = false
    var showLuckyMultiplier: Boolean = true
    private var doubleText = ""
    private var doubledText = ""
    /**
     * Sent to Callback.claimed and the ad request; it stays 2 unless the lucky multiplier wheel is
     * stopped.
     */
    private var multiplierValue = 2f
    private var tickets = 0
    private var callback: Callback? = null
    /**
     * Holds the pending ad-readiness poll from showLoadingAd so that window detach and attach can
     * cancel or restart it.
     */
    private var pollHandler: Handler? = null
    private var pollRunnable: Runnable? = null

    init {
        LayoutInflater.from(ctx).inflate(R.layout.view_rewarded_video_buttons, this, true)
        claimBtn = findViewById<ButtonView>(R.id.claimBtn)!!
        doubleTicketsBtn = findViewById<ButtonView>(R.id.doubleTicketsBtn)!!
        luckyMultiplierView = findViewById<LuckyMultiplierView>(R.id.luckyMultiplierView)!!
        placeholder = findViewById<ShimmerFrameLayout>(R.id.placeholder)!!
        setWidget()
    }

    /**
     * Registered with observeForever in showAdForDouble, so it must remove itself; this happens
     * only on REWARDED or NOT_REWARDED, and any other state leaves it observing.
     */
    var adObserver: Observer<RewardedVideoHelper.State> = object : Observer<RewardedVideoHelper.State> {
        override fun onChanged(state: RewardedVideoHelper.State) {
            when (state) {
                RewardedVideoHelper.State.REWARDED -> {
                    AppController.rewardedVideoHelper!!.stateListener.removeObserver(this)
                    doubleTickets()
                }
                RewardedVideoHelper.State.NOT_REWARDED -> {
                    AppController.rewardedVideoHelper!!.stateListener.removeObserver(this)
                    // justClaim returns early while the flag is true, and showAdForDouble set it
                    // true, so the buttons are re-enabled here before the claim can go through.
                    disabledButtons(false)
                    justClaim()
                }
                else -> {}
            }
        }
    }

    private fun setWidget() {
        claimBtn.setOnClickListener { justClaim() }

        // Remote-config versions 2 and 3 both turn the double button green; any other value keeps
        // its inflated look.
        when (RemoteConfig.getIntValue("app_lucky_ticket_multiplier_version", 1)) {
            2 -> {
                doubleTicketsBtn.changeType(ButtonView.Type.GREEN)
                doubleTicketsBtn.setButtonText(0)
            }

            3 -> {
                doubleTicketsBtn.changeType(ButtonView.Type.GREEN)
                doubleTicketsBtn.setButtonText(0)
            }
        }
    }

    /**
     * Marks the double button as done and reports the claim with doubled set to true, using
     * whatever multiplierValue the wheel produced.
     */
    private fun doubleTickets() {
        doubleTicketsBtn.setIcon(R.drawable.ic_ok)
        doubleTicketsBtn.setText(doubledText)
        AppUtils.playSound(R.raw.sound_double_reward)
        callback?.claimed(multiplierValue, true)
        FirebaseAnalyticsUtils.logEvent(context, "tickets_multiplied", Bundle())
    }

    /**
     * The argument becomes the new flag. True hides the shimmer placeholder and disables both
     * buttons; false shows the running shimmer and enables them. The double button stays disabled
     * whenever tickets is 0.
     */
    fun disabledButtons(it: Boolean) {
        disabledButtons = it
        if (it) this@RewardedVideoButtonsView.placeholder.visibility = GONE
        else {
            this@RewardedVideoButtonsView.placeholder.startShimmer()
            this@RewardedVideoButtonsView.placeholder.visibility = VISIBLE
        }
        // Each button's current type is applied again before its state changes.
        doubleTicketsBtn.changeType(doubleTicketsBtn.type)
        doubleTicketsBtn.changeState(if (disabledButtons || tickets == 0) ButtonView.State.DISABLED else ButtonView.State.DEFAULT)
        claimBtn.changeType(claimBtn.type)
        claimBtn.changeState(if (disabledButtons) ButtonView.State.DISABLED else ButtonView.State.DEFAULT)
    }

    /**
     * Sets the flag before calling the callback, so a second tap cannot report the claim twice.
     */
    fun justClaim() {
        if (disabledButtons) return
        disabledButtons(true)
        callback?.claimed(multiplierValue, false)
    }

    /**
     * Must run before any button is used, because it installs the double button's click handler
     * and the callback that every claim path relies on.
     */
    fun setData(callback: Callback, tickets: Int, adPlace: String?, showLuckyMultiplier: Boolean, luckyMultiplierCallback: LuckyMultiplierCallback?) {
        this.tickets = tickets
        // The wheel is shown only if the caller asks for it, the remote-config mission level is
        // not -2, and that mission is unlocked.
        this.showLuckyMultiplier = showLuckyMultiplier &&
            RemoteConfig.getIntValue("app_onboarding_lucky_ticket_multiplier", 0).let { level ->
                !(level == -2) && PrefsUtils.isMissionUnlocked(level, false)
            }
        // The reward callback is dropped when the wheel is hidden, which also skips the
        // wheel-callback wiring further down.
        this.luckyMultiplierCallback = if (this.showLuckyMultiplier) luckyMultiplierCallback else null
        disabledAds = Utility.areAdsDisabled()
        this.callback = callback

        this.doubleText = if (this.showLuckyMultiplier)
            context.getString(R.string.button_multiply_tickets)
        else
            context.getString(R.string.button_double_reward)
        this.doubledText = if (this.showLuckyMultiplier)
            context.getString(R.string.button_multiply_tickets)
        else
            context.getString(R.string.button_reward_doubled)

        // Records once that the multiplier onboarding has been seen; this needs a non-negative
        // remote-config level.
        if (this.showLuckyMultiplier && !PrefsUtils.getBoolean("showed_lucky_ticket_multiplier_onboarding", false)
                && RemoteConfig.getIntValue("app_onboarding_lucky_ticket_multiplier") >= 0) {
            PrefsUtils.setBoolean("showed_lucky_ticket_multiplier_onboarding", true)
        }

        // Icon id 0 clears the ad icon when ads are disabled.
        doubleTicketsBtn.setIcon(if (disabledAds) 0 else R.drawable.ic_rewarded_ad)
        when {
            !this.showLuckyMultiplier -> {
                claimBtn.setTickets(tickets)
                doubleTicketsBtn.setText(doubleText)
            }
            else -> {
                // Version 1 keeps the ticket count on the claim button; versions 2 and 3 move it
                // onto the double button and blank that button's text.
                when (RemoteConfig.getIntValue("app_lucky_ticket_multiplier_version", 1)) {
                    1 -> {
                        claimBtn.setTickets(tickets)
                        doubleTicketsBtn.setText(doubleText)
                    }

                    2 -> {
                        doubleTicketsBtn.setTickets(tickets)
                        doubleTicketsBtn.setText("")
                    }

                    3 -> {
                        doubleTicketsBtn.setTickets(tickets)
                        doubleTicketsBtn.setText("")
                    }
                }
            }
        }

        // The double button is enabled at once if the ad is ready or there are no tickets to
        // double. Otherwise, including when no helper exists, it shows the loading state and
        // polls.
        if (AppController.rewardedVideoHelper?.let { it.isReady2() || tickets <= 0 } == true) showDoubleClaim()
        else showLoadingAd()

        doubleTicketsBtn.run {
            // With zero tickets no click handler is installed, so the button stays inert.
            if (tickets == 0) changeState(ButtonView.State.DISABLED)
            else setOnClickListener {
                doubleTicketsBtn.changeState(ButtonView.State.DISABLED)
                claimBtn.changeState(ButtonView.State.DISABLED)
                if (this@RewardedVideoButtonsView.showLuckyMultiplier) {
                    // Stops the wheel and keeps its value, then waits 1500 ms before showing the
                    // ad.
                    multiplierValue = luckyMultiplierView.stopAndGetValue()
                    Handler().postDelayed({ showAdForDouble(adPlace) }, 1500)
                } else {
                    showAdForDouble(adPlace)
                }
            }
        }

        if (this.showLuckyMultiplier) luckyMultiplierView.visibility = VISIBLE
        else luckyMultiplierView.visibility = GONE

        // The claim button fades in after a remote-config delay, 0 ms by default.
        Handler().postDelayed({
            if (claimBtn != null && context != null) this@RewardedVideoButtonsView.showClaimBtn()
        }, RemoteConfig.getIntValue("app_delayed_claim_appearance_ms", 0).toLong())

        // Versions 2 and 3 multiply by the truncated multiplier, while version 1 truncates the
        // product. For 10 tickets at 1.5, version 1 reports 15 and versions 2 and 3 show 10.
        if (this.luckyMultiplierCallback != null) {
            luckyMultiplierView.callback = (object : LuckyMultiplierView.LuckyMultiplierCallback {
                override fun actualMultiplier(multiplier: Float) {
                    when (RemoteConfig.getIntValue("app_lucky_ticket_multiplier_version", 1)) {
                        1 -> this@RewardedVideoButtonsView.luckyMultiplierCallback!!.actualReward((tickets * multiplier).toInt())
                        2 -> doubleTicketsBtn.setTickets(tickets * multiplier.toInt())
                        3 -> doubleTicketsBtn.setTickets(tickets * multiplier.toInt())
                    }
                }
            })
        }
    }

    fun setUsd(usdCents: Int) {
        claimBtn.setUsd(usdCents)
    }

    /**
     * Stops the readiness poll so it does not keep running while the view is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pollRunnable?.let { pollHandler?.removeCallbacks(it) }
    }

    /**
     * Resumes a poll that was still pending, one second after reattaching; a finished poll has
     * cleared pollRunnable, so nothing restarts.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pollRunnable?.let { pollHandler?.removeCallbacks(it); pollHandler?.postDelayed(it, 1000) }
    }

    /**
     * Makes the claim button visible only once, with a transparent style and a fade-in; later
     * calls do nothing.
     */
    private fun showClaimBtn() {
        if (claimBtn.getVisibility() != VISIBLE) {
            claimBtn.setVisibility(VISIBLE)
            claimBtn.changeType(ButtonView.Type.TRANSPARENT)
            val anim: Animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_in)
            claimBtn.startAnimation(anim)
        }
    }

    fun showAdForDouble(adPlace: String?) {
        if (disabledButtons) return
        AppController.rewardedVideoHelper?.let {
            // The observer is attached before the ad is shown, so no state change is missed.
            it.stateListener.observeForever(adObserver)
            disabledButtons(true)
            // Without an ad place, no action data is passed to showAd.
            it.showAd(adPlace?.let { place ->
                AdSaveActionRpcRequest.Companion.DataModel(
                    null,
                    AdSaveActionRpcRequest.Companion.AD_ACTION_DOUBLE,
                    AdSaveActionRpcRequest.Companion.AD_TYPE_REWARDED,
                    place,
                    AdSaveActionRpcRequest.Companion.AD_NETWORK_IRON_SOURCE,
                    tickets,
                    multiplierValue
                )
            })
        }
    }

    fun getClaimIconPosition(): IntArray {
        return claimBtn.getIconPosition()
    }

    interface Callback {
        fun claimed(multiplier: Float, doubled: Boolean)
    }

    interface LuckyMultiplierCallback {
        fun actualReward(reward: Int)
    }

    fun showDoubleClaim() {
        luckyMultiplierView.enable(true)
        // Text and icon are restored only when leaving the loading state, so an already-set ticket
        // layout is kept.
        if (doubleTicketsBtn.state == ButtonView.State.LOADING) {
            doubleTicketsBtn.changeState(ButtonView.State.DEFAULT)
            doubleTicketsBtn.setText(doubleText)
            doubleTicketsBtn.setIcon(R.drawable.ic_rewarded_ad)
        }
        if (tickets == 0) doubleTicketsBtn.changeState(ButtonView.State.DISABLED)
    }

    fun showJustClaim() {
        doubleTicketsBtn.visibility = GONE
    }

    /**
     * Puts the double button in a loading state with no tickets or icon, then checks the helper's
     * readiness 3 s later and every second after that until it reports ready.
     */
    fun showLoadingAd() {
        luckyMultiplierView.enable(false)
        val loadingText = context.getString(R.string.text_loading_ad)
        doubleTicketsBtn.setText(loadingText)
        doubleTicketsBtn.changeState(ButtonView.State.LOADING)
        doubleTicketsBtn.setTickets(0)
        doubleTicketsBtn.setIcon(0)

        val handler = Handler()
        // Cancels any earlier poll so that only one runs at a time.
        pollRunnable?.let { pollHandler?.removeCallbacks(it) }
        val r: Runnable = object : Runnable {
            override fun run() {
                if (this@RewardedVideoButtonsView.doubleTicketsBtn == null || AppController.rewardedVideoHelper != null) {
                    if (AppController.rewardedVideoHelper!!.isReady2()) {
                        // Clearing pollRunnable here stops onAttachedToWindow from restarting a
                        // poll that has finished.
                        pollRunnable = null
                        this@RewardedVideoButtonsView.showDoubleClaim()
                        return
                    }
                }
                handler.postDelayed(this, 1000)
            }
        }
        pollHandler = handler
        pollRunnable = r
        handler.postDelayed(r, 3000)
    }
}
