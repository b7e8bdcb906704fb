/*
 * Adapts two event-viewer activity handlers to one Kotlin one-argument function, and the integer
 * passed at construction chooses which handler runs.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.presentation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventViewerCallback implements Function1 {
    public final int variant;
    public final EventViewerActivity activity;

    public EventViewerCallback(EventViewerActivity eventViewerActivity, int i) {
        this.variant = i;
        this.activity = eventViewerActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variant 0 treats the argument as a no-argument action and passes it to runAction. Any
        // other value casts the argument to ViewerEventUI for onEventSelected, so an argument of
        // the wrong type throws ClassCastException.
        switch (this.variant) {
            case 0:
                return EventViewerActivity.runAction(this.activity, (Function0) obj);
            default:
                return EventViewerActivity.onEventSelected(this.activity, (ViewerEventUI) obj);
        }
    }
}
