/*
 * Wraps a one-argument callback and a captured AvatarPart as a no-argument action that passes the
 * part to the callback when run.
 */
package com.galvibex.android.app.compose.view.cards;

import com.galvibex.android.app.model.AvatarPart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PartCallbackLambda implements Function0 {
    /**
     * All four branches make the same call, so the value chosen here does not change what invoke
     * does.
     */
    public final int classId;
    public final Function1 callback;
    public final AvatarPart part;

    public PartCallbackLambda(Function1 callback, AvatarPart part, int classId) {
        this.classId = classId;
        this.callback = callback;
        this.part = part;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The callback's return value is dropped and Unit is returned; if part is null,
                // the callback receives null.
                this.callback.invoke(this.part);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.part);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.part);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.part);
                return Unit.INSTANCE;
        }
    }
}
