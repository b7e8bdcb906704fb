/*
 * Stores a string with a p payload and, when invoked, forwards the pair to a static a method on
 * either H or P.
 */
package applovin.eldania;

import com.drabenex.xmediator.mediation.applovin.internal.H;
import com.drabenex.xmediator.mediation.applovin.internal.P;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 uses H.a and any other kind uses P.a; both receive the text first and the payload second.
 */
public final class ApplovinStringThunk implements Function0 { public ApplovinStringThunk(String s, com.drabenex.xmediator.mediation.applovin.internal.p payload, int kind) { this.kind = kind; this.text = s; this.payload = payload; } @Override public final Object invoke() { switch (kind) { case 0: return H.a(this.text, this.payload); default: return P.a(this.text, this.payload); } } public final int kind;
public final String text;
public final com.drabenex.xmediator.mediation.applovin.internal.p payload;}
