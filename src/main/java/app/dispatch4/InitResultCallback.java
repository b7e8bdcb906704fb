/*
 * Turns a captured initializer and callback into a one-argument function that forwards its
 * argument to the static a_2.a overload picked by the id.
 */
package app.dispatch4;

import com.drabenex.xmediator.core.api.entities.InitResult;
import com.drabenex.xmediator.core.api.entities.MediationResult;
import com.drabenex.xmediator.core.domain.initialization.a_2;

import kotlin.jvm.functions.Function1;

public final class InitResultCallback implements Function1 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int classId;
    public final a_2 initializer;
    public final Function1 callback;

    public InitResultCallback(a_2 initializer, Function1 callback, int classId) {
        this.classId = classId;
        this.initializer = initializer;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-zero id casts the argument to MediationResult and id 0 casts it to InitResult; an
        // argument of the other type throws ClassCastException.
        if (this.classId != 0) {
            return a_2.a(this.initializer, this.callback, (MediationResult) obj);
        }
        return a_2.a(this.initializer, this.callback, (InitResult) obj);
    }
}
