/*
 * Holds one result.c.a_2 value and defers passing it to either adprovider.waterfall.q or
 * waterfall.actions.C, with kind choosing which.
 */
package waterfall.eldania;

import com.drabenex.xmediator.core.domain.adprovider.waterfall.q;
import com.drabenex.xmediator.core.domain.waterfall.actions.C;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 calls q.c; any other kind calls C.b.
 */
public final class WaterfallActionThunk implements Function0 { public WaterfallActionThunk(com.drabenex.xmediator.core.domain.waterfall.entities.result.c.a_2 failure, int kind) { this.kind = kind; this.action = failure; } @Override public final Object invoke() { switch (kind) { case 0: return q.c(this.action); default: return C.b(this.action); } } public final int kind;
public final com.drabenex.xmediator.core.domain.waterfall.entities.result.c.a_2 action;}
