/*
 * Pairs a v instance with a MaxAd so that a later invoke passes both, wrapper first, to a method
 * on v.a_2.
 */
package applovin.eldania;

import com.applovin.mediation.MaxAd;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 calls v.a_2.a and any other kind calls v.a_2.b; the MaxError variant maps the letters the
 * other way round.
 */
public final class MaxAppOpenAdThunk implements Function0 { public MaxAppOpenAdThunk(com.drabenex.xmediator.mediation.applovin.internal.v wrapper, MaxAd ad, int kind) { this.kind = kind; this.appOpenWrapper = wrapper; this.maxAd = ad; } @Override public final Object invoke() { switch (kind) { case 0: return com.drabenex.xmediator.mediation.applovin.internal.v.a_2.a(this.appOpenWrapper, this.maxAd); default: return com.drabenex.xmediator.mediation.applovin.internal.v.a_2.b(this.appOpenWrapper, this.maxAd); } } public final int kind;
public final com.drabenex.xmediator.mediation.applovin.internal.v appOpenWrapper;
public final MaxAd maxAd;}
