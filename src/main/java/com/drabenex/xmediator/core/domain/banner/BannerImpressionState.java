/*
 * Three data-free states, Pending, Shown and Hidden, each with a single shared INSTANCE. Since no
 * state carries values, callers can compare states by identity or type.
 */
package com.drabenex.xmediator.core.domain.banner;

import org.jetbrains.annotations.NotNull;

/**
 * Outcome returned by [BannerShowController.show].
 */
public abstract class BannerImpressionState {

    public static final class Pending extends BannerImpressionState {
        @NotNull
        public static final BannerImpressionState.Pending INSTANCE = new BannerImpressionState.Pending();
    }

    public static final class Shown extends BannerImpressionState {
        @NotNull
        public static final BannerImpressionState.Shown INSTANCE = new BannerImpressionState.Shown();
    }

    public static final class Hidden extends BannerImpressionState {
        @NotNull
        public static final BannerImpressionState.Hidden INSTANCE = new BannerImpressionState.Hidden();
    }
}
