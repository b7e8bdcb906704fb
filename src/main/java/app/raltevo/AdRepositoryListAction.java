/*
 * Defers a call on h with the stored list and h instance, list first; id 0 runs h.b(list, owner)
 * and any other id h.a(list, owner). The raw List is handed over as given, and this class neither
 * reads nor changes it.
 */
package app.raltevo;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class AdRepositoryListAction implements Function0 {
    // Selects which body invoke() runs
    public final int id;
    public final List list;
    public final com.drabenex.xmediator.core.domain.adprovider.adrepository.h owner;

    public AdRepositoryListAction(List list, com.drabenex.xmediator.core.domain.adprovider.adrepository.h owner, int i) {
        this.id = i;
        this.list = list;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return com.drabenex.xmediator.core.domain.adprovider.adrepository.h.b(this.list, this.owner);
            default:
                return com.drabenex.xmediator.core.domain.adprovider.adrepository.h.a(this.list, this.owner);
        }
    }
}
