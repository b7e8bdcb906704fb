/*
 * Wraps a banner adapter as a Kotlin no-argument function whose invoke builds a text description
 * of that adapter, using one of two Banner helper methods.
 */
package com.drabenex.xmediator.core.api;

public final class BannerAdapterSupplier implements kotlin.jvm.functions.Function0
{
    public final int selector;
    public final com.drabenex.xmediator.core.domain.banner.BannerAdapter adapter;

    public BannerAdapterSupplier(com.drabenex.xmediator.core.domain.banner.BannerAdapter adapter, int selector)
    {
        this.selector = selector;
        this.adapter = adapter;
    }

    @Override
    public final java.lang.Object invoke()
    {
        // selector picks which message lambda runs
        switch (selector)
        {
            case 0:
                return Banner.describeAdapter(adapter);
            // Every selector other than 0, negatives included, falls through to the adapter state
            // description.
            default:
                return Banner.describeAdapterState(adapter);
        }
    }
}
