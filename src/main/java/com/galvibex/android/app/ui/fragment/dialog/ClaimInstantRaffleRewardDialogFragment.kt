/*
 * Shows a raffle prize, either cash in cents or tickets, and animates it into the user's balance
 * bar. onCreateView first subtracts the reward from the shown balance, then picks the cash or
 * ticket branch and sets up the reward box, buttons and visibility. The reward box and
 * rewarded-video buttons call back into claimed, startCashAnimation and startTicketsAnimation,
 * which add the amount back while a Lottie animation plays, then dismiss after 3.5 seconds.
 * cashAnimationTrigger is shared state that controls cancelability.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieCompositionFactory
import com.galvibex.android.app.R
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.app.databinding.FragmentDialogClaimInstantRaffleRewardBinding
import com.galvibex.android.app.helper.KonfettiHelper
import com.galvibex.android.app.lottie.LottieHelper
import com.galvibex.android.app.model.Raffle
import com.galvibex.android.app.model.RaffleReward
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.RewardBoxView
import com.galvibex.android.app.view.RewardedVideoButtonsView
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class ClaimInstantRaffleRewardDialogFragment : BaseDialogFragment(), RewardedVideoButtonsView.Callback, RewardBoxView.Callback {
	companion object {
		val TAG = "ClaimInstantRaffleRewardDialogFragment"

		/**
		 * Sets reward and raffle as plain fields on the new instance; onCreateView reads both, and
		 * raffle may stay null.
		 */
		fun newInstance(
			data: RaffleReward, raffle: Raffle
		) = ClaimInstantRaffleRewardDialogFragment().apply {
			reward = data
			this.raffle = raffle
		}
	}

	lateinit var binding: FragmentDialogClaimInstantRaffleRewardBinding
	private var raffle: Raffle? = null
	/**
	 * An empty reward until newInstance replaces it; its usdCents and ticketsCount drive every
	 * branch below.
	 */
	var reward: RaffleReward = RaffleReward()

	/**
	 * True once a cash reward is being shown; the observers in onCreateView derive cancelability
	 * from it.
	 */
	val cashAnimationTrigger = MutableLiveData<Boolean>()

	override fun onDismissRequested() {
	}

	/**
	 * When doubled, ticketsCount is doubled first, so the later ticket animation and balance
	 * increase use the new count, e.g. 5 becomes 10; value is not used.
	 */
	override fun claimed(value: Float, doubled: Boolean) {
		if (doubled) {
			reward.ticketsCount *= 2
			binding.rewardBox.doubleTickets(2.0f)
		} else {
			binding.rewardBox.claimTickets()
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentDialogClaimInstantRaffleRewardBinding.inflate(LayoutInflater.from(context))
		// Any positive cent amount picks the cash path, even if tickets are also present.
		val cashReward = reward.usdCents > 0

		// True makes the dialog non-cancelable; false lets the user dismiss it.
		cashAnimationTrigger.observe(viewLifecycleOwner) { isCancelable = !it }
		// The rewarded buttons (the ticket path's claim and double) work once the trigger says no cash is pending.
		cashAnimationTrigger.observe(viewLifecycleOwner) { RewardedButtonsEnabledCallback(this, 0)(it) }

		// retire la récompense du solde affiché avant de l'animer
		binding.userBalanceBar.editTickets((reward.ticketsCount * -1))
		binding.userBalanceBar.editUsdCents(-reward.usdCents)

		if (cashReward) {
			binding.subtitleView.text = raffle?.name
			binding.titleView.text = requireContext().getString(R.string.text_congrats_you_won)
			// After 350 ms the trigger turns true, which locks the dialog while the cash is shown.
			Handler().postDelayed({ cashAnimationTrigger.postValue(true) }, 350)
			binding.rewardBox.setData(this, 0, reward.usdCents, false, 0.0, 0.0, false)
			binding.paypalLayout.visibility = View.VISIBLE
			ImageUtils.loadImage(context, binding.paypalImage, raffle?.imageUrl)
			binding.claimButton.visibility = View.VISIBLE
			binding.rewardedVideoButtons.visibility = View.GONE
			KonfettiHelper.yellowKonfetti(requireContext(), binding.confettiView)
			binding.claimButton.setOnTouchListener(PressEffectListener(binding.claimButton, PressEffectListener.Type.BUTTON_SOLID))
			// The claim button hands off to the reward box, whose callback later starts the cash
			// animation.
			binding.claimButton.setOnClickListener { binding.rewardBox.claimTickets() }
		} else {
			binding.subtitleView.text = requireContext().getString(R.string.title_consolation_prize)
			binding.titleView.text = requireContext().getString(R.string.description_consolation_prize)
			// The ticket path keeps the trigger false, so this dialog stays cancelable.
			cashAnimationTrigger.postValue(false)
			binding.rewardedVideoButtons.setData(this, reward.ticketsCount, AdSaveActionRpcRequest.AD_PLACE_RAFFLE_CLAIM, false, null)
			// With no tickets to double, only the plain claim is offered.
			if (reward.ticketsCount == 0) {
				binding.rewardedVideoButtons.showJustClaim()
			}
			binding.rewardBox.setData(this, reward.ticketsCount, 0, false, 0.0, 0.0, false)
			binding.rewardedVideoButtons.visibility = View.VISIBLE
			binding.paypalLayout.visibility = View.GONE
			binding.claimButton.visibility = View.GONE
		}

		return binding.root
	}

	override fun rewardAnimationEnd() {
	}

	override fun startCashAnimation(location: IntArray) {
		// Targets the cash icon shifted up by half the screen height, e.g. on a 2000 px screen its
		// y drops by 1000.
		val endLocation = binding.userBalanceBar.cashImageLocation.apply { this[1] -= (0.5 * Utility.screenHeight()).toInt() }
		LottieHelper.cashAnimation(context, reward.usdCents, location, endLocation, binding.lottieView)
		// Adds back the cents that onCreateView subtracted.
		binding.userBalanceBar.increaseUsdCents(reward.usdCents)
		Handler().postDelayed({ dismissAllowingStateLoss() }, 3500)
	}

	override fun startTicketsAnimation(location: IntArray) {
		context?.apply {
			// Zero tickets skips the animation and the balance change, but the delayed dismiss
			// below still runs.
			if (reward.ticketsCount != 0) {
				val endLocation = binding.userBalanceBar.ticketsImageLocation.apply { this[1] -= (0.5 * Utility.screenHeight()).toInt() }
				LottieHelper.ticketsAnimation(reward.ticketsCount, this, location, endLocation).apply {
					val lottieView = binding.lottieView
					// The ticketsAnimation result is parsed as Lottie JSON, and playback starts
					// once the composition is ready.
					LottieCompositionFactory.fromJsonString(this, null).addListener { composition ->
						lottieView.setComposition(composition)
						lottieView.playAnimation()
					}
				}
				// Uses ticketsCount after any doubling in claimed, so a doubled claim adds twice
				// what onCreateView subtracted.
				binding.userBalanceBar.increaseTicket(reward.ticketsCount)
			}
		}
		// Because dismissAllowingStateLoss is used, the dialog still closes if its state was saved
		// before the delay ends.
		Handler().postDelayed({ dismissAllowingStateLoss() }, 3500)
	}
}
