/*
 * Captures an AppLovinAd and a map so that a later invoke passes both to one of three static
 * methods on e.c, picked by kind.
 */
package applovin.eldania;

import com.applovin.sdk.AppLovinAd;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 calls b and kind 1 calls a; any other value, such as 2 or -1, calls c.
 */
public final class AppLovinAdMapThunk implements Function0 { public AppLovinAdMapThunk(AppLovinAd ad, Map map, int kind) { this.kind = kind; this.appLovinAd = ad; this.adMap = map; } @Override public final Object invoke() { switch (kind) { case 0: return com.drabenex.xmediator.mediation.applovin.internal.e.c.b(this.appLovinAd, this.adMap); case 1: return com.drabenex.xmediator.mediation.applovin.internal.e.c.a(this.appLovinAd, this.adMap); default: return com.drabenex.xmediator.mediation.applovin.internal.e.c.c(this.appLovinAd, this.adMap); } } public final int kind;
public final AppLovinAd appLovinAd;
public final Map adMap;}
