/*
 * Wraps one captured string in a no-argument call to one of nine static methods across four
 * classes. The id chooses the method, and its result is returned unchanged.
 */
package app.dispatch4;

import com.drabenex.xmediator.core.domain.initialization.g;
import com.drabenex.xmediator.core.domain.initialization.r;
import com.drabenex.xmediator.core.infrastructure.datastore.n;
import com.drabenex.xmediator.core.infrastructure.errortracking.appexit.infrastructure.f;

import kotlin.jvm.functions.Function0;

public final class StoreAccessTask implements Function0 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int classId;
    public final String value;

    public StoreAccessTask(String value, int classId) {
        this.classId = classId;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 2 go to g, id 3 to r, and ids 4 to 7 to n. Any other id, including negatives,
        // goes to f.a, so id 6, for example, returns n.d(value).
        switch (this.classId) {
            case 0:
                return g.b(this.value);
            case 1:
                return g.c(this.value);
            case 2:
                return g.a(this.value);
            case 3:
                return r.a(this.value);
            case 4:
                return n.b(this.value);
            case 5:
                return n.c(this.value);
            case 6:
                return n.d(this.value);
            case 7:
                return n.a(this.value);
            default:
                return f.a(this.value);
        }
    }
}
