/*
 * Defers one of seven calls that take only the stored P instance, with kind fixed at construction.
 */
package applovin.eldania;

import com.drabenex.xmediator.mediation.applovin.internal.P;

import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 to 2 call a, b and c on P; kinds 3 to 5 call c, d and a on P.b; any other value calls b
 * there.
 */
public final class MaxRewardedThunk implements Function0 { public MaxRewardedThunk(P wrapper, int kind) { this.kind = kind; this.rewardedWrapper = wrapper; } @Override public final Object invoke() { switch (kind) { case 0: return P.a(this.rewardedWrapper); case 1: return P.b(this.rewardedWrapper); case 2: return P.c(this.rewardedWrapper); case 3: return ((P.b) null).c(this.rewardedWrapper); case 4: return ((P.b) null).d(this.rewardedWrapper); case 5: return ((P.b) null).a(this.rewardedWrapper); default: return ((P.b) null).b(this.rewardedWrapper); } } public final int kind;
public final P rewardedWrapper;}
