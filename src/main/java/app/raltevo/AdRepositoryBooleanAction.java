/*
 * Defers a call on d that takes an entry, a Boolean flag and a d instance, all fixed at
 * construction; id 0 calls d.b and any other id calls d.a, passing the three values in the same
 * order, and invoke() returns the helper's result as is.
 */
package app.raltevo;

import kotlin.jvm.functions.Function0;

public final class AdRepositoryBooleanAction implements Function0 {
    // Selects which body invoke() runs
    public final int id;
    public final com.drabenex.xmediator.core.domain.adprovider.adrepository.a_2.a_3 entry;
    /**
     * Boxed Boolean, so it may be null; this class passes it on without unboxing it.
     */
    public final Boolean flag;
    public final com.drabenex.xmediator.core.domain.adprovider.adrepository.d repository;

    public AdRepositoryBooleanAction(com.drabenex.xmediator.core.domain.adprovider.adrepository.a_2.a_3 entry, Boolean bool,
            com.drabenex.xmediator.core.domain.adprovider.adrepository.d repository, int i) {
        this.id = i;
        this.entry = entry;
        this.flag = bool;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return com.drabenex.xmediator.core.domain.adprovider.adrepository.d.b(this.entry, this.flag, this.repository);
            default:
                return com.drabenex.xmediator.core.domain.adprovider.adrepository.d.a(this.entry, this.flag, this.repository);
        }
    }
}
