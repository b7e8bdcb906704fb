/*
 * Holds a Long and a String and, on invoke, passes both to b.a when kind is 0 or to g.a for any
 * other kind, returning that call's result.
 */
package obrivia;

import com.drabenex.xmediator.core.infrastructure.api.cache.b;
import com.drabenex.xmediator.core.infrastructure.api.interceptors.g;

import kotlin.jvm.functions.Function0;

public final class LongStringFunction implements Function0 {
    public final int kind;
    /**
     * Boxed, so null can be stored here; this class passes it on as is and never unboxes it
     * itself.
     */
    public final Long longValue;
    public final String stringValue;

    public LongStringFunction(Long l, String str, int i) {
        this.kind = i;
        this.longValue = l;
        this.stringValue = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return b.a(this.longValue, this.stringValue);
            default:
                return g.a(this.longValue, this.stringValue);
        }
    }
}
