/*
 * Holds one internal.e instance and, on invoke, passes it to one of seven static methods on e. The
 * kind fixed at construction decides which method runs on every call.
 */
package applovin.eldania;

import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 through 5 call a to f in letter order; every other value calls g, so 6 and 99 behave the
 * same.
 */
public final class AppLovinRewardedThunk implements Function0 { public AppLovinRewardedThunk(com.drabenex.xmediator.mediation.applovin.internal.e adapter, int kind) { this.kind = kind; this.rewardedAdapter = adapter; } @Override public final Object invoke() { switch (kind) { case 0: return com.drabenex.xmediator.mediation.applovin.internal.e.a(this.rewardedAdapter); case 1: return com.drabenex.xmediator.mediation.applovin.internal.e.b(this.rewardedAdapter); case 2: return com.drabenex.xmediator.mediation.applovin.internal.e.c(this.rewardedAdapter); case 3: return com.drabenex.xmediator.mediation.applovin.internal.e.d(this.rewardedAdapter); case 4: return com.drabenex.xmediator.mediation.applovin.internal.e.e(this.rewardedAdapter); case 5: return com.drabenex.xmediator.mediation.applovin.internal.e.f(this.rewardedAdapter); default: return com.drabenex.xmediator.mediation.applovin.internal.e.g(this.rewardedAdapter); } } public final int kind;
public final com.drabenex.xmediator.mediation.applovin.internal.e rewardedAdapter;}
