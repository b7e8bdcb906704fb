/*
 * Wraps a single ButtonView that either shows a rewarded ad or spends tickets, depending on the
 * Type passed to setData. For ads, the button shows a loading state while adPoll checks
 * AppController.rewardedVideoHelper until isReady2 is true, then switches to the video look. A
 * click registers adObserver on the helper's state before showing the ad. The observer reports
 * back through Callback.videoWatched only on REWARDED. Ticket types show the ticket count, and
 * either call Callback.buyForTickets or disable the button. setData must be called before any
 * click, because callback starts out null.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.app.databinding.ViewVideoOrTicketsButtonBinding
import com.galvibex.android.app.helper.RewardedVideoHelper
import com.galvibex.android.app.view.button.ButtonView

class VideoOrTicketsButtonView : LinearLayout {

    private lateinit var binding: ViewVideoOrTicketsButtonBinding
    /**
     * Reassigned by every setData call. It records the current mode, but click handling is fixed
     * when setData installs its listener.
     */
    var type = Type.REWARDED_AD
    /**
     * A null count passed to setData is stored as 0. showTicketsButton passes this value to the
     * button.
     */
    var ticketsCount: Int = 0
    private var callback: Callback? = null
    var preAdCallback: PreAdCallback? = null

    /**
     * Polls until a rewarded ad is ready while the button shows the ad loading, or null. setData
     * cancels it; detaching stops it and attaching starts it again.
     */
    private var adPoll: Runnable? = null

    /**
     * Removes itself on REWARDED and on NOT_REWARDED, so one registration serves a single ad.
     * Other states leave it registered and do nothing. Only REWARDED leads to
     * Callback.videoWatched.
     */
    var adObserver: Observer<RewardedVideoHelper.State> = object : Observer<RewardedVideoHelper.State> {
        override fun onChanged(it: RewardedVideoHelper.State) {
            when (it) {
                RewardedVideoHelper.State.REWARDED -> {
                    AppController.rewardedVideoHelper!!.state.removeObserver(this)
                    getVideoReward()
                }
                RewardedVideoHelper.State.NOT_REWARDED -> {
                    AppController.rewardedVideoHelper!!.state.removeObserver(this)
                }
                else -> {}
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layoutInflater = LayoutInflater.from(context)
        binding = ViewVideoOrTicketsButtonBinding.inflate(layoutInflater, this, true)
    }

    private fun getVideoReward() {
        callback?.videoWatched()
    }

    /**
     * The observer is registered before showAd so that a state change raised during the show is
     * not missed. Tracking data is sent only when both adPlace and adAction are non-null;
     * otherwise showAd gets null.
     */
    private fun showAdForReward(adPlace: String?, adAction: String?) {
        AppController.rewardedVideoHelper!!.state.observeForever(adObserver)
        AppController.rewardedVideoHelper!!.showAd(if (adPlace != null && adAction != null) AdSaveActionRpcRequest.Companion.DataModel(null, adAction, AdSaveActionRpcRequest.AD_TYPE_REWARDED, adPlace, AdSaveActionRpcRequest.AD_NETWORK_IRON_SOURCE, 0, 0f) else null)
    }

    /**
     * Clearing adPoll first stops a poll from an earlier REWARDED_AD call from later switching a
     * ticket button to the video look. Each call sets the text and the GOLD type first, and the
     * branches below then override parts of that.
     */
    fun setData(callback: Callback, buttonTextString: String, adPlace: String?, adAction: String?, type: Type, ticketsCount: Int?) {
        removeCallbacks(adPoll)
        adPoll = null
        this.callback = callback
        this.type = type
        this.ticketsCount = ticketsCount ?: 0
        binding.mainButton.setText(buttonTextString)
        binding.mainButton.changeType(ButtonView.Type.GOLD)
        when (type) {
            Type.REWARDED_AD -> {
                // A helper that is null counts as not ready here, which leads to the loading state
                // and polling.
                if (AppController.rewardedVideoHelper?.isReady2() == true) {
                    showVideoButton()
                } else {
                    showLoadingAd()
                }
                binding.mainButton.setOnClickListener {
                    // The pre-ad callback may veto showing the ad
                    if (preAdCallback == null || preAdCallback?.shouldIShowAd() == true) {
                        showAdForReward(adPlace, adAction)
                    }
                }
            }
            Type.TICKETS -> {
                showTicketsButton()
                binding.mainButton.setOnClickListener { callback.buyForTickets() }
            }
            // No click listener is set in this branch, and the button is put in the DISABLED
            // state.
            Type.TICKETS_NO_ENOUGH_ASSETS -> {
                showTicketsButton()
                binding.mainButton.setOnTouchListener(null)
                binding.mainButton.changeState(ButtonView.State.DISABLED)
                // The outline shadow colour setters exist only on API 28 and newer. On older
                // platforms the call raises NoSuchMethodError, which is caught so that the
                // disabled look still applies.
                try {
                    binding.mainButton.setOutlineAmbientShadowColor(ContextCompat.getColor(context, R.color.transparent))
                    binding.mainButton.setOutlineSpotShadowColor(ContextCompat.getColor(context, R.color.transparent))
                } catch (e: NoSuchMethodError) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Overwrites the caller's button text with the loading text and clears tickets and icon.
     * showVideoButton later depends on this LOADING state.
     */
    private fun showLoadingAd() {
        binding.mainButton.setText(context.getString(R.string.text_loading_ad))
        binding.mainButton.changeState(ButtonView.State.LOADING)
        binding.mainButton.setTickets(0)
        binding.mainButton.setIcon(0)
        // The first check runs 3000 ms after this call, and later checks run every 1000 ms. When
        // the ad is ready, adPoll is nulled so that attaching again does not restart it.
        adPoll = object : Runnable {
            override fun run() {
                // Keep polling until a rewarded ad is ready
                if ((binding.mainButton == null || AppController.rewardedVideoHelper != null) && AppController.rewardedVideoHelper!!.isReady2()) {
                    adPoll = null
                    showVideoButton()
                } else {
                    postDelayed(this, 1000)
                }
            }
        }.also { postDelayed(it, 3000) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // removeCallbacks comes first so that a second attach never queues two copies of the same
        // poll. On re-attach the poll resumes after 1000 ms, not 3000.
        adPoll?.let {
            removeCallbacks(it)
            postDelayed(it, 1000)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(adPoll)
        super.onDetachedFromWindow()
    }

    private fun showTicketsButton() {
        binding.mainButton.changeType(ButtonView.Type.GOLD)
        binding.mainButton.changeState(ButtonView.State.DEFAULT)
        binding.mainButton.setIcon(0)
        binding.mainButton.setTickets(ticketsCount)
        binding.mainButton.startShimmer()
    }

    /**
     * Acts only when the button is LOADING, so repeated calls from the poll or from setData cannot
     * restyle a button that already changed.
     */
    private fun showVideoButton() {
        if (binding.mainButton.state == ButtonView.State.LOADING) {
            binding.mainButton.changeType(ButtonView.Type.GOLD)
            binding.mainButton.changeState(ButtonView.State.DEFAULT)
            binding.mainButton.setIcon(R.drawable.ic_rewarded_ad)
            binding.mainButton.setTickets(0)
            binding.mainButton.startShimmer()
        }
    }

    enum class Type {
        REWARDED_AD,
        TICKETS,
        TICKETS_NO_ENOUGH_ASSETS
    }

    interface Callback {
        fun buyForTickets()
        fun videoWatched()
    }

    interface PreAdCallback {
        fun shouldIShowAd(): Boolean
    }
}
