/*
 * Holds one ad type and defers a call on a_2 until invoke runs, with kind choosing the method.
 */
package adtype.eldania;

import com.drabenex.xmediator.core.domain.segmentation.stats.repository.room.a_2;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 selects a_2.b; any other kind selects a_2.a.
 */
public final class AdTypeIndexThunk implements Function0 { public AdTypeIndexThunk(AdType type, int kind) { this.kind = kind; this.adType = type; } @Override public final Object invoke() { switch (kind) { case 0: return a_2.b(this.adType); default: return a_2.a(this.adType); } } public final int kind;
public final AdType adType;}
