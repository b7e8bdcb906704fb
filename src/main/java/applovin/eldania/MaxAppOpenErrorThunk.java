/*
 * Pairs a v instance with a MaxError and defers passing both, wrapper first, to a method on v.a_2.
 */
package applovin.eldania;

import com.applovin.mediation.MaxError;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 goes to v.a_2.b and every other kind goes to v.a_2.a, which is the reverse of the letter
 * order used for the MaxAd pair.
 */
public final class MaxAppOpenErrorThunk implements Function0 { public MaxAppOpenErrorThunk(com.drabenex.xmediator.mediation.applovin.internal.v wrapper, MaxError e, int kind) { this.kind = kind; this.appOpenWrapper = wrapper; this.maxError = e; } @Override public final Object invoke() { switch (kind) { case 0: return com.drabenex.xmediator.mediation.applovin.internal.v.a_2.b(this.appOpenWrapper, this.maxError); default: return com.drabenex.xmediator.mediation.applovin.internal.v.a_2.a(this.appOpenWrapper, this.maxError); } } public final int kind;
public final com.drabenex.xmediator.mediation.applovin.internal.v appOpenWrapper;
public final MaxError maxError;}
