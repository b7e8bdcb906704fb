/*
 * Defers one argument-free static call, chosen by the id fixed at construction, to a helper in the
 * repository, utils, session-stats database, logging configuration, waterfall or mediation
 * packages, returning that call's result. Ids 0 through 27 each map to exactly one call; 28 and
 * every other value, including negatives, return Unit.INSTANCE without calling anything. The
 * instance holds no other state, so a given id always makes the same call.
 */
package app.raltevo;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.j_2;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.k_2;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.m;
import com.drabenex.xmediator.core.domain.adprovider.waterfall.y;
import com.drabenex.xmediator.core.domain.segmentation.stats.repository.room.SessionStatsDatabase$d;
import com.drabenex.xmediator.core.utils.logging.config.LoggersConfiguration;
import com.drabenex.xmediator.mediation.applovin.internal.n;
import com.drabenex.xmediator.mediation.applovin.max.MaxDebuggerUtilsKt;

import io.ktor.util.AttributesJvmKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConstantCallAction implements Function0 {
    // Selects which body invoke() runs
    public final int id;

    /**
     * No range check is made; an id outside 0 to 27 is accepted here and yields Unit when invoked.
     */
    public ConstantCallAction(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Each case returns its helper's result directly, so the runtime type of what
                // invoke() returns depends on the id.
                return j_2.d();
            case 1:
                return k_2.a();
            case 2:
                return k_2.b();
            case 3:
                return m.d();
            case 4:
                return com.drabenex.xmediator.core.domain.segmentation.stats.repository.datastore.d.a();
            case 5:
                return com.drabenex.xmediator.core.utils.a_2.a();
            case 6:
                return com.drabenex.xmediator.core.utils.a_2.b();
            case 7:
                return com.drabenex.xmediator.core.utils.c.c();
            case 8:
                return com.drabenex.xmediator.core.utils.c.b();
            case 9:
                return com.drabenex.xmediator.core.utils.c.a();
            case 10:
                return com.drabenex.xmediator.core.utils.e.a();
            case 11:
                return SessionStatsDatabase$d.c();
            case 12:
                return SessionStatsDatabase$d.b();
            case 13:
                return SessionStatsDatabase$d.a();
            case 14:
                return LoggersConfiguration.a();
            case 15:
                // Written in full because j_2 is already imported from the adrepository package;
                // case 0 and cases 15 to 21 therefore reach two different classes.
                return com.drabenex.xmediator.core.domain.adprovider.waterfall.j_2.b();
            case 16:
                return com.drabenex.xmediator.core.domain.adprovider.waterfall.j_2.c();
            case 17:
                return com.drabenex.xmediator.core.domain.adprovider.waterfall.j_2.d();
            case 18:
                return com.drabenex.xmediator.core.domain.adprovider.waterfall.j_2.e();
            case 19:
                return com.drabenex.xmediator.core.domain.adprovider.waterfall.j_2.f();
            case 20:
                return com.drabenex.xmediator.core.domain.adprovider.waterfall.j_2.g();
            case 21:
                return com.drabenex.xmediator.core.domain.adprovider.waterfall.j_2.a();
            case 22:
                return y.a();
            case 23:
                // This n is the one imported from the mediation internal package.
                return n.a();
            case 24:
                return n.b();
            case 25:
                return MaxDebuggerUtilsKt.b();
            case 26:
                return MaxDebuggerUtilsKt.a();
            case 27:
                // Calls ktor's Attributes factory with concurrent set to true, producing a new
                // container on each invocation.
                return AttributesJvmKt.Attributes(true);
            // Case 28 and the default both return Unit, so id 28 behaves exactly like any unmapped
            // id.
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
