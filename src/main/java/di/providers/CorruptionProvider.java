package di.providers;

import androidx.datastore.core.CorruptionException;

import com.drabenex.xmediator.core.di.b;

import kotlin.jvm.functions.Function0;

/** Function that builds one of two values from a corruption exception, chosen by {@code caseId}. */
public final class CorruptionProvider implements Function0 {
    public final int caseId;
    /**
     * Held by reference and passed to whichever helper the id picks. Id 0 uses b.b, and any other
     * id uses b.d.
     */
    public final CorruptionException exception;

    public CorruptionProvider(CorruptionException corruptionException, int i) {
        this.caseId = i;
        this.exception = corruptionException;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return b.b(this.exception);
            default:
                return b.d(this.exception);
        }
    }
}
