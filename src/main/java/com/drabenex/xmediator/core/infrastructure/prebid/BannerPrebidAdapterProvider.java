/*
 * Supplies banner bidder adapters for client-side prebidding. The banner size is fixed when the
 * provider is built, so one instance serves one size. Each request converts that size to a
 * BannerSize and has the network build its banner adapter from the slot, consent and size.
 */
package com.drabenex.xmediator.core.infrastructure.prebid;

import com.drabenex.xmediator.core.api.Banner;
import com.drabenex.xmediator.core.domain.banner.BannerSize;
import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration;
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot;
import com.drabenex.xmediator.core.domain.prebid.BidderAdapterFactory;
import com.drabenex.xmediator.core.domain.prebid.adapters.ClientBidderNetwork;
import com.drabenex.xmediator.core.domain.prebid.entities.BannerBidderConfiguration;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BannerPrebidAdapterProvider implements BidderAdapterFactory {
    @NotNull public final Banner.Size size;

    public BannerPrebidAdapterProvider(@NotNull Banner.Size size) {
        this.size = size;
    }

    /**
     * The continuation is passed straight through, so the returned Object is whatever the
     * network's call returns; under Kotlin's coroutine convention, that may be the suspension
     * marker rather than an adapter.
     */
    @Override
    @Nullable
    public Object createBidderAdapter(@NotNull ClientBidderNetwork network, @NotNull BidSlot settings,
                                      @NotNull ConsentConfiguration consent,
                                      @NotNull Continuation continuation) {
        // Converted on every call, not cached.
        BannerSize bannerSize = BannerSize.Companion.from(this.size);
        return network.createBannerBidderAdapter(new BannerBidderConfiguration(settings, consent, bannerSize), continuation);
    }
}
