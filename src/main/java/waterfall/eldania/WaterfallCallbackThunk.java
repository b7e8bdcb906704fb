/*
 * Pairs a q instance with another Function0 and, on invoke, passes both, runner first, to a static
 * method on q.
 */
package waterfall.eldania;

import com.drabenex.xmediator.core.domain.adprovider.waterfall.q;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 uses q.a; any other kind uses q.b.
 */
public final class WaterfallCallbackThunk implements Function0 { public WaterfallCallbackThunk(q runner, Function0 function, int kind) { this.kind = kind; this.waterfall = runner; this.callback = function; } @Override public final Object invoke() { switch (kind) { case 0: return q.a(this.waterfall, this.callback); default: return q.b(this.waterfall, this.callback); } } public final int kind;
public final q waterfall;
public final Function0 callback;}
