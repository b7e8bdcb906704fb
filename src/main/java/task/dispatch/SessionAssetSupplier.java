/*
 * Defers a single static call on Y until get is invoked, passing the semaphore, uploader,
 * metadata, asset and session captured at construction. This lets the call run wherever a
 * java.util.function.Supplier is accepted, such as CompletableFuture.supplyAsync.
 */
package task.dispatch;

import com.microsoft.clarity.g.Y;
import com.microsoft.clarity.models.SessionMetadata;
import com.microsoft.clarity.models.repositories.RepositoryAsset;
import com.microsoft.clarity.n.f;

import java.util.concurrent.Semaphore;
import java.util.function.Supplier;

public final class SessionAssetSupplier implements Supplier {
    public final Semaphore semaphore;
    public final com.microsoft.clarity.n.b uploader;
    public final SessionMetadata metadata;
    public final RepositoryAsset asset;
    public final Y session;

    public SessionAssetSupplier(Semaphore semaphore, f uploader, SessionMetadata metadata, RepositoryAsset asset, Y session) {
        this.semaphore=semaphore;
        this.uploader=uploader;
        this.metadata=metadata;
        this.asset=asset;
        this.session=session;
    }

    @Override
    public final Object get() {
        // Every get repeats the same call with the same five arguments, and the supplier itself
        // holds no result between calls.
        return Y.a(semaphore, uploader, metadata, asset, session);
    }

}
