/*
 * Holds a single MaxError and, on invoke, forwards it to one of four targets on H, P, v and w.
 */
package applovin.eldania;

import com.applovin.mediation.MaxError;
import com.drabenex.xmediator.mediation.applovin.internal.H;
import com.drabenex.xmediator.mediation.applovin.internal.P;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 uses H.b, kind 1 uses P.b, kind 2 uses v.a_2.a, and every other value, such as 3 or -1,
 * uses w.b.
 */
public final class MaxErrorThunk implements Function0 { public MaxErrorThunk(MaxError error, int kind) { this.kind = kind; this.maxError = error; } @Override public final Object invoke() { switch (kind) { case 0: return ((H.b) null).a(this.maxError); case 1: return ((P.b) null).a(this.maxError); case 2: return com.drabenex.xmediator.mediation.applovin.internal.v.a_2.a(this.maxError); default: return ((com.drabenex.xmediator.mediation.applovin.internal.w.b) null).a(this.maxError); } } public final int kind;
public final MaxError maxError;}
