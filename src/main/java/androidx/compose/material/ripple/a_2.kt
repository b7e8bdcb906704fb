/*
 * Packs many unrelated deferred actions into one Runnable. Each instance holds a target object and
 * a selector integer. run() casts the target to the type that the selector expects, then calls one
 * static helper or runs one inline action on it. The cast happens only when run() executes, so a
 * target whose type does not match its selector fails at that point with a ClassCastException, not
 * when the instance is built.
 */
package androidx.compose.material.ripple

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.util.Consumer
import androidx.core.view.isVisible
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper
import androidx.room.RoomTrackingLiveData
import androidx.room.`RoomTrackingLiveData$observer$1`
import androidx.webkit.WebViewCompat
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import androidx.window.area.WindowAreaSessionCallback
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0
import androidx.work.ListenableFutureKt

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.b
import com.applovin.impl.sdk.f
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.appsflyer.AFLogger
import com.galvibex.android.app.helper.RewardedVideoHelper
import com.galvibex.android.app.helper.X3MRewardedVideoHelper
import com.galvibex.android.app.ui.fragment.PlayFragment
import com.galvibex.android.app.ui.fragment.WithdrawFragment
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.view.RewardedVideoButtonsView

import kotlinx.coroutines.Job

/** Runs one of several posted actions on [b_3], selected by [a]. */
class a_2(@JvmField val b_3: Any?, @JvmField val a: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Reads the field once, so the chosen branch casts and uses that single reference.
        val target = b_3
        // Selectors 0 through 28 each map to their own case. Any other value, including a negative
        // one, falls to the last branch, which casts the target to RewardedVideoButtonsView.
        when (a) {
            0 -> RippleHostView.a(target as RippleHostView)
            1 -> AndroidContentCaptureManager.a(target as AndroidContentCaptureManager)
            2 -> TextInputServiceAndroid.a(target as TextInputServiceAndroid)
            3 -> Carousel.a(target as Carousel)
            4 -> DefaultAnalyticsCollector.Q(target as DefaultAnalyticsCollector)
            5 -> DefaultPreloadManager.h(target as DefaultPreloadManager)
            6 -> PlaybackVideoGraphWrapper.b(target as PlaybackVideoGraphWrapper)
            7 -> `RoomTrackingLiveData$observer$1`.a(target as RoomTrackingLiveData<*>)
            8 -> WebViewCompat.a(target as WebViewCompat.WebViewStartUpCallback)
            9 -> WindowAreaControllerImpl.c(target as WindowAreaPresentationSessionCallback)
            10 -> WindowAreaControllerImpl.b(target as WindowAreaSessionCallback)
            11 -> WindowAreaControllerImpl.RearDisplaySessionConsumer.b(target as WindowAreaControllerImpl.RearDisplaySessionConsumer)
            12 -> ExtensionWindowBackendApi0.a(target as Consumer<*>)
            13 -> ListenableFutureKt.e(target as Job)
            14 -> AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity)
            15 -> MessagingServiceImpl.d(target as CommunicatorMessageImpl)
            16 -> MaxFullscreenAdImpl.m(target as MaxFullscreenAdImpl)
            17 -> MaxFullscreenAdImpl.b.d(target as MaxFullscreenAdImpl.b)
            18 -> b.a(target as b)
            19 -> f.a(target as f)
            20 -> com.applovin.impl.sdk.network.b.d(target as com.applovin.impl.sdk.network.b)
            21 -> MaxNativeAdView.c(target as MaxNativeAdView)
            22 -> MaxAdPlacer.c(target as MaxAdPlacer)
            23 -> AFLogger.c(target as (Any?) -> Any?)
            24 -> (target as RewardedVideoHelper).state.postValue(RewardedVideoHelper.State.INIT)
            25 -> (target as X3MRewardedVideoHelper).load()
            // Chooses the scroll direction from the fragment's view model, then scrolls the
            // binding's scroll view all the way in that direction.
            26 -> (target as PlayFragment).run {
                binding.scrollView.fullScroll(
                    try {
                        // Scrolls to the top when the third item (index 2) is finished and to the
                        // bottom otherwise. For example, with three items where items[2].finished
                        // is true, the result is FOCUS_UP.
                        if (viewModel.items[2].finished) {
                            View.FOCUS_UP
                        } else View.FOCUS_DOWN
                    } catch (e: IndexOutOfBoundsException) {
                        // A list with fewer than three items throws on items[2]. That case is
                        // caught here and treated like an unfinished item, so the view scrolls
                        // down.
                        View.FOCUS_DOWN
                    }
                )
            }
            27 -> (target as WithdrawFragment).run {
                // Fades the tooltip's alpha from 1 to 0 on the binding's tooltip view, taking 300
                // ms.
                ObjectAnimator.ofFloat(binding.tooltip, "alpha", 1.0f, 0.0f).apply {
                    duration = 300
                    start()
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // isVisible = false sets the view to GONE, so once the fade ends the
                            // tooltip also stops taking layout space.
                            binding.tooltip.isVisible = false
                        }
                    })
                }
            }
            28 -> GameLiveData.refresh(target as GameLiveData)
            else -> RewardedVideoButtonsView.showClaimBtnFrom(target as RewardedVideoButtonsView)
        }
    }
}
