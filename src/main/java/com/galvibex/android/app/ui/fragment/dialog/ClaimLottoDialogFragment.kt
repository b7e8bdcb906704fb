/*
 * Shows the result of a lotto draw: the user's numbers next to the drawn numbers, how many match,
 * and the reward in tickets or cash, with a rewarded-video button that can double the tickets. The
 * factory assigns the lotto, reward, drawn numbers and callback straight into fields, and
 * onCreateView dismisses at once when those fields are unset. onCreateView lowers the balance bar
 * by the reward. When the buttons view reports a claim, playWinAnimation flies the reward into the
 * bar, adds it back and schedules the close. Every close path goes through notifyClosed, which
 * tells the caller only once.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.R
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.app.databinding.FragmentDialogClaimLottoBinding
import com.galvibex.android.app.helper.KonfettiHelper
import com.galvibex.android.app.lottie.LottieHelper
import com.galvibex.android.app.model.Lotto
import com.galvibex.android.app.model.LottoClaimedReward
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.RewardedVideoButtonsView
import com.airbnb.lottie.LottieCompositionFactory

/**
 * Passes itself to the rewarded buttons view in onCreateView, so that view calls claimed when the
 * user claims.
 */
class ClaimLottoDialogFragment : BaseDialogFragment(), RewardedVideoButtonsView.Callback {

    companion object {
        val TAG: String = "ClaimLottoDialogFragment"

        /**
         * Assigns everything straight to fields rather than to fragment arguments;
         * chosenBonusNumber defaults to 0.
         */
        fun newInstance(lotto: Lotto, reward: LottoClaimedReward, chosenNumbers: ArrayList<Int>, chosenBonusNumber: Int = 0, callback: Callback): ClaimLottoDialogFragment {
            val instance = ClaimLottoDialogFragment()
            instance.lotto = lotto
            instance.reward = reward
            instance.chosenNumbers = chosenNumbers
            instance.chosenBonusNumber = chosenBonusNumber
            instance.callback = callback
            return instance
        }
    }

    lateinit var binding: FragmentDialogClaimLottoBinding

    /**
     * Its observer sets the buttons' isEnabled to the opposite of the value; the postValue(false)
     * in onCreateView enables them.
     */
    private val claimedLiveData = MutableLiveData<Boolean>()

    lateinit var lotto: Lotto
    /**
     * Drawn numbers: they fill the winning row and are matched against the user's numbers, so at
     * least five are needed.
     */
    private var chosenNumbers = ArrayList<Int>()
    private var chosenBonusNumber = 0
    lateinit var reward: LottoClaimedReward

    private var callback: Callback? = null

    /**
     * Guards notifyClosed, since several paths (timers, dismiss and onDismissRequested) can close
     * the same dialog.
     */
    private var closeNotified = false

    override fun onDismissRequested() {
        dismissAllowingStateLoss()
    }

    /*
     * RewardedVideoButtonsView callback
     */
    override fun claimed(value: Float, success: Boolean) {
        // A successful video doubles the tickets before the animation. For example, 40 becomes 80,
        // and increaseTicket in playWinAnimation then adds 80. A failed video still animates the
        // original amount.
        if (success) {
            reward.ticketsCount = reward.ticketsCount * 2
            binding.cashRewardText.text = Utility.formatNumber(reward.ticketsCount, 100000)
            playWinAnimation()
        } else {
            playWinAnimation()
        }
    }

    override fun dismiss() {
        super.dismiss()
        notifyClosed()
    }

    private fun notifyClosed() {
        if (closeNotified) return
        closeNotified = true
        callback?.dialogClosed()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        notifyClosed()
    }

    private fun playWinAnimation() {

        //we need to calculate initial position of lottie animation from correct place
        val initialLottieLocation = IntArray(2)
        binding.ticketImage.getLocationInWindow(initialLottieLocation)
        // Moves the start point up by half the screen height. For example, a ticket at window y
        // 1200 on a 2000px screen starts at y 200.
        initialLottieLocation[1] -= (Utility.screenHeight() * 0.5).toInt()

        // Cash takes priority. Tickets animate only when usdCents is not positive and ticketsCount
        // is nonzero.
        if (reward.usdCents > 0) {
            // A cash reward animates and adds the cents back to the balance bar.
            if (context != null) {

                val toLottieLocation = binding.userBalanceBar.cashImageLocation
                // The target is moved up by 55% of the screen height, slightly more than the start
                // point.
                toLottieLocation[1] -= (Utility.screenHeight() * 0.55).toInt()

                LottieHelper.cashAnimation(
                    context,
                    reward.usdCents,
                    initialLottieLocation,
                    toLottieLocation,
                    binding.lottieView
                )

                // Restores the cents that onCreateView subtracted from the bar.
                binding.userBalanceBar.increaseUsdCents(reward.usdCents)
            }
        } else if (context != null && reward.ticketsCount != 0) {

            val toLottieLocation = binding.userBalanceBar.ticketsImageLocation
            toLottieLocation[1] -= (Utility.screenHeight() * 0.55).toInt()

            val composition = LottieHelper.ticketsAnimation(
                reward.ticketsCount,
                requireContext(),
                initialLottieLocation,
                toLottieLocation
            )
            val lottieView = binding.lottieView
            // The ticket animation is JSON built at runtime. It is parsed asynchronously and plays
            // only once the listener gets the result.
            LottieCompositionFactory.fromJsonString(composition, null).addListener { result ->
                lottieView.setComposition(result)
                lottieView.playAnimation()
            }

            // Adds back what onCreateView subtracted, doubled if the video succeeded.
            binding.userBalanceBar.increaseTicket(reward.ticketsCount)
        }

        // close the dialog once the animation has finished
        Handler().postDelayed({
            // Posted on every path, even when no animation ran because context was null.
            dismissAllowingStateLoss()
        }, 3500)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentDialogClaimLottoBinding.inflate(LayoutInflater.from(context))

        // Without a reward the dialog closes, but the lotto block below still runs and the view is
        // still returned.
        if (!::reward.isInitialized) {
            dismissAllowingStateLoss()
        } else {

            claimedLiveData.observe(viewLifecycleOwner) { claimed ->
                binding.rewardedVideoButtons.isEnabled = !claimed
                RewardedButtonsEnabledCallback(this, 1)(claimed)
            }

            // Cash goes into ticketsRewardLayout's firstTitle, and tickets into cashRewardLayout's
            // cashRewardText.
            if (reward.usdCents > 0) {
                binding.ticketsRewardLayout.visibility = View.VISIBLE
                binding.cashRewardLayout.visibility = View.GONE
                binding.firstTitle.text = Utility.formatUsdCents(reward.usdCents)
            } else if (reward.ticketsCount > 0) {
                binding.ticketsRewardLayout.visibility = View.GONE
                binding.cashRewardLayout.visibility = View.VISIBLE
                binding.cashRewardText.text = Utility.formatNumber(reward.ticketsCount, 100000)
            } else {
                // nothing to claim, close the dialog after a while
                Handler().postDelayed({
                    dismissAllowingStateLoss()
                }, 3000)
            }

            // Posted, so the observer sees false on a later main-loop pass.
            claimedLiveData.postValue(false)
            binding.rewardedVideoButtons.setData(this,
                reward.ticketsCount,
                AdSaveActionRpcRequest.AD_PLACE_LOTTO_CLAIM,
                false,
                null)

            // Also true for a cash-only reward, so cash rewards get only the plain claim button.
            if (reward.ticketsCount == 0) {
                binding.rewardedVideoButtons.showJustClaim()
            }

            // The buttons appear 350 ms after the view is built.
            Handler().postDelayed({
                binding.rewardedVideoButtons.visibility = View.VISIBLE
            }, 350L)

        }

        if (!::lotto.isInitialized) {
            dismissAllowingStateLoss()
        } else {

            // Sorts the lotto's own list in place and needs at least five entries; a null
            // userNumbers throws here. The fifth sorted number goes into yourLuckyNumber, and the
            // bonus number goes into yourNumber1.
            lotto.userNumbers!!.numbers.sort()
            binding.yourNumber2.setChosenNumber(lotto.userNumbers!!.numbers[0], chosenNumbers.contains(lotto.userNumbers!!.numbers[0]))
            binding.yourNumber3.setChosenNumber(lotto.userNumbers!!.numbers[1], chosenNumbers.contains(lotto.userNumbers!!.numbers[1]))
            binding.yourNumber4.setChosenNumber(lotto.userNumbers!!.numbers[2], chosenNumbers.contains(lotto.userNumbers!!.numbers[2]))
            binding.yourNumber5.setChosenNumber(lotto.userNumbers!!.numbers[3], chosenNumbers.contains(lotto.userNumbers!!.numbers[3]))
            binding.yourLuckyNumber.setChosenNumber(lotto.userNumbers!!.numbers[4], chosenNumbers.contains(lotto.userNumbers!!.numbers[4]))
            binding.yourNumber1.setChosenLuckyNumber(lotto.userNumbers!!.bonusNumber, chosenBonusNumber == lotto.userNumbers!!.bonusNumber)

            // Also sorts the caller's list in place; fewer than five entries throw
            // IndexOutOfBoundsException.
            chosenNumbers.sort()
            binding.winningNumber2.setWinningNumber(chosenNumbers[0], true)
            binding.winningNumber3.setWinningNumber(chosenNumbers[1], true)
            binding.winningNumber4.setWinningNumber(chosenNumbers[2], true)
            binding.winningNumber5.setWinningNumber(chosenNumbers[3], true)
            binding.winningLuckyNumber.setWinningNumber(chosenNumbers[4], true)
            binding.winningNumber1.setWinningLuckyNumber(chosenBonusNumber, true)

            var numberCounter = 0
            // Each user number found among the drawn numbers counts once per occurrence in the
            // user's list.
            for (number in lotto.userNumbers!!.numbers) {
                if (chosenNumbers.contains(number)) {
                    numberCounter++
                }
            }

            // 0 matches shows the try-again text and 1 shows the single-match text. For example, 3
            // matches with a matching bonus shows "3+"; the bonus marker appears only when there
            // is more than one match.
            binding.ticketsRewardText.text = if (numberCounter > 0) {
                if (numberCounter > 1) {
                    getString(R.string.text_you_ve_got_x_matching_numbers, numberCounter.toString() + if (chosenBonusNumber == lotto.userNumbers!!.bonusNumber) "+" else "")
                } else {
                    getString(R.string.text_you_ve_got_one_matching_number)
                }
            } else {
                getString(R.string.text_close_on_try_your_luck_again)
            }

            if (context != null) {
                // Confetti plays whatever the match count.
                KonfettiHelper.yellowKonfetti(requireContext(), binding.confettiView)
            }

            // Lowers the bar by the reward so that playWinAnimation's increase lands on the final
            // balance. For example, 50 tickets lower it by 50 here.
            binding.userBalanceBar.editTickets(reward.ticketsCount * (-1))
            binding.userBalanceBar.editUsdCents(reward.usdCents * (-1))
        }

        return binding.root
    }

    interface Callback {
        fun dialogClosed()
    }
}
