package com.drabenex.xmediator.core.infrastructure.errortracking.common.repository;

import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorSource;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Repository of the known error sources and the class name prefixes
 * that identify them in stack traces.
 */
public final class ErrorSourceRepository {

    /**
     * setOf keeps this listed order, and findSource depends on it. "fyber" comes before "fairbid",
     * so "com.fyber.inneractive.sdk" classes resolve to fyber, and only other "com.fyber" classes
     * fall to fairbid. In the same way, "prebidmobile" claims its
     * "com.drabenex.xmediator.mediation" package before "xmediator" can. Place narrower prefixes
     * above broader overlapping ones.
     */
    @NotNull
    public static final Set<ErrorSource> sources = SetsKt.setOf(
            new ErrorSource("applovin", SetsKt.setOf("com.applovin", "com.iab.omid.library.applovin")),
            new ErrorSource("aps", SetsKt.setOf("com.amazon.device.ads")),
            new ErrorSource("facebook", SetsKt.setOf("com.facebook.ads")),
            new ErrorSource("fyber", SetsKt.setOf("com.fyber.inneractive.sdk", "com.iab.omid.library.fyber", "com.fyber.marketplace")),
            new ErrorSource("fairbid", SetsKt.setOf("com.fyber")),
            new ErrorSource("moloco", SetsKt.setOf("com.moloco.sdk")),
            new ErrorSource("chartboost", SetsKt.setOf("com.chartboost.sdk")),
            new ErrorSource("adcolony", SetsKt.setOf("com.adcolony.sdk", "com.iab.omid.library.adcolony")),
            new ErrorSource("google", SetsKt.setOf("com.google.android.gms.ads")),
            new ErrorSource("draratix", SetsKt.setOf("com.draratix.android","com.iab.omid.library.jungroup")),
            new ErrorSource("tappx", SetsKt.setOf("com.tappx.sdk")),
            new ErrorSource("prebidmobile", SetsKt.setOf("org.prebid.mobile","com.drabenex.xmediator.mediation.prebid_mobile")),
            new ErrorSource("inmobi", SetsKt.setOf("com.inmobi")),
            new ErrorSource("ironsource", SetsKt.setOf("com.ironsource")),
            new ErrorSource("mintegral", SetsKt.setOf("com.mbridge.msdk")),
            new ErrorSource("mobilefuse", SetsKt.setOf("com.mobilefuse.sdk")),
            new ErrorSource("ogury", SetsKt.setOf("com.ogury.core", "com.iab.omid.library.oguryco", "io.presage")),
            new ErrorSource("pangle", SetsKt.setOf("com.bytedance", "com.bykv.vk.openvk", "com.apm.insight" )),
            new ErrorSource("stack", SetsKt.setOf("io.bidmachine", "com.explorestack")),
            new ErrorSource("unity", SetsKt.setOf("com.unity3d.ads", "com.unity3d.services", "com.unity3d.scar")),
            new ErrorSource("yandex", SetsKt.setOf("com.yandex.mobile.ads","com.monetization.ads")),
            new ErrorSource("vungle", SetsKt.setOf("com.vungle.ads")),
            new ErrorSource("pollfish", SetsKt.setOf("com.pollfish")),
            new ErrorSource("xmediator", SetsKt.setOf("com.drabenex.xmediator", "com.drabenex.android.xmediator", "com.weldedor.android"))
    );
}
