/*
 * Drives the wheel-of-fortune screen in two modes, chosen by which constructor built the callback.
 * Mode 0 takes the selected LuckyGame and lays out the wheel, the previous and next arrows, the
 * spin button and the locked or not-enough panels; given null, it shows the empty state. Mode 1
 * takes a spin result, starts the wheel toward the won reward and schedules the reward display on
 * delayed handlers. Both modes read and write the fragment's binding, its view model's spinning
 * flag and its swipe direction. The shared Ref.BooleanRef is set to true when a rewarded spin
 * starts and is passed to the swipe listeners built in mode 0.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Handler
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.client.rpc.response.LuckyGameSpinRpcResponse
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.helper.VibratorHelper
import com.galvibex.android.app.model.AssetPack
import com.galvibex.android.app.model.luckyGame.LuckyGame
import com.galvibex.android.app.model.luckyGame.LuckyGameUser
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.UtilityAddNumberColorClickableSpan1
import com.galvibex.android.app.view.button.ButtonView
import kotlin.jvm.internal.Ref
import java.util.regex.Pattern

/**
 * Used as a plain function value, so a view-model observer or RPC callback can pass its result
 * straight to invoke.
 */
class WofFragmentCallback : (Any?) -> Unit {

    /**
     * 0 selects the game-rendering branch; every other value, in practice 1, selects the
     * spin-result branch.
     */
    private val kind: Int
    /**
     * Mutable box shared by reference, so a write here is seen by every holder of the same Ref,
     * including the swipe listeners.
     */
    private val flag: Ref.BooleanRef
    private val fragment: WofFragment

    /**
     * Argument order alone tells the two constructors apart: fragment first gives mode 0.
     */
    constructor(fragment: WofFragment, flag: Ref.BooleanRef) {
        this.kind = 0
        this.flag = flag
        this.fragment = fragment
    }

    /**
     * Flag first gives mode 1, the spin-result handler.
     */
    constructor(flag: Ref.BooleanRef, fragment: WofFragment) {
        this.kind = 1
        this.flag = flag
        this.fragment = fragment
    }

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // In mode 0 the argument must be a LuckyGame or null; any other type makes this
                // cast throw ClassCastException.
                val selectedGame = it as LuckyGame?
                if (selectedGame != null) {

                    fragment.binding.luckyGame.setLuckyGameData(selectedGame)

                    fragment.binding.loadingView.visibility = View.GONE
                    fragment.binding.luckyGame.visibility = View.VISIBLE
                    val ctx = fragment.binding.wofComposeView
                    ctx.setContent { WofContent(selectedGame, fragment) }
                    var nextLuckyGame: LuckyGame? = null
                    // Neighbours are found by position in the view model's list. For the last of
                    // three games, indexOf gives 2 and get(3) throws, so next stays null and its
                    // arrow is hidden below.
                    try {
                        nextLuckyGame =
                            this.fragment.viewModel.luckyGames.get(this.fragment.viewModel.luckyGames.indexOf(it) + 1)
                    } catch (e: Exception) {
                        // no game after the selected one
                    }
                    // For the first game, indexOf gives 0 and get(-1) throws, which leaves prev
                    // null.
                    var prevLuckyGame: LuckyGame? = null
                    try {
                        prevLuckyGame =
                            this.fragment.viewModel.luckyGames.get(this.fragment.viewModel.luckyGames.indexOf(it) - 1)

                    } catch (e: Exception) {
                        // no game before the selected one
                    }
                    if (prevLuckyGame != null) {
                        fragment.binding.previousLuckyGame.visibility = View.VISIBLE
                        // A null freeAssets counts as 0, so the badge only appears when the
                        // neighbour holds a positive token amount.
                        if ((prevLuckyGame.freeAssets?.amountMicroToken ?: 0L) > 0) {
                            fragment.binding.previousLuckyGameBadge.visibility = View.VISIBLE
                            fragment.binding.previousLuckyGameBadge.text = prevLuckyGame.freeAssets?.tokenInt?.toString()
                        } else {
                            fragment.binding.previousLuckyGameBadge.visibility = View.GONE
                        }

                        ImageUtils.loadImage(fragment.context, fragment.binding.previousLuckyGameImage, prevLuckyGame.image)

                        // The last argument is 0 for the previous arrow and 1 for the next one;
                        // the same flag box is handed over.
                        fragment.binding.previousLuckyGame.setOnClickListener(WofSwipeClickListener(fragment, flag, prevLuckyGame, 0))
                    } else {
                        fragment.binding.previousLuckyGame.visibility = View.GONE
                    }

                    if(nextLuckyGame != null) {
                        fragment.binding.nextLuckyGame.visibility = View.VISIBLE
                        if ((nextLuckyGame.freeAssets?.amountMicroToken ?: 0L) > 0) {
                            fragment.binding.nextLuckyGameBadge.visibility = View.VISIBLE
                            fragment.binding.nextLuckyGameBadge.text = nextLuckyGame.freeAssets?.tokenInt?.toString()
                        } else {
                            fragment.binding.nextLuckyGameBadge.visibility = View.GONE
                        }

                        ImageUtils.loadImage(fragment.context, fragment.binding.nextLuckyGameImage, nextLuckyGame.image)

                        fragment.binding.nextLuckyGame.setOnClickListener(WofSwipeClickListener(fragment, flag, nextLuckyGame, 1))
                    } else {
                        fragment.binding.nextLuckyGame.visibility = View.GONE
                    }

                    fragment.binding.contentLayout.visibility = View.VISIBLE
                    fragment.binding.spinButton.visibility = View.VISIBLE
                    fragment.binding.spinButton.setIcon(0)
                    // The spin button text, colour type and currency come from the entry type; the
                    // locked check below may then replace the text, so it must run after this
                    // block.
                    when (selectedGame.user.getEntryType()) {
                        // Nothing is configured for CURRENCY when entryVirtualToken is null. A
                        // zero amount gets the "free" text and currency 0; any other amount shows
                        // the token itself.
                        LuckyGameUser.EntryType.CURRENCY -> {
                            if (selectedGame.user.entryVirtualToken != null) {
                                fragment.binding.spinButton.changeType(ButtonView.Type.GOLD)
                                if (selectedGame.user.entryVirtualToken?.amountMicroToken == 0L) {
                                    fragment.binding.spinButton.setButtonText(when (selectedGame.type) {
                                        LuckyGame.Type.SCRATCHER -> R.string.text_scratch_for_something_free
                                        else -> R.string.text_spin_for_something_free
                                    })
                                    fragment.binding.spinButton.setCurrency(0)
                                } else {
                                    fragment.binding.spinButton.setButtonText(when (selectedGame.type) {
                                        LuckyGame.Type.SCRATCHER -> R.string.text_scratch_for_something
                                        else -> R.string.text_spin_for_something
                                    })
                                    fragment.binding.spinButton.setCurrency(selectedGame.user.entryVirtualToken!!)
                                }
                            }
                        }
                        // Ad entry always uses the paid-style text plus a rewarded-ad icon on the
                        // right, with no currency.
                        LuckyGameUser.EntryType.AD -> {
                            fragment.binding.spinButton.changeType(ButtonView.Type.GOLD)
                            fragment.binding.spinButton.setButtonText(when (selectedGame.type) {
                                LuckyGame.Type.SCRATCHER -> R.string.text_scratch_for_something
                                else -> R.string.text_spin_for_something
                            })
                            fragment.binding.spinButton.setIconRight(R.drawable.ic_rewarded_ad)
                            fragment.binding.spinButton.setCurrency(0)
                        }
                        // With a token the button gets the combined ads-and-tickets text; without
                        // one it just clears the currency.
                        LuckyGameUser.EntryType.AD_CURRENCY -> {
                            fragment.binding.spinButton.setButtonText(when (selectedGame.type) {
                                LuckyGame.Type.SCRATCHER -> R.string.text_scratch_for_something
                                else -> R.string.text_spin_for_something
                            })
                            if (selectedGame.user.entryVirtualToken != null) {
                                fragment.binding.spinButton.setTextForAdsAndTicketsButton(selectedGame.user.entryVirtualToken!!)
                            } else {
                                fragment.binding.spinButton.setCurrency(0)
                            }
                        }
                        LuckyGameUser.EntryType.NULL -> {
                            fragment.binding.spinButton.changeType(ButtonView.Type.GOLD)
                            // A missing token counts as 0 and takes the free branch, so the !! in
                            // the else branch only runs when the token is non-null.
                            if ((selectedGame.user.entryVirtualToken?.amountMicroToken ?: 0L) == 0L) {
                                fragment.binding.spinButton.setButtonText(when (selectedGame.type) {
                                    LuckyGame.Type.SCRATCHER -> R.string.text_scratch_for_something_free
                                    else -> R.string.text_spin_for_something_free
                                })
                                fragment.binding.spinButton.setCurrency(0)
                            } else {
                                fragment.binding.spinButton.setButtonText(when (selectedGame.type) {
                                    LuckyGame.Type.SCRATCHER -> R.string.text_scratch_for_something
                                    else -> R.string.text_spin_for_something
                                })
                                fragment.binding.spinButton.setCurrency(selectedGame.user.entryVirtualToken!!)
                            }
                            fragment.binding.spinButton.setIconRight(0)
                        }
                    }
                    // Locked games keep the currency chosen above but replace the text with an
                    // unlock label and add a lock icon on the left.
                    if (selectedGame.locked) {
                        fragment.binding.spinButton.setIconLeft(R.drawable.ic_locked)

                        fragment.binding.spinButton.setButtonText(when (selectedGame.type) {
                            LuckyGame.Type.SCRATCHER -> R.string.text_unlock_and_scratch
                            else -> R.string.text_unlock_and_spin
                        })
                    } else {
                        fragment.binding.spinButton.setIconLeft(0)
                    }
                    // The locked panel replaces the spin button when any of three holds: the
                    // onboarding step is not reached, no spin is left in this period, or the user
                    // cannot pay the entry. Every sub-panel is hidden first, so only the matching
                    // one is shown again below.
                    if (!PrefsUtils.shouldShowWheelOfFortuneOnboarding(3) || !selectedGame.user.spinAvailable || !selectedGame.haveEnoughToEnter()) {
                        fragment.binding.wofLockedLayout.visibility = View.VISIBLE
                        fragment.binding.spinButton.visibility = View.GONE
                        fragment.binding.notEnoughToSpinLayout.visibility = View.GONE
                        fragment.binding.nextSpinAvailableLayout.visibility = View.GONE
                        fragment.binding.wofLockedText.visibility = View.GONE
                        fragment.binding.notEnoughToSpinLayout.visibility = View.GONE
                        // Default action for the locked button; the daily-rewards case below
                        // replaces it with mode 1.
                        fragment.binding.wofLocked.setOnClickListener(WofClickListener(fragment, 0))
                        if (!PrefsUtils.shouldShowWheelOfFortuneOnboarding(3)) {
                            fragment.binding.wofLockedText.visibility = View.VISIBLE
                            // Missions still needed are the remote threshold minus the finished
                            // mission order. For example, 5 minus 3 gives 2, which selects the
                            // plural form "unlock in 2 missions".
                            val missionsCountToUnlock =
                                RemoteConfig.getIntValue("app_onboarding_wheel_of_fortune", 0) - PrefsUtils.getIntWithDefault("finished_mission_order", 0)
                            fragment.binding.wofLockedText.text = fragment.resources.getQuantityString(R.plurals.unlock_in_x_missions, missionsCountToUnlock, missionsCountToUnlock)
                            val ctx = fragment.requireContext()
                            val color = R.color.body_text_12
                            val clickableSpanColorAddition = fragment.binding.wofLockedText
                            // colour every number in the text
                            if (!TextUtils.isEmpty(clickableSpanColorAddition.getText())) {
                                val spannableStringBuilder = SpannableString(clickableSpanColorAddition.getText())
                                val matcher = Pattern.compile("[0-9]*").matcher(clickableSpanColorAddition.getText())
                                while (matcher.find()) {
                                    val ends = TextUtils.indexOf(clickableSpanColorAddition.getText(), matcher.group())
                                    spannableStringBuilder.setSpan(UtilityAddNumberColorClickableSpan1(ctx, color), ends, matcher.group().length + ends, 33)
                                }
                                // The new SpannableString replaces the plain text; without this
                                // call the spans would not be displayed.
                                clickableSpanColorAddition.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
                            }
                            fragment.binding.wofLocked.setButtonText(R.string.text_play_to_unlock)
                            fragment.binding.wofLocked.setIconRight(0)
                        } else {
                            // This branch is reached only once onboarding is reached, so the panel
                            // explains why a spin is blocked.
                            if (!selectedGame.user.spinAvailable) {
                                // Games with no attempts per period point new users to daily
                                // check-in, showing the free-entry token. Otherwise a countdown
                                // runs to nextPeriodStart, and a null start is passed as an empty
                                // string.
                                if (selectedGame.attemptsPerPeriod == 0 && PrefsUtils.shouldShowDailyCheckinOnboarding) {
                                    fragment.binding.notEnoughToSpinLayout.visibility = View.VISIBLE
                                    ImageUtils.loadImage(fragment.context, fragment.binding.notEnoughToSpinIcon, selectedGame.freeEntryVirtualToken?.icon)
                                    fragment.binding.notEnoughToSpinText.setText(selectedGame.freeEntryVirtualToken?.getValue())
                                    fragment.binding.wofLocked.setButtonText(R.string.button_check_daily_rewards)
                                    fragment.binding.wofLocked.setIconCurrency(R.drawable.ic_pack)
                                    fragment.binding.wofLocked.setOnClickListener(WofClickListener(fragment, 1))
                                } else {
                                    fragment.binding.nextSpinAvailableLayout.setVisibility(View.VISIBLE)
                                    fragment.binding.nextSpinAvailableText.setText(DateUtils.formatDuration(DateUtils.millisUntil(selectedGame.user.nextPeriodStart ?: "")))
                                    fragment.binding.wofLocked.setButtonText(R.string.text_play_to_get_more)
                                    // This line relies on freeEntryVirtualToken being non-null
                                    // whenever the spin is unavailable.
                                    fragment.binding.wofLocked.setCurrency(selectedGame.freeEntryVirtualToken!!.currency)
                                }
                            }
                            // This check runs after the spin-availability block. When both apply,
                            // its icon, text, button label and currency overwrite the values set
                            // there.
                            if (!selectedGame.haveEnoughToEnter()) {
                                fragment.binding.notEnoughToSpinLayout.visibility = View.VISIBLE
                                ImageUtils.loadImage(fragment.context, fragment.binding.notEnoughToSpinIcon, selectedGame.user.entryVirtualToken?.icon)
                                fragment.binding.notEnoughToSpinText.setText(selectedGame.user.entryVirtualToken?.getValue())
                                fragment.binding.wofLocked.setButtonText(R.string.text_play_to_get_more)
                                fragment.binding.wofLocked.setCurrency(selectedGame.user.entryVirtualToken!!.currency)
                            }
                        }
                    } else {
                        fragment.binding.wofLockedLayout.visibility = View.GONE
                    }

                    // Once onboarding is reached, the "show_wof_info" preference is switched off
                    // on every render.
                    if (PrefsUtils.shouldShowWheelOfFortuneOnboarding(3)) {
                        PrefsUtils.setBoolean("show_wof_info", false)
                    }

                    // The one-time flag is written before the animation starts, so the finger
                    // pulse appears only on the first render after onboarding is reached.
                    if (PrefsUtils.shouldShowWheelOfFortuneOnboarding(3) && !UnchangingPrefsUtils.getBoolean("show_wof_onboarding", false)) {
                        UnchangingPrefsUtils.setBoolean("show_wof_onboarding", true)
                        fragment.binding.fingerAnimation.visibility = View.VISIBLE
                        fragment.binding.fingerAnimation.startPulseAnimation()
                    }

                    // A render with no swipe ends the spinning state at once. After a swipe, the
                    // wheel slides in from the side opposite the swipe, and the animation listener
                    // receives the fragment for the end of the transition.
                    if (fragment.swipeDirection === WofFragment.SwipeDirection.NONE) {
                        fragment.viewModel.spinning = false
                    } else {
                        val animation = AnimationUtils.loadAnimation(fragment.requireContext(), if (fragment.swipeDirection === WofFragment.SwipeDirection.LEFT) R.anim.anim_slide_from_right else R.anim.anim_slide_in_from_left).apply {
                            setAnimationListener(WofFragmentPlayEnterAnimation1(fragment))
                        }
                        fragment.binding.luckyGame.visibility = View.VISIBLE
                        fragment.binding.luckyGame.startAnimation(animation)
                    }
                } else {
                    // A null game means nothing to show: the empty compose content replaces the
                    // loader, and the swipe and spinning state are reset so later input is not
                    // blocked.
                    fragment.binding.loadingView.visibility = View.GONE
                    fragment.binding.noLuckyGamesLayout.visibility = View.VISIBLE
                    val ctx = fragment.binding.noLuckyGamesComposeView
                    ctx.setContent { WofEmptyContent() }
                    fragment.swipeDirection = WofFragment.SwipeDirection.NONE
                    fragment.viewModel.spinning = false
                }
            }
            else -> {
                // Mode 1 acts only on a non-null result with at least one reward. Otherwise
                // nothing is changed, including the view model's spinning flag.
                val spinResult = it as LuckyGameSpinRpcResponse.Result?
                if (spinResult != null && spinResult.rewards.isNotEmpty()) {
                    // The shared box is marked before the wheel starts, so swipe listeners holding
                    // the same Ref see the spin as under way.
                    flag.element = true
                    fragment.binding.luckyGame.startLuckyWheel(spinResult.rewardId)

                    val ctx = fragment.requireContext()
                    VibratorHelper.from(ctx)?.vibrate()

                    // The button is disabled during the spin so the user cannot send another
                    // request.
                    fragment.binding.spinButton.changeState(ButtonView.State.DISABLED)

                    // The first reward decides the path. Without an asset pack, two runnables fire
                    // at 700 ms and at 1800 ms plus the game's claim delay; for example, a delay
                    // of 500 gives 2300 ms. Handler() binds to the calling thread's Looper, so
                    // this must run on a looper thread.
                    if (spinResult.rewards.get(0).assetPackId == null) {
                        Handler().postDelayed(WofSpinRewardRunnable(fragment, spinResult, 0), 700)
                        Handler().postDelayed(WofSpinRewardRunnable(fragment, spinResult, 1), 1800 + (fragment.viewModel.selectedGame.value?.claimDelay ?: 0L))
                    } else {
                        // The won pack is found by matching rewardId against the game's reward
                        // list; if several match, the last one wins.
                        val assetPack = Ref.ObjectRef<AssetPack?>()
                        for (luckyGameLuckyGameReward in spinResult.luckyGame.rewards) {
                            if (spinResult.rewardId == luckyGameLuckyGameReward.id) {
                                assetPack.element = luckyGameLuckyGameReward.assetPack
                            }
                        }
                        if (assetPack.element != null) {
                            // The spin's rewards are attached to the pack as openedReward before
                            // it is shown 700 ms later.
                            assetPack.element!!.openedReward = spinResult.rewards
                            Handler().postDelayed({ fragment.showAssetPackReward(assetPack.element!!) }, 700)
                        } else {
                            // With no matching pack nothing is displayed, so spinning is cleared
                            // here to let the user spin again.
                            fragment.viewModel.spinning = false
                        }
                    }
                }
            }
        }
    }
}
