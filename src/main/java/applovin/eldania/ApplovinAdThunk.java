/*
 * Pairs an H instance with a MaxAd and defers passing both, wrapper first, to H.b until invoke
 * runs.
 */
package applovin.eldania;

import com.applovin.mediation.MaxAd;
import com.drabenex.xmediator.mediation.applovin.internal.H;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 calls b on H.b; any other kind calls a there.
 */
public final class ApplovinAdThunk implements Function0 { public ApplovinAdThunk(H wrapper, MaxAd ad, int kind) { this.kind = kind; this.applovinInternal = wrapper; this.maxAd = ad; } @Override public final Object invoke() { switch (kind) { case 0: return ((H.b) null).b(this.applovinInternal, this.maxAd); default: return ((H.b) null).a(this.applovinInternal, this.maxAd); } } public final int kind;
public final H applovinInternal;
public final MaxAd maxAd;}
