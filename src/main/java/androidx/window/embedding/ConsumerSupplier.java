/*
 * Holds a controller and a consumer so that a later invoke() can hand both to a static helper tied
 * to the matching controller and return that helper's result.
 */
package androidx.window.embedding;

import androidx.core.util.Consumer;

import kotlin.jvm.functions.Function0;

/** Function that unregisters a consumer from one of several controllers, chosen by {@code caseId}. */
public final class ConsumerSupplier implements Function0 {
    public final int caseId;
    public final Object controller;
    /**
     * Declared as a Consumer but cast to ProducerConsumer in every branch, so any other Consumer
     * implementation fails with ClassCastException on invoke().
     */
    public final Consumer consumer;

    public ConsumerSupplier(Object obj, Consumer consumer, int i) {
        this.caseId = i;
        this.controller = obj;
        this.consumer = consumer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case 0 expects an ActivityEmbeddingController, case 1 an OverlayController, and any
        // other value a SplitController.
        switch (this.caseId) {
            case 0:
                return ActivityEmbeddingController$embeddedActivityWindowInfo$1.a((ActivityEmbeddingController) this.controller, (ProducerConsumer) this.consumer);
            case 1:
                return OverlayController$overlayInfo$1.c((OverlayController) this.controller, (ProducerConsumer) this.consumer);
            default:
                return SplitController$splitInfoList$1.a((SplitController) this.controller, (ProducerConsumer) this.consumer);
        }
    }
}
