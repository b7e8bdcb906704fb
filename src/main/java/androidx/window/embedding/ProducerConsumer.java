/*
 * Adapts a callback-style Consumer to a coroutine ProducerScope: each accept() passes the stored
 * scope and the received value to a static helper of the matching controller's listener class.
 */
package androidx.window.embedding;

import androidx.core.util.Consumer;

import java.util.List;

import kotlinx.coroutines.channels.ProducerScope;

/** Consumer that hands each received value to a producer scope, chosen by {@code caseId}. */
public final class ProducerConsumer implements Consumer {
    public final int caseId;
    public final ProducerScope scope;

    public ProducerConsumer(ProducerScope producerScope, int i) {
        this.caseId = i;
        this.scope = producerScope;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // Case 0 expects an EmbeddedActivityWindowInfo, case 1 an OverlayInfo and any other caseId
        // a List. The value is cast before the call, so a wrong type throws ClassCastException
        // here.
        switch (this.caseId) {
            case 0:
                ActivityEmbeddingController$embeddedActivityWindowInfo$1.c(this.scope, (EmbeddedActivityWindowInfo) obj);
                return;
            case 1:
                OverlayController$overlayInfo$1.a(this.scope, (OverlayInfo) obj);
                return;
            default:
                SplitController$splitInfoList$1.c(this.scope, (List) obj);
                return;
        }
    }
}
