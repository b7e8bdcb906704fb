/*
 * Supplies one of eight values on demand, chosen only by the id. Id 0 calls f.a with the fixed key
 * "circuit_breaker", and the other ids make static calls with no arguments.
 */
package app.provider;

import com.drabenex.xmediator.core.domain.initialization.settings.d;
import com.drabenex.xmediator.core.infrastructure.datastore.f;
import com.drabenex.xmediator.core.infrastructure.datastore.n;

import kotlin.jvm.functions.Function0;

public final class ProviderTask implements Function0 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int classId;

    public ProviderTask(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 6 and the default branch both call b() on classes that share the simple name a_2, so
        // their full package names keep them apart.
        switch (this.classId) {
            case 0:
                return f.a("circuit_breaker");
            case 1:
                return n.b();
            case 2:
                return n.a();
            case 3:
                return d.b();
            case 4:
                return d.c();
            case 5:
                return d.d();
            case 6:
                return com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain.a_2.b();
            default:
                return com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.a_2.b();
        }
    }
}
