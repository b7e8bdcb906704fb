/*
 * Holds a single AppLovinAd and, on invoke, passes it to one of ten targets under the internal c
 * and e classes and their nested types. Kind chooses the target.
 */
package applovin.eldania;

import com.applovin.sdk.AppLovinAd;

import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 to 4 go to c.b, to c.a_2.a, and to c, b and a on c.b; kinds 5 to 8 go to e.a_2.a and to
 * a, c and b on e.b; anything else goes to e.c.a.
 */
public final class SdkAdThunk implements Function0 { public SdkAdThunk(AppLovinAd ad, int kind) { this.kind = kind; this.appLovinAd = ad; } @Override public final Object invoke() { switch (kind) { case 0: return com.drabenex.xmediator.mediation.applovin.internal.c.b(this.appLovinAd); case 1: return com.drabenex.xmediator.mediation.applovin.internal.c.a_2.a(this.appLovinAd); case 2: return ((com.drabenex.xmediator.mediation.applovin.internal.c.b) null).c(this.appLovinAd); case 3: return ((com.drabenex.xmediator.mediation.applovin.internal.c.b) null).b(this.appLovinAd); case 4: return ((com.drabenex.xmediator.mediation.applovin.internal.c.b) null).a(this.appLovinAd); case 5: return com.drabenex.xmediator.mediation.applovin.internal.e.a_2.a(this.appLovinAd); case 6: return ((com.drabenex.xmediator.mediation.applovin.internal.e.b) null).a(this.appLovinAd); case 7: return ((com.drabenex.xmediator.mediation.applovin.internal.e.b) null).c(this.appLovinAd); case 8: return ((com.drabenex.xmediator.mediation.applovin.internal.e.b) null).b(this.appLovinAd); default: return com.drabenex.xmediator.mediation.applovin.internal.e.c.a(this.appLovinAd); } } public final int kind;
public final AppLovinAd appLovinAd;}
