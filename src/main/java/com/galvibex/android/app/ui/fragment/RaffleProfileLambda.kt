/*
 * Dispatches three callbacks by kind, each fed one value. Kind 0 forwards a list of avatar parts,
 * with the captured id set and cards view model, to BurnAllDuplicatesCallback.handleBurnSuccess
 * and returns its result. Kind 1 reacts to the raffle-claim state and rearranges the claim screen:
 * it sets colours, texts and visibility per state, then defers the next step with a delayed
 * runnable. Any other kind refills the profile games list and shows or hides it by whether any
 * games arrived.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.window.layout.util.a_2
import com.galvibex.android.app.R
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.app.databinding.FragmentClaimRaffleBinding
import com.galvibex.android.app.databinding.FragmentNotMyProfileBinding
import com.galvibex.android.app.model.AvatarPart
import com.galvibex.android.app.model.BaseGame
import com.galvibex.android.app.view.DialogTitleView
import com.galvibex.android.app.view.RewardBoxView
import com.galvibex.android.app.viewModel.CardsViewModel
import com.galvibex.android.app.viewModel.ClaimRaffleViewModel
import kotlin.jvm.internal.Ref

class RaffleProfileLambda(
    private val kind: Int,
    private val owner: Any?,
    private val extra: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(arg1: Any?): Any? {
        when (kind) {
            0 -> return BurnAllDuplicatesCallback.handleBurnSuccess(owner as Set<Int>?, extra as CardsViewModel?, arg1 as List<AvatarPart?>?)
            1 -> {
                // Binding and fragment are nullable by type but dereferenced with !! below, so a
                // null binding or fragment throws NullPointerException.
                val binding = owner as FragmentClaimRaffleBinding?
                val fragment = extra as ClaimRaffleFragment?
                val state = arg1 as ClaimRaffleViewModel.State?
                val title: DialogTitleView = binding!!.dialogTitle
                val rewardBoxView: RewardBoxView = binding!!.rewardBox
                val stampedLabel: TextView = binding!!.stampedText
                val messageLabel: TextView = binding!!.messageText
                val luckyNameLabel: TextView = binding!!.luckyNameText
                val winnerLayout: View = binding!!.winnerLayout
                val claimRaffleStampsLayout: View = binding!!.stampsLayout

                // The title is set from the raffle name for every state, including the unmapped
                // one handled last.
                title.setTitle(fragment!!.raffle.name)
                when (state) {
                    ClaimRaffleViewModel.State.NOT_STAMPED -> {
                        // show message
                        messageLabel.setText(fragment!!.getString(R.string.text_and_the_lucky_name_is))
                        claimRaffleStampsLayout.setVisibility(View.VISIBLE)
                        stampedLabel.setTextColor(ContextCompat.getColor(fragment!!.requireContext(), R.color.nickel))
                        luckyNameLabel.setTextColor(ContextCompat.getColor(fragment!!.requireContext(), R.color.nickel))

                        // animate number
                        val randomNumber = Ref.IntRef()
                        // Computes 10 raised to the digit count: with 3 digits the loop multiplies
                        // 1 by 10 three times to reach 1000; with 0 digits it stays 1.
                        randomNumber.element = 1
                        for (i in 1..fragment!!.raffle.stampDigitCount) {
                            randomNumber.element *= 10
                        }
                        // Starts after 10 ms on the calling thread's looper, since the no-argument
                        // Handler binds to it; the runnable gets the IntRef holder itself.
                        Handler().postDelayed(
                            ClaimRaffleLoadingWinningNumber(fragment!!, randomNumber, luckyNameLabel),
                            10
                        )

                        // show winner
                        winnerLayout.setVisibility(View.VISIBLE)
                        // Setting the flag alone redraws nothing; notifyDataSetChanged makes the
                        // adapter rebind every row.
                        fragment!!.adapter.showWinner = true
                        fragment!!.adapter.notifyDataSetChanged()
                    }
                    ClaimRaffleViewModel.State.STAMPED -> {
                        // update texts
                        stampedLabel.setTextColor(ContextCompat.getColor(fragment!!.requireContext(), R.color.gamee_neon))
                        luckyNameLabel.setTextColor(ContextCompat.getColor(fragment!!.requireContext(), R.color.gamee_neon))

                        // show stamps
                        claimRaffleStampsLayout.setVisibility(View.VISIBLE)

                        // show winner
                        winnerLayout.setVisibility(View.VISIBLE)

                        // STAMPED and WINNER both wait 500 ms but pass different modes, 0 here and
                        // 2 for winners, while NON_WINNER passes 1 after 1000 ms.
                        Handler().postDelayed(
                            ClaimRaffleRunnable(fragment!!, binding, 0),
                            500
                        )
                    }
                    ClaimRaffleViewModel.State.NON_WINNER -> {

                        // hide elements
                        fragment!!.hideView(claimRaffleStampsLayout)
                        fragment!!.hideView(winnerLayout)

                        // display tickets and video
                        fragment!!.revealView(rewardBoxView)
                        val textHereIsAnExtraReward = fragment!!.getString(R.string.text_here_is_an_extra_reward)
                        messageLabel.setText(textHereIsAnExtraReward)
                        // postValue delivers on the main thread later, so observers see false only
                        // after this handler returns.
                        fragment!!.flagLiveData.postValue(false)
                        fragment!!.revealView(binding!!.rewardedVideoButtons)
                        // The rewarded video buttons carry the raffle ticket count and the
                        // raffle-claim ad placement.
                        binding!!.rewardedVideoButtons.setData(
                            fragment,
                            fragment!!.viewModel.raffleData.ticketsCount,
                            AdSaveActionRpcRequest.AD_PLACE_RAFFLE_CLAIM,
                            false,
                            null
                        )
                        // The reward box shows the tickets and the USD cents from the raffle data.
                        rewardBoxView.setData(
                            fragment,
                            fragment!!.viewModel.raffleData.ticketsCount,
                            fragment!!.viewModel.raffleData.usdCents,
                            false,
                            0.0,
                            0.0,
                            false
                        )

                        Handler().postDelayed(
                            ClaimRaffleRunnable(fragment!!, binding, 1),
                            1000
                        )
                    }
                    ClaimRaffleViewModel.State.WINNER -> {
                        // update texts
                        claimRaffleStampsLayout.setVisibility(View.VISIBLE)
                        stampedLabel.setTextColor(ContextCompat.getColor(fragment!!.requireContext(), R.color.gamee_neon))
                        luckyNameLabel.setTextColor(ContextCompat.getColor(fragment!!.requireContext(), R.color.gamee_neon))

                        // show winner
                        winnerLayout.setVisibility(View.VISIBLE)

                        Handler().postDelayed(
                            ClaimRaffleRunnable(fragment!!, binding, 2),
                            500
                        )
                    }
                    ClaimRaffleViewModel.State.CLAIMED -> {

                        // hide elements
                        fragment!!.hideView(claimRaffleStampsLayout)
                        fragment!!.hideView(winnerLayout)

                        // update texts
                        val textCongratsYouWonClaimYourReward = fragment!!.getString(R.string.text_congrats_you_won_claim_your_reward)
                        messageLabel.setText(textCongratsYouWonClaimYourReward)

                        // Money prizes show the reward box and claim button; other prizes only
                        // reveal the separate prize layout.
                        if (fragment!!.raffle.isMoneyPrize) {
                            // show reward
                            fragment!!.revealView(rewardBoxView)
                            fragment!!.revealView(binding!!.claimButton)
                            // Zero ticket and cent counts are passed here, with the raffle's
                            // winner reward as the last argument.
                            binding!!.rewardBox.setData(
                                fragment,
                                0,
                                0,
                                false,
                                0.0,
                                0.0,
                                false,
                                fragment!!.raffle.winnerReward
                            )
                        } else {
                            fragment!!.revealView(binding!!.otherPrizeLayout)
                        }
                    }
                    // null or unmapped state
                    else -> {
                        a_2.k()
                        // This path returns null while every other path returns Unit.
                        return null
                    }
                }
                return Unit
            }
            else -> {
                // Any kind other than 0 or 1 lands here, expecting a NotMyProfileFragment and its
                // binding.
                val fragment = owner as NotMyProfileFragment
                val binding = extra as FragmentNotMyProfileBinding
                val items = arg1 as ArrayList<BaseGame>?


                // add items
                fragment.adapter.items.clear()
                // The clear is announced before setItems; a null list then throws at items!! after
                // the adapter is already emptied.
                fragment.adapter.notifyDataSetChanged()
                fragment.adapter.setItems(items!!)
                // The highscores button and list appear only when at least one game arrived; an
                // empty list hides both.
                if (items.size > 0) {
                    binding.showUserHighscoresBtn.visibility = View.VISIBLE
                    binding.gamesList.visibility = View.VISIBLE
                } else {
                    binding.showUserHighscoresBtn.visibility = View.GONE
                    binding.gamesList.visibility = View.GONE
                }
                return Unit
            }
        }
    }
}
