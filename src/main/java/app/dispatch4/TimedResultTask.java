/*
 * Holds two untyped objects and a long, and on invoke passes them to one of two static methods
 * chosen by the id, with the long last.
 */
package app.dispatch4;

import com.drabenex.xmediator.core.api.entities.NetworkInitResult;
import com.drabenex.xmediator.core.domain.initialization.r;
import com.drabenex.xmediator.core.infrastructure.errortracking.appexit.infrastructure.e;
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.a_2;

import kotlin.jvm.functions.Function0;

public final class TimedResultTask implements Function0 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int classId;
    /**
     * Typed only at invoke time: id 0 needs a NetworkInitResult here and an r in second, and other
     * ids need two errortracking a_2 objects. A mismatch throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final long time;

    /**
     * Takes the id and time before the two objects, which is not the order invoke passes them on.
     */
    public TimedResultTask(int classId, long time, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.time = time;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.classId != 0) {
            return e.a((a_2) this.first, (a_2) this.second, this.time);
        }
        return r.a((NetworkInitResult) this.first, (r) this.second, this.time);
    }
}
