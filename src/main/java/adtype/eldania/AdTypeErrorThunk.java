/*
 * Holds an ad type and an exception so that a later invoke call forwards both to a_2, with kind
 * choosing which method runs.
 */
package adtype.eldania;

import com.drabenex.xmediator.core.domain.segmentation.stats.repository.room.a_2;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 calls a_2.b with the type and then the exception; any other value, including negatives,
 * calls a_2.a.
 */
public final class AdTypeErrorThunk implements Function0 { public AdTypeErrorThunk(AdType type, Exception e, int kind) { this.kind = kind; this.adType = type; this.error = e; } @Override public final Object invoke() { switch (kind) { case 0: return a_2.b(this.adType, this.error); default: return a_2.a(this.adType, this.error); } } public final int kind;
public final AdType adType;
public final Exception error;}
