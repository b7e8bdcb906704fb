/*
 * Packs many unrelated no-argument callbacks into one Function0 class. The constructor stores a
 * case number plus two captured values, and invoke picks a branch by that number, casts both
 * values to the branch's types and runs it. Most branches pass both values to a static helper on a
 * Compose runtime, text-selection, WorkManager, Coil or ad-adapter class and return its result.
 * The first and last branches work inline on mutable state instead. Nothing runs at construction,
 * so the work, and any ClassCastException from a mismatched pair, happens only when invoke is
 * called.
 */
package app.compose.lambda

import android.content.Context
import android.view.View
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.tooling.PreviewActivity
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable
import androidx.work.impl.utils.StatusRunnable
import coil.decode.ImageDecoderDecoder
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.mediation.draratix.`DraraTixFullscreenAdapter$placementListener$1`
import com.drabenex.xmediator.mediation.inmobi.InMobiBannerAdapter
import com.drabenex.xmediator.mediation.inmobi.`InMobiBannerAdapter$bannerListener$1`
import com.drabenex.xmediator.mediation.inmobi.InMobiFullscreenAdapter
import com.drabenex.xmediator.mediation.inmobi.`InMobiFullscreenAdapter$interstitialAdEventListener$1`
import com.drabenex.xmediator.mediation.mintegral.MintegralBannerAdapter
import com.drabenex.xmediator.mediation.mintegral.`MintegralBannerAdapter$adListener$1`
import com.drabenex.xmediator.mediation.mintegral.`XMediatorMintegralMediationNetwork$initSDK$1`
import com.drabenex.xmediator.mediation.mintegral.adapters.bidder.InterstitialBidderCustomAdapter
import com.drabenex.xmediator.mediation.mintegral.adapters.bidder.`InterstitialBidderCustomAdapter$listener$1`
import com.drabenex.xmediator.mediation.mintegral.adapters.bidder.RewardedBidderCustomAdapter
import com.drabenex.xmediator.mediation.mintegral.adapters.bidder.`RewardedBidderCustomAdapter$listener$1`
import com.drabenex.xmediator.mediation.mintegral.adapters.mediation.InterstitialMediationCustomAdapter
import com.drabenex.xmediator.mediation.mintegral.adapters.mediation.`InterstitialMediationCustomAdapter$interstitialListener$1`
import com.drabenex.xmediator.mediation.mintegral.adapters.mediation.RewardedMediationCustomAdapter
import com.drabenex.xmediator.mediation.mintegral.adapters.mediation.`RewardedMediationCustomAdapter$listener$1`
import com.drabenex.xmediator.mediation.pangle.adapter.bidder.PangleRewardedC2SRender
import com.drabenex.xmediator.mediation.pangle.adapter.bidder.`PangleRewardedC2SRender$interactionListener$1`
import com.drabenex.xmediator.mediation.pangle.adapter.mediation.PangleRewardedAdapter
import com.drabenex.xmediator.mediation.pangle.adapter.mediation.`PangleRewardedAdapter$makeAdInteractionListener$1`
import com.drabenex.xmediator.mediation.unity.utils.`InitAction$initializationListener$1`
import com.galvibex.android.app.compose.view.PaymentMethodData
import com.draratix.android.sdk.core.DraraTixErrors
import com.draratix.android.sdk.placement.Placement
import com.inmobi.ads.InMobiAdRequestStatus
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.system.MBridgeSDKImpl
import com.unity3d.ads.UnityAds
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Ref

/** Runs one of several no-argument callbacks, chosen by [caseIndex], with [receiver] and [argument]. */
class DeferredCallbackAction(val caseIndex: Int, val receiver: Any?, val argument: Any?) : Function0<Any?> {

    /**
     * Casts to function types and generic states are unchecked, so a receiver lambda or a state of
     * the wrong type fails only where its value is used. Any caseIndex not listed, including
     * negative values, reaches the payment branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseIndex) {
        // Reads the state at invoke time, not at construction, so later edits are seen. For
        // example, if the state changes from "a" to "ab" before the call, the callback receives
        // "ab".
        0 -> {
            (receiver as (String) -> Unit)((argument as MutableState<String>).value)
            Unit
        }
        // The argument in this case and in case 10 is passed without a cast, so any value,
        // including null, gets through to the helper.
        1 -> AnimateAsStateKt.a(receiver as Channel<Any?>, argument)
        2 -> LazyStaggeredGridItemProviderKt.a(receiver as State<Boolean>, argument as LazyStaggeredGridState)
        3 -> TextFieldSelectionState.f(receiver as TextFieldSelectionState, argument as Handle)
        4 -> SelectionManager_androidKt.f(receiver as SelectionManager, argument as MutableState<Boolean>)
        5 -> TextFieldSelectionManager_androidKt.k(receiver as TextFieldSelectionManager, argument as MutableState<Int>)
        6 -> ComposerImpl.f(receiver as ComposerImpl, argument as MovableContentStateReference)
        7 -> NextFrameEndCallbackQueue.a(receiver as NextFrameEndCallbackQueue, argument as Function0<Unit>)
        // In this case and in case 13, the receiver is a captured set or lambda rather than an
        // instance of the class that owns the helper.
        8 -> Recomposer.e(receiver as MutableScatterSet<Any>, argument as ControlledComposition)
        9 -> RetainKt.a(receiver as RetainedValueHolder, argument as RetainedValuesStore)
        10 -> CompositionErrorContextImpl.b(receiver as CompositionErrorContextImpl, argument)
        11 -> PreviewActivity.k(receiver as MutableIntState, argument as Array<Any?>)
        // A null or non-UUID argument fails the cast before the cancel helper runs.
        12 -> CancelWorkRunnable.c(receiver as WorkManagerImpl, argument as UUID)
        13 -> StatusRunnable.e(receiver as (WorkDatabase) -> Any?, argument as WorkDatabase)
        // Fully qualified names are needed because the helper and the receiver are two different
        // classes both named b, in separate packages.
        14 -> com.drabenex.xmediator.core.domain.segmentation.purchases.repository.api.b.a(
            receiver as com.drabenex.xmediator.core.domain.segmentation.purchases.repository.b,
            argument as Exception
        )
        15 -> ImageDecoderDecoder.b(receiver as ImageDecoderDecoder, argument as Ref.BooleanRef)
        // Cases 16 to 28 forward ad-related events. The argument carries a view, error, status, id
        // or reward object, and the receiver is usually the adapter.
        16 -> Banner.a(receiver as Banner, argument as View)
        // The receiver here is a Placement and the argument an error value, not an adapter
        // instance.
        17 -> `DraraTixFullscreenAdapter$placementListener$1`.c(receiver as Placement, argument as DraraTixErrors)
        18 -> `InMobiBannerAdapter$bannerListener$1`.g(
            receiver as InMobiBannerAdapter,
            argument as InMobiAdRequestStatus
        )
        19 -> `InMobiFullscreenAdapter$interstitialAdEventListener$1`.i(
            receiver as InMobiFullscreenAdapter,
            argument as InMobiAdRequestStatus
        )
        20 -> `MintegralBannerAdapter$adListener$1`.g(receiver as MintegralBannerAdapter, argument as MBridgeIds)
        21 -> `XMediatorMintegralMediationNetwork$initSDK$1`.a(receiver as MBridgeSDKImpl, argument as Context)
        // Cases 22 to 25 share the MBridgeIds argument type and differ only in which adapter and
        // helper receive it.
        22 -> `InterstitialBidderCustomAdapter$listener$1`.e(
            receiver as InterstitialBidderCustomAdapter,
            argument as MBridgeIds
        )
        23 -> `RewardedBidderCustomAdapter$listener$1`.b(receiver as RewardedBidderCustomAdapter, argument as MBridgeIds)
        24 -> `InterstitialMediationCustomAdapter$interstitialListener$1`.j(
            receiver as InterstitialMediationCustomAdapter,
            argument as MBridgeIds
        )
        25 -> `RewardedMediationCustomAdapter$listener$1`.c(
            receiver as RewardedMediationCustomAdapter,
            argument as MBridgeIds
        )
        // The two reward cases both pass a PAGRewardItem and differ only in the receiver class and
        // helper.
        26 -> `PangleRewardedC2SRender$interactionListener$1`.c(
            receiver as PangleRewardedC2SRender,
            argument as PAGRewardItem
        )
        27 -> `PangleRewardedAdapter$makeAdInteractionListener$1`.a(
            receiver as PangleRewardedAdapter,
            argument as PAGRewardItem
        )
        // Here the receiver is an initialization error value and the argument a String, with no
        // adapter involved.
        28 -> `InitAction$initializationListener$1`.a(
            receiver as UnityAds.UnityAdsInitializationError,
            argument as String
        )
        else -> {
            // Copies the payment data's method into the given state, so readers of that state then
            // see it. A later change to data.method is picked up only if invoke runs again.
            val data = receiver as PaymentMethodData
            (argument as MutableState<Any?>).value = data.method
            Unit
        }
    }
}
