/*
 * Keeps one applovin.a_2 adapter and, on invoke, passes it either to internal.a_2.a or to one of
 * two methods on n.
 */
package applovin.eldania;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 goes to internal.a_2.a, kind 1 goes to n.c, and every other value goes to n.b.
 */
public final class ApplovinNetworkThunk implements Function0 { public ApplovinNetworkThunk(com.drabenex.xmediator.mediation.applovin.a_2 adapter, int kind) { this.kind = kind; this.applovinAdapter = adapter; } @Override public final Object invoke() { switch (kind) { case 0: return com.drabenex.xmediator.mediation.applovin.internal.a_2.a(this.applovinAdapter); case 1: return com.drabenex.xmediator.mediation.applovin.internal.n.c(this.applovinAdapter); default: return com.drabenex.xmediator.mediation.applovin.internal.n.b(this.applovinAdapter); } } public final int kind;
public final com.drabenex.xmediator.mediation.applovin.a_2 applovinAdapter;}
