/*
 * Implements LazyValue by handing a captured Function0 to one of six UtilsLoggerInstance methods,
 * chosen by the id, on every call to get.
 */
package app.lazy;

import io.bidmachine.utils.lazy.LazyValue;
import io.bidmachine.utils.log.UtilsLoggerInstance;

import kotlin.jvm.functions.Function0;

public final class LazyLogValue implements LazyValue {
    // Selects which of the merged lambda bodies this instance runs.
    public final int classId;
    public final Function0 function;

    public LazyLogValue(Function0 function, int classId) {
        this.classId = classId;
        this.function = function;
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        // Ids 0 to 4 map to f, c, a, e and b in that order; every other id, including negatives,
        // maps to d.
        switch (this.classId) {
            case 0:
                return UtilsLoggerInstance.f(this.function);
            case 1:
                return UtilsLoggerInstance.c(this.function);
            case 2:
                return UtilsLoggerInstance.a(this.function);
            case 3:
                return UtilsLoggerInstance.e(this.function);
            case 4:
                return UtilsLoggerInstance.b(this.function);
            default:
                return UtilsLoggerInstance.d(this.function);
        }
    }
}
