/*
 * Runs the level-completed reward dialog: a ticket balance without the pending reward, the reward
 * card, an ad button that multiplies the reward and a plain claim button. onCreateView works out
 * the starting balance and wires both buttons. The ad button stays in a loading state until the
 * rewarded-ad helper reports ready, which is polled on the main-thread handler. A tap on the ad
 * button locks both actions, registers adObserver and shows the ad; once the ad settles,
 * animateTicketReward adds the reward to the balance and schedules dismissal. onDestroyView clears
 * pending handler posts and the observer.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Observer
import com.galvibex.android.app.compose.view.common.ClaimingRewardView
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.app.databinding.FragmentDialogClaimLevelRewardBinding
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.helper.RewardedVideoHelper
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils
import com.galvibex.android.app.utility.GradientTextRunnable
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.LuckyMultiplierView
import com.galvibex.android.app.view.button.ButtonView

class ClaimLevelRewardDialogFragment : BaseDialogFragment() {
    private lateinit var binding: FragmentDialogClaimLevelRewardBinding

    /**
     * Gate read by both click listeners, so a tap while an ad is pending neither starts a second
     * ad nor dismisses; change it only through setActionsDisabled so the buttons' look stays in
     * step.
     */
    private var actionsDisabled: Boolean = false
    private var adIconHidden = false
    /**
     * Balance before this reward, set in onCreateView; animateTicketReward adds the final token
     * amount to it.
     */
    private var ticketsBeforeReward = 0
    /**
     * The reward; replaced by a new instance with the multiplied amount when the ad pays, never
     * changed in place.
     */
    private var token = VirtualToken.getTicketsInstance(0)
    private var level: Int = 1
    /**
     * Used as is when the lucky multiplier is off; otherwise overwritten with the wheel's value at
     * the moment of the tap.
     */
    private var multiplier: Float = 2f
    private var luckyMultiplierEnabled = true

    /**
     * Main-looper handler for the tooltip, dismissal and ad-ready polling; onDestroyView drops
     * everything posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        val TAG: String = ClaimLevelRewardDialogFragment::class.java.simpleName

        // Assigns the reward and level straight onto the new instance; the caller is responsible
        // for showing it.
        fun newInstance(data: VirtualToken, level: Int): ClaimLevelRewardDialogFragment {
            val frag = ClaimLevelRewardDialogFragment()
            frag.token = data
            frag.level = level
            return frag
        }
    }

    override fun onDismissRequested() {
        dismissAllowingStateLoss()
    }

    /**
     * Switches the gate and both buttons together; the claim button is disabled and dimmed to half
     * opacity.
     */
    private fun setActionsDisabled(disabled: Boolean) {
        actionsDisabled = disabled
        binding.doubleRewardBtn.changeState(
            if (disabled) {
                ButtonView.State.DISABLED
            } else {
                ButtonView.State.DEFAULT
            })
        binding.justClaim.isEnabled = !disabled
        binding.justClaim.alpha = if (disabled) 0.5f else 1f
    }

    /**
     * With no helper the buttons are unlocked again so the user can still just claim.
     */
    private fun requestRewardedAd() {
        val rewardedVideoHelper = AppController.rewardedVideoHelper
        if (rewardedVideoHelper == null) {
            setActionsDisabled(false)
            return
        }
        // observeForever is not tied to a lifecycle, so the observer removes itself once the ad
        // settles and onDestroyView removes it too.
        rewardedVideoHelper.state.observeForever(adObserver)
        rewardedVideoHelper.showAd(
            AdSaveActionRpcRequest.Companion.DataModel(
                null,
                AdSaveActionRpcRequest.AD_ACTION_DOUBLE,
                AdSaveActionRpcRequest.AD_TYPE_REWARDED,
                "level_reward",
                AdSaveActionRpcRequest.AD_NETWORK_IRON_SOURCE,
                token.tokenInt,
                multiplier,
            )
        )
    }

    /**
     * Handles only REWARDED and NOT_REWARDED and unregisters itself in both, so each ad request is
     * answered once.
     */
    private val adObserver: Observer<RewardedVideoHelper.State> =
        object : Observer<RewardedVideoHelper.State> {
            override fun onChanged(value: RewardedVideoHelper.State) {
                when (value) {
                    RewardedVideoHelper.State.REWARDED -> {
                        val rewardedVideoHelper = AppController.rewardedVideoHelper!!
                        rewardedVideoHelper.state.removeObserver(this)
                        // The product is truncated: 150 tickets at 2.0 give 300, 155 at 1.5 give
                        // 232.
                        token =
                            VirtualToken.getTicketsInstance((token.tokenInt * multiplier).toInt())
                        // The card reads token when it composes, so the content is set again to
                        // show the new amount.
                        binding.composeView.setContent {
                            LevelRewardContent()
                        }
                        AppUtils.playSound(R.raw.sound_double_reward)
                        FirebaseAnalyticsUtils.logEvent(requireContext(), "tickets_multiplied", Bundle())
                        animateTicketReward()
                    }
                    RewardedVideoHelper.State.NOT_REWARDED -> {
                        val rewardedVideoHelper = AppController.rewardedVideoHelper!!
                        rewardedVideoHelper.state.removeObserver(this)
                        // Unlocking and then locking again leaves both buttons disabled; the
                        // unmultiplied reward is counted and the dialog closes.
                        setActionsDisabled(false)
                        if (!actionsDisabled) {
                            setActionsDisabled(true)
                            animateTicketReward()
                        }
                    }
                    else -> {}
                }
            }
        }

    /**
     * Acts only on a button still in LOADING and restores the ad icon unless ads are disabled.
     */
    private fun enableAdButton() {
        binding.luckyMultiplierView.enable(true)
        if (binding.doubleRewardBtn.state == ButtonView.State.LOADING) {
            binding.doubleRewardBtn.changeState(ButtonView.State.DEFAULT)
            binding.doubleRewardBtn.setIcon(if (adIconHidden) 0 else R.drawable.ic_rewarded_ad)
        }
    }

    /**
     * The balance changes at once, the tooltip fades in over 300 ms, its text is hidden at 1.5 s
     * and the dialog closes at 2.5 s. Example: 1000 before plus a 300 reward shows 1300.
     */
    private fun animateTicketReward() {
        val addAmount = token.tokenInt
        val formattedReward = "+" + Utility.formatNumber(addAmount, 100000)
        binding.ticketsTooltipText.text = formattedReward
        binding.ticketsTooltip.alpha = 0f
        binding.ticketsTooltip.visibility = View.VISIBLE
        binding.ticketsTooltip.animate().alpha(1f).setDuration(300L).start()
        handler.postDelayed(
            {
                binding.ticketsTooltipText.visibility = View.GONE
            },
            1500L)
        val ticketCountAfterReward = ticketsBeforeReward + addAmount
        binding.ticketsBalance.text =
            Utility.formatNumber(ticketCountAfterReward, 100000)
        handler.postDelayed(
            { dismissAllowingStateLoss() },
            2500L)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Inflated without a parent; the dialog attaches the returned root.
        binding = FragmentDialogClaimLevelRewardBinding.inflate(inflater, null, false)
        binding.title.post(
            GradientTextRunnable(
                binding.title, Math.toRadians(115.0),
                context, R.color.system_orange, R.color.gamee_gold))
        binding.title.text =
            getString(R.string.text_level_x_completed_two_lines, level)

        // The stored balance already includes this reward, so it is taken back out: a stored 1200
        // with a 200 reward shows 1000, and 1000 is kept as ticketsBeforeReward.
        binding.ticketsBalance.text =
            Utility.formatNumber(
                (PrefsUtils.getIntWithDefault("pref_user_tickets", 0) -
                        token.tokenInt)
                    .also { ticketsBeforeReward = it },
                100000)

        binding.composeView.setContent {
            LevelRewardContent()
        }

        // A value of -2 turns the lucky multiplier off; any other value enables it once PrefsUtils
        // reports that mission as unlocked.
        val luckyAtStep =
            RemoteConfig.getIntValue("app_onboarding_lucky_ticket_multiplier", 0)
        luckyMultiplierEnabled =
            luckyAtStep != -2 && PrefsUtils.isMissionUnlocked(luckyAtStep, false)
        adIconHidden = Utility.areAdsDisabled()

        binding.doubleRewardLayout.visibility = View.VISIBLE
        if (luckyMultiplierEnabled) {
            binding.luckyMultiplierView.visibility = View.VISIBLE
            binding.luckyMultiplierView.callback = (
                object : LuckyMultiplierView.LuckyMultiplierCallback {
                    // Previews the multiplied amount on the ad button as the wheel moves; the
                    // parameter shadows the field, so the field keeps its value until the tap.
                    override fun actualMultiplier(multiplier: Float) {
                        binding.doubleRewardBtn.setTickets(
                            (token.tokenInt * multiplier).toInt())
                    }
                })
        } else {
            binding.luckyMultiplierView.visibility = View.GONE
        }

        binding.doubleRewardBtn.setIcon(if (adIconHidden) 0 else R.drawable.ic_rewarded_ad)
        // The multiplier is fixed before the lock and the ad request, so the request carries the
        // value the user stopped on.
        binding.doubleRewardBtn.setOnClickListener {
            if (actionsDisabled) {
                return@setOnClickListener
            }
            // The pointer stops at the tap, so the ad asks for and pays the multiplier the button
            // showed.
            if (luckyMultiplierEnabled) multiplier = binding.luckyMultiplierView.stopAndGetValue()
            setActionsDisabled(true)
            requestRewardedAd()
        }
        // Just claiming closes the dialog without the tooltip animation.
        binding.justClaim.setOnClickListener {
            if (actionsDisabled) {
                return@setOnClickListener
            }
            dismiss()
        }

        // If the ad is ready now the button is enabled at once; otherwise it shows the loading
        // text with no icon and the wheel is disabled.
        val rewardedVideoHelper =
            AppController.rewardedVideoHelper
        if (rewardedVideoHelper != null && rewardedVideoHelper.isReady2()) {
            enableAdButton()
        } else {
            binding.luckyMultiplierView.enable(false)
            binding.doubleRewardBtn.setText(getString(R.string.text_loading_ad))
            binding.doubleRewardBtn.changeState(ButtonView.State.LOADING)
            binding.doubleRewardBtn.setIcon(0)
            // Poll until the rewarded ad is ready, then enable the ad button.
            handler.postDelayed(
                object : Runnable {
                    override fun run() {
                        if (binding.doubleRewardBtn != null) {
                            val rewardedVideoHelper =
                                AppController.rewardedVideoHelper
                            if (rewardedVideoHelper == null) {
                                handler.postDelayed(this, 1_000)
                                return
                            }
                            if (!rewardedVideoHelper.isReady2()) {
                                handler.postDelayed(this, 1_000)
                                return
                            }
                        }
                        enableAdButton()
                    }
                },
                3_000)
        }

        (activity as HomeActivity).refreshHome()
        return binding.root
    }

    /** The reward's card, centred in the dialog's compose view. */
    @Composable
    private fun LevelRewardContent() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            ClaimingRewardView(token = token, Modifier)
        }
    }

    /**
     * Removing the pending posts keeps them from touching the binding after the view is gone, and
     * removing the observer covers a dismissal while an ad is still showing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        AppController.rewardedVideoHelper?.state?.removeObserver(adObserver)
    }
}
