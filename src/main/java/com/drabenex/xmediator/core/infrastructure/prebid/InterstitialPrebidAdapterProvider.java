/*
 * Supplies interstitial bidder adapters for client-side prebidding. Unlike the banner provider, it
 * holds no state and builds a plain BidderConfiguration from the slot and consent only.
 */
package com.drabenex.xmediator.core.infrastructure.prebid;

import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration;
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot;
import com.drabenex.xmediator.core.domain.prebid.BidderAdapterFactory;
import com.drabenex.xmediator.core.domain.prebid.adapters.ClientBidderNetwork;
import com.drabenex.xmediator.core.domain.prebid.entities.BidderConfiguration;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterstitialPrebidAdapterProvider implements BidderAdapterFactory {
    @Override
    @Nullable
    public Object createBidderAdapter(@NotNull ClientBidderNetwork network, @NotNull BidSlot settings,
                                      @NotNull ConsentConfiguration consent,
                                      @NotNull Continuation continuation) {
        // The continuation passes straight through, so the result or suspension comes from the
        // network's createInterstitialBidderAdapter.
        return network.createInterstitialBidderAdapter(new BidderConfiguration(settings, consent), continuation);
    }
}
