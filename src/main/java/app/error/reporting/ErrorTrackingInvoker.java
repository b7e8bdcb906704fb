/*
 * Defers one static call that receives a stored Exception. Kind picks one of thirty methods: 0 to
 * 28 each pick a named method, and any other value picks the last. invoke returns that method's
 * result unchanged. Several target classes share a simple name, so the calls mix imports with
 * fully qualified names.
 */
package app.error.reporting;

import com.drabenex.xmediator.core.domain.adquality.infrastructure.service.b;
import com.drabenex.xmediator.core.domain.segmentation.purchases.repository.room.r;
import com.drabenex.xmediator.core.domain.segmentation.stats.repository.datastore.c;
import com.drabenex.xmediator.core.domain.segmentation.stats.repository.datastore.d;
import com.drabenex.xmediator.core.domain.tracking.batch.f;
import com.drabenex.xmediator.core.infrastructure.datastore.n;
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.action.h;
import com.drabenex.xmediator.core.infrastructure.errortracking.nativecrash.infrastructure.e;
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.MetaViaAdMobNetworkStatusProvider;
import com.weldedor.android.xmediator.core.debuggingsuite.testingtools.domain.TestingTool;

import kotlin.jvm.functions.Function0;

/** Shared lambda body over an exception; {@code kind} selects which call runs. */
public final class ErrorTrackingInvoker implements Function0 {

    /**
     * Handed as it is to the chosen method and never inspected or null-checked here.
     */
    public final Exception exception;
    public final int kind;

    /**
     * Takes kind first and the exception second, unlike PurchaseEventInvoker, which takes its
     * value first and kind last.
     */
    public ErrorTrackingInvoker(int kind, Exception exception) {
        this.kind = kind;
        this.exception = exception;
    }

    @Override
    public final Object invoke() {
        // Any value outside 0 to 28, including negatives, reaches the default branch.
        switch (this.kind) {
            case 0:
                return h.a(this.exception);
            case 1:
                return h.b(this.exception);
            case 2:
                // r here is the imported purchases.repository.room class; kinds 15 to 17 reach two
                // other classes also named r, so they spell those out in full.
                return r.a(this.exception);
            case 3:
                return r.d(this.exception);
            case 4:
                return r.b(this.exception);
            case 5:
                return r.c(this.exception);
            case 6:
                return e.a(this.exception);
            case 7:
                // Kinds 7 to 9 call the same class's methods in the order c, a, b, so kind number
                // and method letter do not line up.
                return MetaViaAdMobNetworkStatusProvider.c(this.exception);
            case 8:
                return MetaViaAdMobNetworkStatusProvider.a(this.exception);
            case 9:
                return MetaViaAdMobNetworkStatusProvider.b(this.exception);
            case 10:
                return TestingTool.FairBidTestingTool.a(this.exception);
            case 11:
                return TestingTool.GoogleTestingTool.a(this.exception);
            case 12:
                return TestingTool.GoogleTestingTool.b(this.exception);
            case 13:
                return TestingTool.LevelPlayTestingTool.a(this.exception);
            case 14:
                return TestingTool.MaxTestingTool.a(this.exception);
            case 15:
                return com.drabenex.xmediator.core.infrastructure.providers.r.a(this.exception);
            case 16:
                return com.drabenex.xmediator.core.infrastructure.repositories.r.a(this.exception);
            case 17:
                return com.drabenex.xmediator.core.infrastructure.repositories.r.b(this.exception);
            case 18:
                // c and d are the imported stats datastore classes; kind 28 names the
                // infrastructure datastore f in full because f is already imported from the
                // tracking batch package.
                return c.a(this.exception);
            case 19:
                return d.a(this.exception);
            case 20:
                return com.drabenex.xmediator.core.domain.segmentation.stats.repository.room.a_2.b(this.exception);
            case 21:
                // Kinds 20 to 22 call b, a and c of one a_2 class, again out of letter order, as
                // do kinds 26 and 27 with b before a.
                return com.drabenex.xmediator.core.domain.segmentation.stats.repository.room.a_2.a(this.exception);
            case 22:
                return com.drabenex.xmediator.core.domain.segmentation.stats.repository.room.a_2.c(this.exception);
            case 23:
                return com.drabenex.xmediator.mediation.applovin.internal.a_2.a(this.exception);
            case 24:
                return b.a(this.exception);
            case 25:
                return f.a(this.exception);
            case 26:
                return com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.a_2.b(this.exception);
            case 27:
                return com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.a_2.a(this.exception);
            case 28:
                return com.drabenex.xmediator.core.infrastructure.datastore.f.a(this.exception);
            default:
                // An unknown kind still calls the imported datastore n rather than failing.
                return n.a(this.exception);
        }
    }
}
