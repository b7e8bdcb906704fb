/*
 * Defers a call that takes only the stored internal.b instance, with kind choosing between two
 * methods.
 */
package applovin.eldania;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 calls the static b.b; any other value, not only 1, calls b.a.
 */
public final class BridgeThunk implements Function0 { public BridgeThunk(com.drabenex.xmediator.mediation.applovin.internal.b bridge, int kind) { this.kind = kind; this.applovinBridge = bridge; } @Override public final Object invoke() { switch (kind) { case 0: return com.drabenex.xmediator.mediation.applovin.internal.b.b(this.applovinBridge); default: return com.drabenex.xmediator.mediation.applovin.internal.b.a(this.applovinBridge); } } public final int kind;
public final com.drabenex.xmediator.mediation.applovin.internal.b applovinBridge;}
