/*
 * Bridges dialog button clicks to the A/B test dialog helper. It carries a Kotlin action that the
 * helper receives together with the dialog and the index of the clicked button.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.view;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ABTestDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final Function0 action;

    public ABTestDialogClickListener(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Variant 0 wires the positive-button handler and any other value the negative one, so a
        // listener built with the wrong number runs the opposite handler without error.
        switch (this.variant) {
            case 0:
                ABTestDialogHelper.onPositiveClick(this.action, dialogInterface, which);
                return;
            default:
                ABTestDialogHelper.onNegativeClick(this.action, dialogInterface, which);
                return;
        }
    }
}
