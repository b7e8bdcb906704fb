package com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.view;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * Variant 0 is the positive-button handler and any other value the negative one. Both pass on the
 * same action, dialog and button index unchanged.
 */
public final class ABTestDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final Function0 action;

    public ABTestDialogClickListener(Function0 function0, int i) {
        this.variant = i;
        this.action = function0;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                ABTestDialogHelper.onPositiveClick(this.action, dialogInterface, i);
                return;
            default:
                ABTestDialogHelper.onNegativeClick(this.action, dialogInterface, i);
                return;
        }
    }
}
