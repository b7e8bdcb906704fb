package dailypacks

import android.app.Activity

/**
 * The claim-reward dialog's daily-packs host helper: it shows a rewarded ad
 * through the given ad runner (the runner calls back only when the ad rewarded the user) and
 * handles the outcome of a daily pack spin.
 */
class DailyPacksContentLambda(
    private val adRunner: (activity: Activity?, type: RewardedAdType, onRewarded: () -> Unit) -> Unit
) {
    enum class RewardedAdType { DoubleReward }

    fun showRewardedAd(onRewarded: () -> Unit, activity: Activity?, type: RewardedAdType) {
        adRunner(activity, type, onRewarded)
    }

    /** A spin won [reward]: the screen shows its closing state. */
    fun handleSpinSuccess(activity: Any?, reward: Any?, onDone: () -> Unit, analyticsActionTracker: Any?, userAnalyticsTracker: Any?) {
        onDone()
    }

    /** A spin failed: nothing is credited; the screen stays as it is. */
    fun handleSpinError(activity: Any?) {
    }
}
