/*
 * Defers one of five calls on d, each given the stored result and d instance and chosen by id, and
 * returns that call's result. Two constructors exist: the two-argument one takes the repository
 * first and always sets id 4, while the three-argument one takes the result first plus an explicit
 * id.
 */
package app.raltevo;

import kotlin.jvm.functions.Function0;

public final class AdRepositoryResultAction implements Function0 {
    // Selects which body invoke() runs
    public final int id;
    public final com.drabenex.xmediator.core.domain.adprovider.adrepository.d repository;
    public final com.drabenex.xmediator.core.domain.waterfall.entities.result.d result;

    public AdRepositoryResultAction(com.drabenex.xmediator.core.domain.adprovider.adrepository.d repository,
            com.drabenex.xmediator.core.domain.waterfall.entities.result.d result) {
        // Fixing 4 sends this instance to the default branch, the only one that passes the
        // repository before the result.
        this.id = 4;
        this.result = result;
        this.repository = repository;
    }

    public AdRepositoryResultAction(com.drabenex.xmediator.core.domain.waterfall.entities.result.d result,
            com.drabenex.xmediator.core.domain.adprovider.adrepository.d repository, int i) {
        this.id = i;
        this.result = result;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Ids 0 to 3 pass result then repository; case 2 and the default both call d.a,
                // but with the arguments swapped, so they resolve to different overloads.
                return com.drabenex.xmediator.core.domain.adprovider.adrepository.d.c(this.result, this.repository);
            case 1:
                return com.drabenex.xmediator.core.domain.adprovider.adrepository.d.d(this.result, this.repository);
            case 2:
                return com.drabenex.xmediator.core.domain.adprovider.adrepository.d.a(this.result, this.repository);
            case 3:
                return com.drabenex.xmediator.core.domain.adprovider.adrepository.d.b(this.result, this.repository);
            // Reached by id 4 and by any explicit id outside 0 to 3, including negatives.
            default:
                return com.drabenex.xmediator.core.domain.adprovider.adrepository.d.a(this.repository, this.result);
        }
    }
}
