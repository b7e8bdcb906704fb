/*
 * Holds a single MaxAd and, on invoke, hands it to one of four targets spread over H, P, v and w.
 */
package applovin.eldania;

import com.applovin.mediation.MaxAd;
import com.drabenex.xmediator.mediation.applovin.internal.H;
import com.drabenex.xmediator.mediation.applovin.internal.P;

import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 to 2 reach H.b, P.b and v.a_2 in turn; any other kind reaches w.b.
 */
public final class MaxAdThunk implements Function0 { public MaxAdThunk(MaxAd ad, int kind) { this.kind = kind; this.maxAd = ad; } @Override public final Object invoke() { switch (kind) { case 0: return ((H.b) null).a(this.maxAd); case 1: return ((P.b) null).a(this.maxAd); case 2: return com.drabenex.xmediator.mediation.applovin.internal.v.a_2.a(this.maxAd); default: return ((com.drabenex.xmediator.mediation.applovin.internal.w.b) null).a(this.maxAd); } } public final int kind;
public final MaxAd maxAd;}
