/*
 * Stores an H instance with a MaxError and, when invoked, hands the pair, wrapper first, to a
 * method on H.b.
 */
package applovin.eldania;

import com.applovin.mediation.MaxError;
import com.drabenex.xmediator.mediation.applovin.internal.H;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 routes to b; any other kind routes to a.
 */
public final class ApplovinErrorThunk implements Function0 { public ApplovinErrorThunk(H wrapper, MaxError e, int kind) { this.kind = kind; this.applovinInternal = wrapper; this.maxError = e; } @Override public final Object invoke() { switch (kind) { case 0: return ((H.b) null).b(this.applovinInternal, this.maxError); default: return ((H.b) null).a(this.applovinInternal, this.maxError); } } public final int kind;
public final H applovinInternal;
public final MaxError maxError;}
