/*
 * Pairs a P instance with a MaxAd and defers passing both, wrapper first, to a method on P.b.
 */
package applovin.eldania;

import com.applovin.mediation.MaxAd;
import com.drabenex.xmediator.mediation.applovin.internal.P;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 calls b there; any other kind calls a.
 */
public final class MaxRewardedAdThunk implements Function0 { public MaxRewardedAdThunk(P wrapper, MaxAd ad, int kind) { this.kind = kind; this.rewardedWrapper = wrapper; this.maxAd = ad; } @Override public final Object invoke() { switch (kind) { case 0: return ((P.b) null).b(this.rewardedWrapper, this.maxAd); default: return ((P.b) null).a(this.rewardedWrapper, this.maxAd); } } public final int kind;
public final P rewardedWrapper;
public final MaxAd maxAd;}
