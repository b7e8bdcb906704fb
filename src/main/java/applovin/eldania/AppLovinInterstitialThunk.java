/*
 * Wraps one internal.c instance and, when invoked, passes it to one of nine static methods on that
 * same class. Callers can hand the call around as a plain Function0 and run it later, and because
 * kind is final, each instance always runs the same target.
 */
package applovin.eldania;

import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 to 7 map to g, h, b, c, d, e, f and i, in that order; any value outside 0 to 7, for
 * example 8, runs a.
 */
public final class AppLovinInterstitialThunk implements Function0 { public AppLovinInterstitialThunk(com.drabenex.xmediator.mediation.applovin.internal.c adapter, int kind) { this.kind = kind; this.interstitialAdapter = adapter; } @Override public final Object invoke() { switch (kind) { case 0: return com.drabenex.xmediator.mediation.applovin.internal.c.g(this.interstitialAdapter); case 1: return com.drabenex.xmediator.mediation.applovin.internal.c.h(this.interstitialAdapter); case 2: return com.drabenex.xmediator.mediation.applovin.internal.c.b(this.interstitialAdapter); case 3: return com.drabenex.xmediator.mediation.applovin.internal.c.c(this.interstitialAdapter); case 4: return com.drabenex.xmediator.mediation.applovin.internal.c.d(this.interstitialAdapter); case 5: return com.drabenex.xmediator.mediation.applovin.internal.c.e(this.interstitialAdapter); case 6: return com.drabenex.xmediator.mediation.applovin.internal.c.f(this.interstitialAdapter); case 7: return com.drabenex.xmediator.mediation.applovin.internal.c.i(this.interstitialAdapter); default: return com.drabenex.xmediator.mediation.applovin.internal.c.a(this.interstitialAdapter); } } public final int kind;
public final com.drabenex.xmediator.mediation.applovin.internal.c interstitialAdapter;}
