/*
 * Wraps a g object so a call on it can run later as a Function0; id 0 hands it to c.a from the
 * session package, and any other id to the datastore package's c.a, which is a different class
 * with the same short name.
 */
package app.mirovex;

import com.drabenex.xmediator.core.domain.segmentation.session.c;
import com.drabenex.xmediator.core.domain.segmentation.stats.g;

import kotlin.jvm.functions.Function0;

public final class SegmentationStatsAction implements Function0 {
    // Selects which body invoke() runs
    public final int id;
    public final g stats;

    public SegmentationStatsAction(g stats, int i) {
        this.id = i;
        this.stats = stats;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return c.a(this.stats);
            default:
                return com.drabenex.xmediator.core.domain.segmentation.stats.repository.datastore.c.a(this.stats);
        }
    }
}
