/*
 * Wraps one v instance and, on invoke, passes it to one of five static methods on v or v.a_2,
 * chosen by kind.
 */
package applovin.eldania;

import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 and 1 call v.b and v.a; kinds 2 and 3 call b and c on v.a_2; all other values call
 * v.a_2.a.
 */
public final class MaxAppOpenThunk implements Function0 { public MaxAppOpenThunk(com.drabenex.xmediator.mediation.applovin.internal.v wrapper, int kind) { this.kind = kind; this.appOpenWrapper = wrapper; } @Override public final Object invoke() { switch (kind) { case 0: return com.drabenex.xmediator.mediation.applovin.internal.v.b(this.appOpenWrapper); case 1: return com.drabenex.xmediator.mediation.applovin.internal.v.a(this.appOpenWrapper); case 2: return com.drabenex.xmediator.mediation.applovin.internal.v.a_2.b(this.appOpenWrapper); case 3: return com.drabenex.xmediator.mediation.applovin.internal.v.a_2.c(this.appOpenWrapper); default: return com.drabenex.xmediator.mediation.applovin.internal.v.a_2.a(this.appOpenWrapper); } } public final int kind;
public final com.drabenex.xmediator.mediation.applovin.internal.v appOpenWrapper;}
