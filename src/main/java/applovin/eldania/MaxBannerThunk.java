/*
 * Keeps one w instance and, when invoked, hands it to one of seven methods. Four of them are on w
 * itself and three are on w.b, and kind selects among them.
 */
package applovin.eldania;

import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 to 3 call c, d, b and a on w; kinds 4 and 5 call a and c on w.b; any other value calls b
 * there.
 */
public final class MaxBannerThunk implements Function0 { public MaxBannerThunk(com.drabenex.xmediator.mediation.applovin.internal.w wrapper, int kind) { this.kind = kind; this.bannerWrapper = wrapper; } @Override public final Object invoke() { switch (kind) { case 0: return com.drabenex.xmediator.mediation.applovin.internal.w.c(this.bannerWrapper); case 1: return com.drabenex.xmediator.mediation.applovin.internal.w.d(this.bannerWrapper); case 2: return com.drabenex.xmediator.mediation.applovin.internal.w.b(this.bannerWrapper); case 3: return com.drabenex.xmediator.mediation.applovin.internal.w.a(this.bannerWrapper); case 4: return ((com.drabenex.xmediator.mediation.applovin.internal.w.b) null).a(this.bannerWrapper); case 5: return ((com.drabenex.xmediator.mediation.applovin.internal.w.b) null).c(this.bannerWrapper); default: return ((com.drabenex.xmediator.mediation.applovin.internal.w.b) null).b(this.bannerWrapper); } } public final int kind;
public final com.drabenex.xmediator.mediation.applovin.internal.w bannerWrapper;}
