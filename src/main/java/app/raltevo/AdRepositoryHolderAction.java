/*
 * Defers a call on h that takes an h instance and a Function0, both fixed at construction; id 0
 * runs h.b(owner, function) and any other id runs h.a(owner, function). The stored Function0 is
 * only passed on, never invoked by this class.
 */
package app.raltevo;

import kotlin.jvm.functions.Function0;

public final class AdRepositoryHolderAction implements Function0 {
    // Selects which body invoke() runs
    public final int id;
    public final com.drabenex.xmediator.core.domain.adprovider.adrepository.h owner;
    public final Function0 function;

    public AdRepositoryHolderAction(com.drabenex.xmediator.core.domain.adprovider.adrepository.h owner, Function0 function0, int i) {
        this.id = i;
        this.owner = owner;
        this.function = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return com.drabenex.xmediator.core.domain.adprovider.adrepository.h.b(this.owner, this.function);
            default:
                return com.drabenex.xmediator.core.domain.adprovider.adrepository.h.a(this.owner, this.function);
        }
    }
}
