/*
 * Applies values pushed from the lotto bottom sheet to its views, and the branch number fixed at
 * construction picks how each value is handled. Each branch casts the untyped argument to the type
 * it expects, so pairing an instance with the wrong kind of value throws on the cast. The
 * loaded-lotto branch fills the texts and image, restores or clears the picked numbers, and posts
 * a screen state to the fragment's stateLiveData. That state comes back through the state branch,
 * which toggles layout visibility and ends by re-feeding the number adapter. All work touches
 * views through fragment.binding, so calls belong on the main thread.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.Handler
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Enums
import com.galvibex.android.app.model.Lotto
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.bottom_sheet.LottoBottomSheetFragment.State
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.Utility

/**
 * Implements Function1 so an instance can be handed wherever a (Any?) -> Unit callback is
 * expected. branch is read on every invoke and never changes, and every value other than 0, 1 and
 * 2 falls through to state handling.
 */
class LottoBottomSheetAction(val fragment: LottoBottomSheetFragment, val branch: Int) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        // 0: loading flag, 1: close request, 2: loaded lotto, otherwise: screen state
        when (branch) {
            0 -> {
                // A null value makes this non-null cast throw, so the loading source must always
                // emit true or false.
                val isLoading = o as Boolean
                fragment.binding.run {
                    if (isLoading) {
                        loadingView.visibility = View.VISIBLE
                        scrollView.visibility = View.GONE
                    } else {
                        loadingView.visibility = View.GONE
                        scrollView.visibility = View.VISIBLE
                        // The finger hint appears only when the stored flag reads false, and the
                        // default of true keeps it hidden when the key is absent. Writing true
                        // right after means the hint is started at most once until the flag is
                        // changed elsewhere.
                        if (!UnchangingPrefsUtils.getBoolean("show_lotto_onboarding", true)) {
                            UnchangingPrefsUtils.setBoolean(
                                "show_lotto_onboarding",
                                true
                            )
                            // This visibility is checked later by the PICKED_NUMBERS state to hand
                            // the hint over to fingerAnimation2.
                            fingerAnimation1.visibility = View.VISIBLE
                            fingerAnimation1.startPulseAnimation()
                        }
                    }
                }
            }
            1 -> {
                val userNumbersPicked = o as Boolean
                // A null activity makes this a no-op, and an IllegalStateException from the back
                // press is swallowed, so a late close request leaves the screen as it is.
                try {
                    fragment.activity?.onBackPressed()
                } catch (e: IllegalStateException) {
                }
            }
            2 -> {
                val lotto = o as Lotto
                val stateLiveData: MutableLiveData<State> = fragment.stateLiveData
                fragment.binding.run {
                    titleText.setText(Utility.formatPrize(lotto.firstPlaceUsdCents))
                    // Falls back to the ic_cash_three drawable when there is no cached token or
                    // its picture is null.
                    ImageUtils.loadImage(
                        fragment.context,
                        arrowImage,
                        PrefsUtils.getCachedToken()?.picture
                            ?: R.drawable.ic_cash_three
                    )
                    subtitleText.setText(DateUtils.formatTimestamp(lotto.endTimestamp))
                    // Shows the one-based position of this lotto in viewModel.lottos; a match at
                    // index 2 passes 3 to formatIndex. With no match totalText keeps its previous
                    // text, and with duplicate ids the last match wins.
                    for ((index, l) in fragment.viewModel.lottos.withIndex()) {
                        if (lotto.id == (l as Lotto).id) {
                            totalText.text = fragment.getString(R.string.text_great_you_ve_picked_your_lucky_numbers_new, Utility.formatIndex(index + 1, fragment.requireContext()))
                        }
                    }
                    // Null userNumbers means nothing has been picked yet, so the selection is
                    // cleared and the sheet asks for numbers; otherwise the saved bonus and main
                    // numbers are restored. In both paths the adapter gets its items before
                    // refreshBallsUi runs.
                    if (lotto.userNumbers == null) {
                        fragment.adapter().selectedNumber = null
                        fragment.selectedNumbers = ArrayList()
                        fragment.adapter()
                            .setItems(fragment.requireContext(), fragment.selectedNumbers)
                        fragment.refreshBallsUi()
                        // postValue delivers on the main thread later, so the state branch runs
                        // after this invoke returns rather than inside it.
                        stateLiveData.postValue(State.PICK_NUMBERS)
                    } else {
                        fragment.adapter().selectedNumber = lotto.userNumbers!!.bonusNumber
                        fragment.selectedNumbers = lotto.userNumbers!!.numbers
                        fragment.adapter()
                            .setItems(fragment.requireContext(), fragment.selectedNumbers)
                        fragment.refreshBallsUi()
                        fragment.showPickedState()
                        stateLiveData.postValue(State.PICKED_NUMBERS)
                    }
                    // FREE and ADS_DISABLE entries get the plain enter label; every other buy
                    // method gets the enter-for label beside the ticket token built from
                    // entryFeeTickets.
                    playButton.setTextForAdsAndTicketsButton(
                        fragment.getString(
                            if (Enums.getBuyMethod(lotto.entranceType) == Enums.BuyMethod.FREE ||
                                Enums.getBuyMethod(lotto.entranceType) == Enums.BuyMethod.ADS_DISABLE
                            )
                                R.string.text_enter
                            else
                                R.string.text_enter_for
                        ),
                        Enums.getBuyMethod(lotto.entranceType),
                        VirtualToken.getTicketsInstance(lotto.entryFeeTickets)
                    )
                    // Listeners are replaced on each load, so both buttons act on the lotto most
                    // recently delivered here.
                    playButton.setOnClickListener(LottoActionClickListener(lotto, fragment))
                    secondaryButton.setOnClickListener(
                        LottoActionClickListener(
                            fragment,
                            lotto,
                            1
                        )
                    )
                }
            }
            else -> {
                // A null state passes this nullable cast but matches no case below and ends in
                // NoWhenBranchMatchedException.
                val state = o as State?
                fragment.binding.run {
                    when (state) {
                        // PICK_NUMBERS and ENTERED_LOTTO differ only in the adapter highlight and
                        // in showing the tickets layout instead of the info layout.
                        State.PICK_NUMBERS -> {
                            drawLayout.visibility = View.GONE
                            ballsLayout.visibility = View.GONE
                            cashLayout.visibility = View.VISIBLE
                            prizeLayout.visibility = View.GONE
                            numberPickerLayout.visibility = View.VISIBLE
                            fragment.adapter().highlighted = false
                            buyButton.setText(fragment.getString(R.string.text_random_pick))
                            buyButton.setIcon(0)
                            ticketsLayout.visibility = View.VISIBLE
                            infoLayout.visibility = View.GONE
                            priceText.text = fragment.getString(R.string.text_your_numbers)
                            priceText.visibility = View.VISIBLE
                        }
                        State.ENTERED_LOTTO -> {
                            drawLayout.visibility = View.GONE
                            ballsLayout.visibility = View.GONE
                            cashLayout.visibility = View.VISIBLE
                            prizeLayout.visibility = View.GONE
                            numberPickerLayout.visibility = View.VISIBLE
                            fragment.adapter().highlighted = true
                            buyButton.setText(fragment.getString(R.string.text_random_pick))
                            buyButton.setIcon(0)
                            ticketsLayout.visibility = View.GONE
                            infoLayout.visibility = View.VISIBLE
                            priceText.text = fragment.getString(R.string.text_your_numbers)
                            priceText.visibility = View.VISIBLE
                        }
                        State.PICKED_NUMBERS -> {
                            drawLayout.visibility = View.GONE
                            ballsLayout.visibility = View.GONE
                            cashLayout.visibility = View.VISIBLE
                            prizeLayout.visibility = View.GONE
                            numberPickerLayout.visibility = View.VISIBLE
                            fragment.adapter().highlighted = true
                            // Unlike the two states above, the primary button reads continue here
                            // because a full pick already exists.
                            buyButton.setText(fragment.getString(R.string.text_continue))
                            buyButton.setIcon(0)
                            ticketsLayout.visibility = View.GONE
                            infoLayout.visibility = View.VISIBLE
                            priceText.text = fragment.getString(R.string.text_your_numbers)
                            priceText.visibility = View.VISIBLE
                            // Moves the onboarding hint from the first finger to the second, but
                            // only when the first was started on load.
                            if (fingerAnimation1.visibility == View.VISIBLE) {
                                fingerAnimation1.visibility = View.GONE
                                fingerAnimation2.visibility = View.VISIBLE
                                fingerAnimation2.startPulseAnimation()
                            }
                        }
                        State.DRAW -> {
                            fragment.showPickedState()
                            footerLayout.visibility = View.INVISIBLE
                            // The six number views lottoNumber7 to lottoNumber12 are hidden before
                            // the reveal so they can appear as the scroll steps run.
                            lottoNumber8.visibility = View.INVISIBLE
                            lottoNumber9.visibility = View.INVISIBLE
                            lottoNumber7.visibility = View.INVISIBLE
                            lottoNumber10.visibility = View.INVISIBLE
                            lottoNumber11.visibility = View.INVISIBLE
                            lottoNumber12.visibility = View.INVISIBLE
                            // Each Handler() binds to the current thread's Looper. Step n runs at
                            // (n + 1) * 500 ms, so step 3 fires at 2000 ms and the last at 3000
                            // ms, while the layout changes below apply at once.
                            Handler().postDelayed(LottoScrollRunnable(fragment, 0), 500)
                            Handler().postDelayed(LottoScrollRunnable(fragment, 1), 1000)
                            Handler().postDelayed(LottoScrollRunnable(fragment, 2), 1500)
                            Handler().postDelayed(LottoScrollRunnable(fragment, 3), 2000)
                            Handler().postDelayed(LottoScrollRunnable(fragment, 4), 2500)
                            Handler().postDelayed(LottoScrollRunnable(fragment, 5), 3000)
                            ballsLayout.visibility = View.GONE
                            drawLayout.visibility = View.VISIBLE
                            cashLayout.visibility = View.GONE
                            prizeLayout.visibility = View.VISIBLE
                            numberPickerLayout.visibility = View.GONE
                            fragment.adapter().highlighted = false
                            // Both DRAW and WAIT_FOR_DRAW show the pick-different-numbers label
                            // with the rewarded-ad icon on the primary button.
                            buyButton.setText(
                                fragment.getString(R.string.text_pick_different_numbers)
                            )
                            buyButton.setIcon(R.drawable.ic_rewarded_ad)
                            ticketsLayout.visibility = View.GONE
                            infoLayout.visibility = View.GONE
                            priceText.visibility = View.GONE
                        }
                        State.WAIT_FOR_DRAW -> {
                            // footerLayout must be made visible again here because the DRAW state
                            // left it INVISIBLE.
                            footerLayout.visibility = View.VISIBLE
                            ballsLayout.visibility = View.VISIBLE
                            drawLayout.visibility = View.GONE
                            cashLayout.visibility = View.GONE
                            prizeLayout.visibility = View.VISIBLE
                            numberPickerLayout.visibility = View.GONE
                            fragment.adapter().highlighted = false
                            buyButton.setText(
                                fragment.getString(R.string.text_pick_different_numbers)
                            )
                            buyButton.setIcon(R.drawable.ic_rewarded_ad)
                            // Only this state rewrites feeText; the other states leave whatever
                            // text it already held.
                            feeText.text = fragment.getString(R.string.text_now_wait_for_the_draw_cross_your_fingers_and_keep_collecting_tickets)
                            ticketsLayout.visibility = View.GONE
                            infoLayout.visibility = View.GONE
                            priceText.visibility = View.GONE
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Runs after every handled state, so the adapter redraws from selectedNumbers
                    // with the highlighted flag that was just set.
                    fragment.adapter().setItems(fragment.requireContext(), fragment.selectedNumbers)
                }
            }
        }
    }
}
