/*
 * Lazily builds one of four banner descriptions: invoke dispatches to a Banner helper on the
 * selector fixed at construction, so the text exists only once the function is called.
 */
package com.drabenex.xmediator.core.api;

public final class BannerSupplier implements kotlin.jvm.functions.Function0
{
    public final int selector;
    public final Banner banner;

    public BannerSupplier(Banner banner, int selector)
    {
        this.selector = selector;
        this.banner = banner;
    }

    @Override
    public final java.lang.Object invoke()
    {
        // selector picks which message lambda runs
        switch (selector)
        {
            case 0:
                return Banner.describeBanner(banner);
            case 1:
                return Banner.describeBannerState(banner);
            case 2:
                return Banner.describeBannerView(banner);
            // Selector 3 and any value outside 0 to 2 give the settings description.
            default:
                return Banner.describeBannerSettings(banner);
        }
    }
}
