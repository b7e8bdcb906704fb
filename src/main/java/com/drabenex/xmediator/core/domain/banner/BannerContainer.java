/*
 * Builds a banner's view tree: a root view made from the application context holds one fixed-size,
 * horizontally centred frame, and the current ad view goes inside that frame. setAdView swaps the
 * frame's only child. destroy empties both levels and drops both references, after which setAdView
 * does nothing and getView returns null. getInitialBannerView still returns the root made in the
 * constructor.
 */
package com.drabenex.xmediator.core.domain.banner;

import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drabenex.xmediator.core.api.Banner;
import com.drabenex.xmediator.core.utils.XMediatorToggles;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BannerContainer implements BannerHost {
    @Nullable
    public BannerRootView bannerView;
    @Nullable
    public final BannerRootView initialBannerView;
    @Nullable
    public FrameLayout adContainer;

    public BannerContainer(@NotNull Application application, @NotNull Banner.Size size) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(size, "size");
        // Both fields start as the same root, but destroy clears only bannerView, so
        // initialBannerView keeps that reference for the object's whole life.
        initialBannerView = this.bannerView = new BannerRootView(application);
        this.adContainer = new FrameLayout(application);
        ViewGroup rootView = this.bannerView;
        if (rootView != null) {
            // With the toggle on, the root takes focus itself, so views inside the ad cannot
            // receive focus.
            if (XMediatorToggles.INSTANCE.isBannerBlockDescendantsFocusabilityEnabled()) {
                rootView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
            // For example, a 320 by 50 size at density 2.0 gives a frame of 640 by 100 pixels, and
            // roundToInt rounds any fractional product to the nearest pixel.
            FrameLayout container = this.adContainer;
            // The ad container is sized to the banner size converted to pixels and centred horizontally.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    MathKt.roundToInt(size.getWidth() * application.getResources().getDisplayMetrics().density),
                    MathKt.roundToInt(size.getHeight() * application.getResources().getDisplayMetrics().density));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            rootView.addView(container, params);
        }
    }

    @Override
    public final void setAdView(@NotNull View adView) {
        Intrinsics.checkNotNullParameter(adView, "adView");
        ViewGroup container = this.adContainer;
        if (container != null) {
            // Clearing first keeps at most one ad view in the frame, so a new ad replaces the old
            // one instead of stacking on it.
            container.removeAllViews();
        }
        ViewGroup target = this.adContainer;
        if (target != null) {
            target.addView(adView);
        }
    }

    @Override
    public final void destroy() {
        ViewGroup container = this.adContainer;
        if (container != null) {
            container.removeAllViews();
        }
        // Removing the root's children also detaches the frame, which was its only child added
        // here.
        ViewGroup rootView = this.bannerView;
        if (rootView != null) {
            rootView.removeAllViews();
        }
        // With both fields null, later setAdView and destroy calls skip their work, and getView
        // returns null.
        this.adContainer = null;
        this.bannerView = null;
    }

    @Override
    @Nullable
    public final ViewGroup getView() {
        return bannerView;
    }

    @Override
    @Nullable
    public final BannerRootView getInitialBannerView() {
        return initialBannerView;
    }
}
