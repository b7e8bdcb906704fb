/*
 * Pairs a P instance with a MaxError and defers handing both, wrapper first, to a method on P.b.
 */
package applovin.eldania;

import com.applovin.mediation.MaxError;
import com.drabenex.xmediator.mediation.applovin.internal.P;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 calls b; any other kind calls a.
 */
public final class MaxRewardedErrorThunk implements Function0 { public MaxRewardedErrorThunk(P wrapper, MaxError e, int kind) { this.kind = kind; this.rewardedWrapper = wrapper; this.maxError = e; } @Override public final Object invoke() { switch (kind) { case 0: return ((P.b) null).b(this.rewardedWrapper, this.maxError); default: return ((P.b) null).a(this.rewardedWrapper, this.maxError); } } public final int kind;
public final P rewardedWrapper;
public final MaxError maxError;}
