/*
 * Lets an object of type e act as a ToLongFunction by returning its a() value.
 */
package clarity.mapping;

import com.microsoft.clarity.d.e;

import java.util.function.ToLongFunction;

public final class ClarityLongExtractor implements ToLongFunction {
    @Override
    public final long applyAsLong(Object obj) {
        // An argument that is not an e throws ClassCastException here.
        return ((e) obj).a();
    }
}
