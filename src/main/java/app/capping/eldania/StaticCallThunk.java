/*
 * Maps an integer kind to one of thirty no-argument static calls from capping, waterfall, consent
 * and API classes, and makes that call only when invoke runs, returning its result unchanged. The
 * instance holds nothing but kind, so one object always runs the same target, once per invoke.
 */
package app.capping.eldania;

import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.g;
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.h;
import com.drabenex.xmediator.core.domain.cmp.CMPProviderService;
import com.drabenex.xmediator.core.domain.waterfall.actions.C;
import com.drabenex.xmediator.core.domain.waterfall.actions.C$b;
import com.drabenex.xmediator.core.domain.waterfall.actions.m;
import com.drabenex.xmediator.mediation.levelplay.utils.LevelPlayConsentUtils;

import kotlin.jvm.functions.Function0;

// Deferred call to a no-argument static method; kind selects the target.

public final class StaticCallThunk implements Function0 {

    /**
     * Set once by the constructor; explicit cases cover 0 to 28, and no range check is made.
     */
    public final int kind;

    public StaticCallThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Case numbers are the only link between a caller's kind and its target, so inserting or
        // renumbering a case silently redirects every existing caller that passes that number.
        switch (kind) {
            case 0:
                // Kinds 8 to 11 reach the initializer and metrics subpackages under this same
                // capping infrastructure package.
                return com.drabenex.xmediator.core.domain.capping.infrastructure.e.d();
            case 1:
                return C.a();
            case 2:
                return C.c();
            case 3:
                return C.d();
            case 4:
                return C$b.a();
            case 5:
                return m.b();
            case 6:
                return m.a();
            case 7:
                return LevelPlayConsentUtils.c();
            case 8:
                return com.drabenex.xmediator.core.domain.capping.infrastructure.initializer.b.a();
            case 9:
                return com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.a_2.a();
            case 10:
                return g.a();
            case 11:
                return h.a();
            case 12:
                // Kinds 12 and 13 call two methods of instancecaching.d, and kinds 14 to 20 call
                // seven methods of instancecaching.e.
                return com.drabenex.xmediator.core.domain.waterfall.instancecaching.d.c();
            case 13:
                return com.drabenex.xmediator.core.domain.waterfall.instancecaching.d.b();
            case 14:
                return com.drabenex.xmediator.core.domain.waterfall.instancecaching.e.d();
            case 15:
                return com.drabenex.xmediator.core.domain.waterfall.instancecaching.e.b();
            case 16:
                return com.drabenex.xmediator.core.domain.waterfall.instancecaching.e.c();
            case 17:
                return com.drabenex.xmediator.core.domain.waterfall.instancecaching.e.e();
            case 18:
                return com.drabenex.xmediator.core.domain.waterfall.instancecaching.e.f();
            case 19:
                return com.drabenex.xmediator.core.domain.waterfall.instancecaching.e.g();
            case 20:
                return com.drabenex.xmediator.core.domain.waterfall.instancecaching.e.h();
            case 21:
                // Kinds 21 to 25 call five CMPProviderService methods, then 26 and 27 call two
                // methods of cmp.b.
                return CMPProviderService.d();

            case 22:
                return CMPProviderService.e();

            case 23:
                return CMPProviderService.b();

            case 24:
                return CMPProviderService.c();

            case 25:
                return CMPProviderService.a();

            case 26:
                return com.drabenex.xmediator.core.domain.cmp.b.a();

            case 27:
                return com.drabenex.xmediator.core.domain.cmp.b.b();

            case 28:
                return com.drabenex.xmediator.core.infrastructure.api.d.k();

            // Reached by kind 29 and by any value outside 0 to 28, so an out-of-range kind runs
            // api.d.b rather than failing.
            default:
                return com.drabenex.xmediator.core.infrastructure.api.d.b();


        }
    }
}
