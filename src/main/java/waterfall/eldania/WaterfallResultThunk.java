/*
 * Pairs a j_2 instance with a result.q value and defers passing both, processor first, to a static
 * method on j_2.
 */
package waterfall.eldania;

import com.drabenex.xmediator.core.domain.adprovider.waterfall.j_2;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.q;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 calls j_2.a; any other value calls j_2.b.
 */
public final class WaterfallResultThunk implements Function0 { public WaterfallResultThunk(j_2 processor, q result, int kind) { this.kind = kind; this.waterfall = processor; this.result = result; } @Override public final Object invoke() { switch (kind) { case 0: return j_2.a(this.waterfall, this.result); default: return j_2.b(this.waterfall, this.result); } } public final int kind;
public final j_2 waterfall;
public final q result;}
