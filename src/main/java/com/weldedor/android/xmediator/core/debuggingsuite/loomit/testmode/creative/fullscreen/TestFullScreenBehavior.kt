/*
 * Simulates showing a full-screen test ad. show() either reports a configured show failure at once
 * or, after an optional delay, starts TestFullscreenActivity and, in develop mode, schedules fake
 * lifecycle callbacks on a main-thread scope. Listeners are fetched through the provider lambdas
 * each time a callback fires. destroy() cancels pending callbacks and drops the providers, so
 * later callbacks do nothing.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.testmode.creative.fullscreen

import android.content.Context
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardListener
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.testmode.creative.TestLoadParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TestFullScreenBehavior(
    private val loadParams: TestLoadParams,
    private val applicationContext: Context,
    getShowListener: () -> AdapterShowListener,
    getRewardListener: () -> RewardListener,
    private val adType: AdType,
) {
    /**
     * Set by openActivity from the launch intent. It stays null until the activity opens, and
     * closeFake needs it to finish that activity.
     */
    private var sessionId: String? = null
    private var showListener: (() -> AdapterShowListener)? = getShowListener
    private var rewardListener: (() -> RewardListener)? = getRewardListener
    private val openTime = loadParams.openTime
    private val showTime = loadParams.showTime
    private val impressionTime = loadParams.impressionTime
    private val clickTime = loadParams.clickTime
    private val closeTime = loadParams.closeTime
    private val rewardTime = loadParams.rewardTime
    private val exceptionTime = loadParams.exceptionTime
    private val presentErrorCode = loadParams.presentErrorCode
    private val presentErrorName = loadParams.presentErrorName
    private val developMode = loadParams.developMode

    /**
     * Shared by every scheduled callback. After destroy() cancels it, coroutines launched into it
     * no longer run.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    fun destroy() {
        scope.cancel()
        showListener = null
        rewardListener = null
    }

    fun show() {
        val hasBasicErrorSet = presentErrorCode != null || !presentErrorName.isNullOrBlank()
        // A blank ad format list applies the error to every ad type
        val presentErrorAdFormat = loadParams.presentErrorAdFormat
        // For example, a format list of "Banner, rewarded" becomes ["banner", "rewarded"], so an
        // ad type whose value is "Rewarded" fails to show.
        val shouldPresentError =
            hasBasicErrorSet && (presentErrorAdFormat.isNullOrBlank() ||
                presentErrorAdFormat.split(",").map { it.trim().lowercase() }
                    .contains(adType.value.lowercase()))

        if (shouldPresentError) {
            showListener?.invoke()?.onFailedToShow(
                AdapterShowError.ShowFailed(
                    adapterCode = presentErrorCode,
                    errorName = presentErrorName,
                )
            )
            // Returning here means no activity is opened and no fake callbacks are scheduled.
            return
        }

        scope.launch {
            delay(openTime ?: 0L)
            openActivity()

            // Each fake runs in its own child coroutine, so every delay is counted from the
            // activity opening rather than from the previous callback. With showTime 1000 and
            // clickTime 3000, the click fires 3 s after open, not 4 s.
            if (developMode) {
                launch { impressionFake() }
                launch { showFake() }
                launch { clickFake() }
                if (adType == AdType.REWARDED) {
                    launch { rewardFake() }
                }
                launch { closeFake() }
                launch { exceptionFake() }
            }
        }
    }

    private fun openActivity() {
        val showListener = showListener?.invoke()
        // Only rewarded ads get a reward listener, and the activity receives null otherwise.
        val rewardListener = if (adType == AdType.REWARDED) rewardListener?.invoke() else null
        val intent = TestFullscreenActivity.newTestFullscreenActivity(
            applicationContext,
            loadParams,
            showListener,
            rewardListener,
        )
        sessionId = intent.getStringExtra("com.weldedor.extra.SESSION_ID")
        applicationContext.startActivity(intent)
    }

    private suspend fun clickFake() {
        // A null time returns before delaying, so this callback is never sent.
        delay(clickTime ?: return)
        showListener?.invoke()?.onClicked()
    }

    private suspend fun closeFake() {
        delay(closeTime ?: return)
        showListener?.invoke()?.onDismissed()

        // The activity is finished only when a session id was read from the intent.
        sessionId?.let {
            TestFullscreenActivity.finishActivity(it)
        }
    }

    private suspend fun exceptionFake() {
        delay(exceptionTime ?: return)
        // Deliberately crashes on the main thread to simulate a failing ad
        withContext(Dispatchers.Main) {
            throw RuntimeException("Oh-No!!")
        }
    }

    private suspend fun impressionFake() {
        delay(impressionTime ?: return)
        showListener?.invoke()?.onNetworkImpression()
    }

    private suspend fun rewardFake() {
        delay(rewardTime ?: return)
        rewardListener?.invoke()?.onEarnReward()
    }

    private suspend fun showFake() {
        delay(showTime ?: return)
        showListener?.invoke()?.onShowed()
    }
}
