/*
 * Deferred provider used as a Kotlin Function0: invoke passes the held api object to d.a when kind
 * is 0 and to d.b for any other kind, returning that call's result.
 */
package mediation;

import com.drabenex.xmediator.core.infrastructure.api.d;

import kotlin.jvm.functions.Function0;

public final class ConfigFactory implements Function0 {
    public final d api;
    public final int kind;

    public ConfigFactory(d api, int i) {
        this.kind = i;
        this.api = api;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return d.a(this.api);
            default:
                return d.b(this.api);
        }
    }
}
