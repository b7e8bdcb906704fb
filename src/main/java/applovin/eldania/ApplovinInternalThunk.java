/*
 * Defers one of five calls that take only the stored H instance, with kind choosing the target.
 */
package applovin.eldania;

import com.drabenex.xmediator.mediation.applovin.internal.H;

import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 and 1 call H.b and H.a; kinds 2 and 3 call a and c on H.b; any other value calls b
 * there.
 */
public final class ApplovinInternalThunk implements Function0 { public ApplovinInternalThunk(H wrapper, int kind) { this.kind = kind; this.applovinInternal = wrapper; } @Override public final Object invoke() { switch (kind) { case 0: return H.b(this.applovinInternal); case 1: return H.a(this.applovinInternal); case 2: return ((H.b) null).a(this.applovinInternal); case 3: return ((H.b) null).c(this.applovinInternal); default: return ((H.b) null).b(this.applovinInternal); } } public final int kind;
public final H applovinInternal;}
