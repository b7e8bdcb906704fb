/*
 * Captures a banner, its waterfall result, the adapter, the loaded view and a time value, and on
 * invoke passes them all to Banner.describeLoadedView. No text is built until invoke runs.
 */
package com.drabenex.xmediator.core.api;

public final class BannerLoadSupplier implements kotlin.jvm.functions.Function0
{
    public final Banner banner;
    public final com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult result;
    public final com.drabenex.xmediator.core.domain.banner.BannerAdapter adapter;
    public final android.view.View view;
    public final long time;

    public BannerLoadSupplier(Banner banner, com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult result, com.drabenex.xmediator.core.domain.banner.BannerAdapter adapter, android.view.View view, long time)
    {
        this.banner = banner;
        this.result = result;
        this.adapter = adapter;
        this.view = view;
        this.time = time;
    }

    @Override
    public final java.lang.Object invoke()
    {
        // The fields are read into locals before the call, which takes its arguments in the order
        // banner, result, adapter, view, time.
        android.view.View view = this.view;
        long time = this.time;
        return Banner.describeLoadedView(banner, result, adapter, view, time);
    }
}
