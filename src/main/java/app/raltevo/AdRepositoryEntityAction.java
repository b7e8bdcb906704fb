/*
 * Defers a call with the one stored entity to one of four single-argument static helpers chosen by
 * id: 0 calls M.a, 1 calls N.a, 2 calls n.a, and any other value calls b$a.a. M and n are distinct
 * classes, since Java names are case-sensitive.
 */
package app.raltevo;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.M;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.N;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.n;
import com.drabenex.xmediator.core.domain.adprovider.waterfall.b$a;

import kotlin.jvm.functions.Function0;

public final class AdRepositoryEntityAction implements Function0 {
    // Selects which body invoke() runs
    public final int id;
    public final com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.c entity;

    public AdRepositoryEntityAction(com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.c entity, int i) {
        this.id = i;
        this.entity = entity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return M.a(this.entity);
            case 1:
                return N.a(this.entity);
            case 2:
                return n.a(this.entity);
            // Negative ids and every id above 2 end up here.
            default:
                return b$a.a(this.entity);
        }
    }
}
