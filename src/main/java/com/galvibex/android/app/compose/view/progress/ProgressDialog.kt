/*
 * Builds the full-screen progress screen: a cropped background image under an overlay, a close
 * button and a title, with ProgressDialogContent faded in half a second after first composition.
 * On each recomposition it rebuilds a list of UnlockedFeature cards from the latest leaderboard
 * and draw collected from the two StateFlows, the tokens passed in, and PrefsUtils and
 * RemoteConfig checks. Leaderboard, draw and withdrawal cards carry a progress value and an
 * originalProgress value that leaves out the passed tokens, totalled with sumTokensOfCurrency.
 * Cards marked justUnlocked are sorted first before the list goes on with streak, coins, level and
 * callback.
 */
package com.galvibex.android.app.compose.view.progress

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextDisplay2Gold
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.Streak
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ProgressDialog(
    coins: Int,
    level: Int,
    title: String?,
    callback: ProgressDialogCallback?,
    isVisible: Boolean,
    progressFlow: StateFlow<Draw?> = MutableStateFlow(null),
    leaderboardFlow: StateFlow<AssetLeaderboard?> = MutableStateFlow(null),
    streak: Streak?,
    isStreakActive: Boolean,
    tokens: ArrayList<VirtualToken> = ArrayList(),
    isLoggedIn: Boolean = false,
    retry: Int = 0,
) {
    // Kept across recompositions by remember; while false, ProgressDialogContent stays hidden
    // until the effect below flips it.
    var showContent by remember { mutableStateOf(false) }
    // Keyed on Unit, so the effect starts once when ProgressDialog enters composition and
    // recompositions do not restart it; leaving composition cancels the delay and showContent
    // stays false.
    LaunchedEffect(key1 = Unit) {
        delay(500)
        showContent = true
    }
    // Each new Draw or AssetLeaderboard emitted on these flows recomposes ProgressDialog, which
    // rebuilds every card below from the new value.
    val drawState by progressFlow.collectAsState()
    val leaderboardState by leaderboardFlow.collectAsState()
    // Built fresh on every recomposition; the order of the add calls below is the order cards keep
    // among themselves after the final sort.
    val unlockedFeatures = ArrayList<UnlockedFeature>()
    // The detailed leaderboard card needs a leaderboard value, this preference check and, on the
    // next line, no rank for the user; when the outer check fails, the else branch may still add a
    // plain leaderboard card.
    if (leaderboardState != null && PrefsUtils.shouldShowLeaderboardOnboarding(false)) {
        if (leaderboardState!!.myRanking.rank == null) {
            // Total of the passed tokens in the entry-fee currency; only its tokenInt is used
            // below.
            var sum = sumTokensOfCurrency(leaderboardState!!.entryFeeVirtualToken, tokens)
            val progress: Float
            val originalProgress: Float
            if (leaderboardState!!.myRanking.rank == null) {
                // A missing score counts as 0, so a user with no score starts from zero progress.
                val score = leaderboardState!!.myRanking.score?.tokenInt?.toLong() ?: 0L
                progress = min(
                    100f,
                    Utility.getPercentage(score, leaderboardState!!.entryFeeVirtualToken.tokenInt.toLong())
                )
                // Subtracting the passed tokens gives the score before them: a score of 50 with 20
                // passed tokens of that currency leaves 30, and originalProgress is the percentage
                // of 30 against the same entry fee. Both values are capped at 100 by min.
                val scoreWithoutPending = (leaderboardState!!.myRanking.score?.tokenInt?.toLong() ?: 0L) - sum.tokenInt
                originalProgress = min(
                    100f,
                    Utility.getPercentage(scoreWithoutPending, leaderboardState!!.entryFeeVirtualToken.tokenInt.toLong())
                )
            } else {
                progress = 0f
                originalProgress = 0f
            }
            unlockedFeatures.add(
                UnlockedFeature(
                    type = UnlockedFeatureType.LEADERBOARD,
                    justUnlocked = PrefsUtils.shouldShowLeaderboardOnboarding(true),
                    prizeAmount = leaderboardState!!.fullPrizePool?.getValue(),
                    goalAmount = if (leaderboardState!!.myRanking.rank != null) {
                        VirtualToken.getNumberAsAcronym(
                            PrefsUtils.getLong(
                                "pref_user_currency_" + leaderboardState!!.entryFeeVirtualToken.currency.tickerText
                            )
                        )
                    } else {
                        leaderboardState!!.entryFeeVirtualToken.getValue()
                    },
                    progress = progress,
                    originalProgress = originalProgress,
                    topIconRes = leaderboardState!!.fullPrizePool?.icon,
                    bottomIconRes = leaderboardState!!.entryFeeVirtualToken.icon,
                    onClick = {
                        callback?.openLeaderboard(leaderboardState!!)
                    },
                )
            )
        }
    } else {
        // Carries no amounts or progress, and a tap asks the callback to open the leaderboards
        // list rather than one leaderboard.
        if (PrefsUtils.shouldShowLeaderboardOnboarding(true)) {
            unlockedFeatures.add(
                UnlockedFeature(
                    type = UnlockedFeatureType.LEADERBOARD,
                    onClick = {
                        callback?.openLeaderboards()
                    }
                )
            )
        }
    }
    // The draw card needs a draw value, the draw-onboarding preference, an unlocked draw and a
    // user not already participating.
    if (drawState != null && PrefsUtils.isShouldShowDrawOnboardingByDefault) {
        if (!drawState!!.isLocked && !drawState!!.participating()) {
            var sum = sumTokensOfCurrency(drawState!!.entryFeeVirtualToken, tokens)
            val progress: Float
            val originalProgress: Float
            // Progress is measured only when the user has put nothing into the draw; otherwise
            // both values stay 0 and the goal shows myInputVirtualToken instead of the entry fee.
            if (drawState!!.myInputVirtualToken.tokenInt <= 0) {
                // The ticket balance comes from preferences, not from the Draw; originalProgress
                // subtracts the passed tokens of the entry-fee currency from that balance.
                val tickets = PrefsUtils.getInt("pref_user_tickets").toLong()
                progress = min(
                    100f,
                    Utility.getPercentage(tickets, drawState!!.entryFeeVirtualToken.tokenInt.toLong())
                )
                val ticketsWithoutPending = (PrefsUtils.getInt("pref_user_tickets") - sum.tokenInt).toLong()
                originalProgress = min(
                    100f,
                    Utility.getPercentage(ticketsWithoutPending, drawState!!.entryFeeVirtualToken.tokenInt.toLong())
                )
            } else {
                progress = 0f
                originalProgress = 0f
            }
            unlockedFeatures.add(
                UnlockedFeature(
                    type = UnlockedFeatureType.DRAW,
                    justUnlocked = PrefsUtils.shouldShowDrawOnboarding(true),
                    prizeAmount = drawState!!.fullPrizePool.getValue(),
                    goalAmount = (if (drawState!!.myInputVirtualToken.tokenInt > 0) drawState!!.myInputVirtualToken else drawState!!.entryFeeVirtualToken).getValue(),
                    progress = progress,
                    originalProgress = originalProgress,
                    topIconRes = drawState!!.fullPrizePool.icon,
                    bottomIconRes = drawState!!.entryFeeVirtualToken.icon,
                    onClick = {
                        callback?.openDraw(drawState!!)
                    },
                )
            )
        }
    }
    // Cents of all passed USD tokens; the withdraw card appears only when this is above 0 and the
    // mission check passes.
    val usd = sumTokensOfCurrency(VirtualToken.getUsdInstance(0), tokens).tokenCentsInt
    if (PrefsUtils.isMissionUnlocked(RemoteConfig.getIntValue("app_onboarding_withdraw", 1), false) && usd > 0) {
        var cents = PrefsUtils.getInt("pref_user_usd_cents")
        // The remote-config limit is in whole units and is converted to cents, so the default 10
        // gives 1000.
        val limitCents = (RemoteConfig.getIntValue(RemoteConfig.KEY_WALLET_MIN_WITHDRAWAL_LIMIT, 10) * 100).toLong()
        val progress = min(100f, Utility.getPercentage(cents.toLong(), limitCents))
        // cents is the saved balance, so originalProgress measures the balance minus the passed
        // USD cents against the same limit.
        val originalProgress = min(100f, Utility.getPercentage((cents - usd).toLong(), limitCents))
        // Both progress values go through 1 − (1 − p/100)² before display: p = 25 gives 1 − 0.5625
        // = 0.4375, shown as 43.75; p = 0 stays 0 and p = 100 stays 100.
        unlockedFeatures.add(
            UnlockedFeature(
                type = UnlockedFeatureType.WITHDRAW,
                justUnlocked = PrefsUtils.isMissionUnlocked(RemoteConfig.getIntValue("app_onboarding_withdraw", 1), true),
                prizeAmount = stringResource(R.string.text_earned),
                goalAmount = Utility.formatUsdCents(cents, true),
                // ease-out curve so small balances still show visible progress
                progress = ((1.0 - (1.0 - progress / 100.0).pow(2.0)) * 100).toFloat(),
                originalProgress = ((1.0 - (1.0 - originalProgress / 100.0).pow(2.0)) * 100f).toFloat(),
                topIconRes = null,
                bottomIconRes = PrefsUtils.getCachedToken()?.picture ?: R.drawable.ic_cash_three,
                onClick = {
                    callback?.openWithdrawal()
                },
            )
        )
    }

    // From here on, cards carry only a type and an onClick; each is added when its own check
    // returns true, and a tap calls the matching callback method, doing nothing when callback is
    // null.
    if (PrefsUtils.shouldShowWheelOfFortuneOnboarding(2)) {
        unlockedFeatures.add(
            UnlockedFeature(
                type = UnlockedFeatureType.WHEEL_OF_FORTUNE,
                onClick = {
                    callback?.openWof()
                }
            )
        )
    }

    if (PrefsUtils.shouldShowPiggyBankOnboarding(true)) {
        unlockedFeatures.add(
            UnlockedFeature(
                type = UnlockedFeatureType.PIGGY_BANK,
                onClick = {
                    callback?.openPiggyBank()
                }
            )
        )
    }

    if (PrefsUtils.isMissionUnlocked(RemoteConfig.getIntValue("app_onboarding_daily_checkin", 0), true)) {
        unlockedFeatures.add(
            UnlockedFeature(
                type = UnlockedFeatureType.DAILY_REWARD,
                onClick = {
                    callback?.openDailyCheckin()
                }
            )
        )
    }

    if (PrefsUtils.isMissionUnlocked(RemoteConfig.getIntValue("app_onboarding_mining", 3), true)) {
        unlockedFeatures.add(
            UnlockedFeature(
                type = UnlockedFeatureType.MINING,
                onClick = {
                    callback?.openMinings()
                }
            )
        )
    }

    if (PrefsUtils.shouldShowRafflesOnboarding(true)) {
        unlockedFeatures.add(
            UnlockedFeature(
                type = UnlockedFeatureType.RAFFLE,
                onClick = {
                    callback?.openRaffles()
                }
            )
        )
    }

    if (PrefsUtils.shouldShowLottoOnboarding(true)) {
        unlockedFeatures.add(
            UnlockedFeature(
                type = UnlockedFeatureType.LOTTO,
                onClick = {
                    callback?.openLotto()
                }
            )
        )
    }

    if (PrefsUtils.shouldShowReferralOnboarding(true)) {
        unlockedFeatures.add(
            UnlockedFeature(
                type = UnlockedFeatureType.INVITE,
                onClick = {
                    callback?.openReferral()
                }
            )
        )
    }

    if (PrefsUtils.isMissionUnlocked(RemoteConfig.getIntValue("app_onboarding_tasks", 0), true)) {
        unlockedFeatures.add(
            UnlockedFeature(
                type = UnlockedFeatureType.TASKS,
                onClick = {
                    callback?.openTasks()
                }
            )
        )
    }
    // A full-screen clickable with this remembered source and no indication takes taps that would
    // otherwise reach content underneath, without showing a ripple.
    val source = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(source, null) { }
    ) {
        Image(
            painter = painterResource(R.drawable.loading_screen_no_logo),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Drawn after the background image, so this colored box sits on top of it and dims it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_80_percent))
        )
        // Close button in the top-right corner; a tap goes to callback.onCloseClicked.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 52.dp, end = 20.dp)
                .clickable {
                    callback?.onCloseClicked()
                }
        ) {
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(8.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.icon_1))
            )
        }
        Text(
            text = stringResource(R.string.text_check_your_progress),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 80.dp)
                .wrapContentSize(),
            style = getTextDisplay2Gold()
        )
        // When isVisible is true, the list is emptied here, so ProgressDialogContent receives no
        // feature cards.
        if (isVisible) {
            unlockedFeatures.clear()
        }
        // Hidden until showContent turns true 500 ms after entry, then fades in over 300 ms.
        AnimatedVisibility(
            visible = showContent,
            enter = fadeIn(tween(300))
        ) {
            ProgressDialogContent(
                unlockedFeatures.sortedWith(compareByDescending { it.justUnlocked }),
                streak,
                coins,
                level,
                title,
                isVisible,
                retry,
                callback,
                isStreakActive,
                isLoggedIn
            )
        }
    }
}

/**
 * Adds the amountMicroToken of every list entry whose currency tickerText matches token's, then
 * wraps the total in a new VirtualToken of token's currency; token's own amount is not counted. An
 * empty list or no match gives 0. For example, entries of 5 and 7 micro-tokens in the matching
 * currency plus one in another currency give 12.
 */
fun sumTokensOfCurrency(token: VirtualToken, list: ArrayList<VirtualToken>): VirtualToken {
    var amount = 0L
    for (x in list) {
        if (x.currency.tickerText == token.currency.tickerText) {
            amount += x.amountMicroToken
        }
    }
    return VirtualToken(token.currency, amount)
}
