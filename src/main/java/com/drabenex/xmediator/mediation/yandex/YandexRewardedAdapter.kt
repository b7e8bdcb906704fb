/*
 * Connects the Yandex rewarded ad SDK to the mediation RewardedAdapter contract. onLoad puts a
 * combined load-and-event listener on the loader and starts a request. On success the listener
 * keeps the ad, attaches itself as the ad's event listener and notifies loadListener. isReady
 * reports whether an ad is held, and onShowed shows it. Click, show, impression, reward and
 * dismissal events go to showListener and rewardListener. Dismissal and onDestroy detach listeners
 * and drop the ad, so isReady turns false until the next load.
 */
package com.drabenex.xmediator.mediation.yandex

import android.app.Activity
import android.content.Context
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader

class YandexRewardedAdapter(
    context: Context,
    private val adRequest: AdRequestConfiguration
) : RewardedAdapter() {

	/**
	 * One loader per adapter, and every onLoad call reuses it.
	 */
	private val rewardedAdLoader = RewardedAdLoader(context)
	/**
	 * Non-null only between a successful load and dismissal or destroy, and both isReady and
	 * onShowed depend on it.
	 */
	private var rewardedAd: RewardedAd? = null
	override fun isReady(): Boolean =
		rewardedAd != null

	override fun onDestroy() {
		// Detaching both listeners keeps late SDK callbacks from reaching mediation listeners
		// after destroy.
		rewardedAdLoader.setAdLoadListener(null)
		rewardedAd?.setAdEventListener(null)
		rewardedAd = null
	}

	override fun onLoad() {
		// Each load gets a fresh AdListener, and that same instance later handles the loaded ad's
		// events.
		rewardedAdLoader.setAdLoadListener(AdListener())
		rewardedAdLoader.loadAd(adRequest)
	}

	override fun onShowed(activity: Activity) {
		// With no loaded ad this does nothing, and no show error is reported.
		rewardedAd?.show(activity)
	}

	inner class AdListener : RewardedAdLoadListener, RewardedAdEventListener {
		override fun onAdLoaded(rewardedAd: RewardedAd) {
			XMediatorLogger.info(Category.Yandex) { loadedMessage(rewardedAd) }
			// The listener is registered before the ad is published, so no show event can arrive
			// before this adapter is listening.
			rewardedAd.setAdEventListener(this)
			// The qualified name is needed because the parameter shadows the outer property.
			this@YandexRewardedAdapter.rewardedAd = rewardedAd
			// The field is set before this call, so isReady is already true when the load listener
			// reacts.
			loadListener?.onLoaded()
		}

		override fun onAdFailedToLoad(adRequestError: AdRequestError) {
			XMediatorLogger.info(Category.Yandex) { failedToLoadMessage(adRequestError) }
			// The Yandex error code and description carry over into RequestFailed.
			val failedToLoad = AdapterLoadError.RequestFailed(
				adRequestError.code,
				reason = adRequestError.description
			)
			loadListener?.onFailedToLoad(failedToLoad)
		}

		override fun onAdClicked() {
			XMediatorLogger.debug(Category.Yandex) { clickedMessage() }
			showListener?.onClicked()
		}

		override fun onAdShown() {
			XMediatorLogger.debug(Category.Yandex) { shownMessage() }
			showListener?.onShowed()
		}

		override fun onAdFailedToShow(adError: AdError) {
			XMediatorLogger.error(Category.Yandex) { failedToShowMessage(adError) }
			val failedToShow = AdapterShowError.ShowFailed(
				reason = adError.description
			)
			showListener?.onFailedToShow(failedToShow)
		}

		override fun onAdImpression(impressionData: ImpressionData?) {
			XMediatorLogger.info(Category.Yandex) { impressionMessage(impressionData) }
			showListener?.onNetworkImpression()
		}

		override fun onRewarded(reward: Reward) {
			XMediatorLogger.info(Category.Yandex) { rewardedMessage(reward) }
			rewardListener?.onEarnReward()
		}

		override fun onAdDismissed() {
			XMediatorLogger.debug(Category.Yandex) { dismissedMessage() }
			// No parameter shadows the outer property here, so this clears the adapter's ad. After
			// that, onLoad must run again before another show.
			rewardedAd?.setAdEventListener(null)
			rewardedAd = null
			showListener?.onDismissed()
		}

		private fun clickedMessage() = "Rewarded.onAdClicked"

		private fun failedToLoadMessage(error: AdRequestError) =
			"Rewarded.onAdFailedToLoad: Error: $error"

		private fun failedToShowMessage(error: AdError) =
			"Rewarded.onAdFailedToShow: Error: ${error.description}"

		private fun loadedMessage(ad: RewardedAd) = "Rewarded.onAdLoaded: AdInfo: ${ad.info}"

		private fun rewardedMessage(reward: Reward) =
			"Rewarded.onRewarded: Type: ${reward.type}, Amount: ${reward.amount}"

		private fun shownMessage() = "Rewarded.onAdShown"

		private fun impressionMessage(data: ImpressionData?): String =
			"Rewarded.onAdImpression: ${data?.rawData}"

		private fun dismissedMessage() = "Rewarded.onAdDismissed"
	}
}
