/*
 * Binds an internal.b instance to an AppLovinAd. On invoke it passes both, in that order, to one
 * of five static methods spread over b, b$a and b$b.
 */
package applovin.eldania;

import com.applovin.sdk.AppLovinAd;
import com.drabenex.xmediator.mediation.applovin.internal.b$a;
import com.drabenex.xmediator.mediation.applovin.internal.b$b;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 calls b.b; kinds 1 to 3 call b, c and a on b$a; any other value calls b$b.a.
 */
public final class BridgeAdThunk implements Function0 { public BridgeAdThunk(com.drabenex.xmediator.mediation.applovin.internal.b bridge, AppLovinAd ad, int kind) { this.kind = kind; this.applovinBridge = bridge; this.appLovinAd = ad; } @Override public final Object invoke() { switch (kind) { case 0: return com.drabenex.xmediator.mediation.applovin.internal.b.b(this.applovinBridge, this.appLovinAd); case 1: return b$a.b(this.applovinBridge, this.appLovinAd); case 2: return b$a.c(this.applovinBridge, this.appLovinAd); case 3: return b$a.a(this.applovinBridge, this.appLovinAd); default: return b$b.a(this.applovinBridge, this.appLovinAd); } } public final int kind;
public final com.drabenex.xmediator.mediation.applovin.internal.b applovinBridge;
public final AppLovinAd appLovinAd;}
