/*
 * Connects BidMachine to the mediation as a client bidder. initialize starts BidMachine with the
 * seller id parsed by StackInitParams, and both initialize and isInitialized keep the application
 * context. The bidder factories need that context, so they return an Initialization error until
 * one of those two calls has run. The interstitial and rewarded adapters are not handed a
 * placement; each is built from the InterstitialRequest or RewardedRequest found in the load
 * params under a key defined by the matching bidder adapter. Banner bidding returns
 * UnsupportedType.
 */
package com.drabenex.xmediator.mediation.stack

import android.app.Activity
import android.app.Application
import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.adapters.ClientBidderNetwork
import com.drabenex.xmediator.core.domain.prebid.entities.BannerBidderConfiguration
import com.drabenex.xmediator.core.domain.prebid.entities.BidderConfiguration
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.stack.adapter.bidder.StackInterstitialBidderAdapter
import com.drabenex.xmediator.mediation.stack.adapter.bidder.StackVideoBidderAdapter
import com.drabenex.xmediator.mediation.stack.adapter.mediation.StackInterstitialAdapter
import com.drabenex.xmediator.mediation.stack.adapter.mediation.StackRewardedAdapter
import com.drabenex.xmediator.mediation.stack.entities.StackInitParams
import com.drabenex.xmediator.mediation.stack.utils.stack
import io.bidmachine.BidMachine
import io.bidmachine.interstitial.InterstitialRequest
import io.bidmachine.rewarded.RewardedRequest
import java.lang.ref.WeakReference
import kotlin.coroutines.coroutineContext

/**
 * The Stack (BidMachine) network: a client bidder. BidMachine starts with the seller id; its bidders hold an auction
 * on the device before the waterfall request, and the won request comes back to the network's adapters in the
 * load's local params.
 */
class XMediatorStackMediationNetwork : ClientBidderNetwork {

    /** Null until initialize or isInitialized runs; the bidders need it for their requests. */
    private var applicationContext: Context? = null

    override suspend fun initialize(
        params: Map<String, Any>,
        applicationContext: Context,
        activity: WeakReference<Activity>,
    ): Either<AdapterLoadError, Unit> {
        // Holds the application's context rather than the caller's, and is set before the params
        // are checked, so the bidder factories find a context even when this call then returns a
        // params error.
        this.applicationContext = applicationContext.applicationContext
        // A params error ends the call as this method's own error, and BidMachine.initialize is
        // not reached.
        val initParams = when (val either = StackInitParams.create(params)) {
            is Either.Error -> return either.error.error()
            is Either.Success -> either.value
        }
        XMediatorLogger.debug(Category.stack) { "Initializing with seller id ${initParams.sellerId}" }
        // The continuation is resumed from BidMachine's init callback, and always with success.
        return wrapCallback(coroutineContext) { continuation ->
            BidMachine.initialize(applicationContext, initParams.sellerId) { continuation.resume(Unit.success()) }
        }
    }

    override suspend fun isInitialized(
        params: Map<String, Any>,
        applicationContext: Context,
    ): Either<AdapterLoadError, Boolean> {
        // Also records the context, so after this call alone context() succeeds and the bidder
        // factories can build.
        this.applicationContext = applicationContext.applicationContext
        // The answer is BidMachine's own state; the params map is not read.
        return BidMachine.isInitialized().success()
    }

    /**
     * Success with the stored context, or an Initialization error while neither initialize nor
     * isInitialized has run.
     */
    private fun context(): Either<AdapterLoadError, Context> =
        applicationContext?.success() ?: AdapterLoadError.Initialization.error()

    /**
     * The error branch is passed on unchanged; on success the bidder is built over the
     * configuration's bid slot, the stored context and its consent.
     */
    override suspend fun createInterstitialBidderAdapter(configuration: BidderConfiguration): Either<AdapterLoadError, BidderAdapter> =
        when (val context = context()) {
            is Either.Error -> context
            is Either.Success -> StackInterstitialBidderAdapter(configuration.bidSlot, context.value, configuration.consent).success()
        }

    /**
     * Same flow as the interstitial bidder, building the rewarded video bidder instead.
     */
    override suspend fun createVideoBidderAdapter(configuration: BidderConfiguration): Either<AdapterLoadError, BidderAdapter> =
        when (val context = context()) {
            is Either.Error -> context
            is Either.Success -> StackVideoBidderAdapter(configuration.bidSlot, context.value, configuration.consent).success()
        }

    /** No banner bidder of Stack's is in this SDK version. */
    override suspend fun createBannerBidderAdapter(configuration: BannerBidderConfiguration): Either<AdapterLoadError, BidderAdapter> =
        AdapterLoadError.UnsupportedType.error()

    /** The won request of the auction comes in the params; without one there is nothing to load. */
    override suspend fun createInterstitialAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, InterstitialAdapter> {
        // The key is the constant of the interstitial bidder adapter, tying this adapter to the
        // request that bidder's auction produced; an absent value, or one that is not an
        // InterstitialRequest, gives InvalidConfiguration.
        val request = params[StackInterstitialBidderAdapter.ITT_REQUEST_KEY] as? InterstitialRequest
            ?: return AdapterLoadError.InvalidConfiguration.error()
        return StackInterstitialAdapter(request, application).success()
    }

    override suspend fun createRewardedAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, RewardedAdapter> {
        // Rewarded counterpart: the key belongs to the video bidder adapter, and anything but a
        // RewardedRequest under it gives InvalidConfiguration.
        val request = params[StackVideoBidderAdapter.REW_REQUEST_KEY] as? RewardedRequest
            ?: return AdapterLoadError.InvalidConfiguration.error()
        return StackRewardedAdapter(request, application).success()
    }
}
