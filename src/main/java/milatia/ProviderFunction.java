/*
 * Kotlin Function0 wrapper that, when invoked, applies one of four static operations to the held
 * core object: c.a, c.b or c.c for kinds 0 to 2, and the nested c.a.a for any other kind.
 */
package milatia;

import com.drabenex.xmediator.core.domain.core.c;

import kotlin.jvm.functions.Function0;

public final class ProviderFunction implements Function0 {
    public final int kind;
    public final c core;

    public ProviderFunction(c core, int i) {
        this.kind = i;
        this.core = core;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return c.a(this.core);
            case 1:
                return c.b(this.core);
            case 2:
                return c.c(this.core);
            default:
                return c.a.a(this.core);
        }
    }
}
