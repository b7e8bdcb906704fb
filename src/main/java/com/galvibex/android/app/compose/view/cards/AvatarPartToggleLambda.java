/*
 * Adapts a two-argument toggle callback to a one-argument callback over AvatarPart, with classId
 * fixing the Boolean passed as the second argument.
 */
package com.galvibex.android.app.compose.view.cards;

import com.galvibex.android.app.model.AvatarPart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvatarPartToggleLambda implements Function1 {
    // Cases 0 and 2 pass true, the others false.
    public final int classId;
    /**
     * Receives the part and either Boolean.TRUE or Boolean.FALSE; its return value is discarded
     * and invoke returns Unit in every branch.
     */
    public final Function2 onToggle;

    public AvatarPartToggleLambda(int classId, Function2 onToggle) {
        this.classId = classId;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object partArg) {
        // The argument must be an AvatarPart or null; any other type throws ClassCastException
        // before onToggle runs. Example: classId 3 falls to default, so onToggle gets the part and
        // false.
        AvatarPart part = (AvatarPart) partArg;
        switch (this.classId) {
            case 0:
                this.onToggle.invoke(part, Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.onToggle.invoke(part, Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.onToggle.invoke(part, Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.onToggle.invoke(part, Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
