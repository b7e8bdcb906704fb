/*
 * Binds a controller and a kind so that each dialog click forwards the controller, the dialog and
 * the clicked value. Kind 0 sends them to the base view controller's static a method, and any
 * other kind sends them to w.a.
 */
package app.draratix.dialogs;

import android.content.DialogInterface;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;
import com.draratix.android.sdk.activity.w;

// Dialog click handler forwarding to the controller; kind selects the target.

    public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final DraraTixBaseViewController controller;
    public final int kind;

    public DialogClickListener(
            DraraTixBaseViewController controller,
            int kind
    ) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onClick(
            DialogInterface dialogInterface,
            int i
    ) {
        // The int is the button or item value Android passes to onClick, forwarded unchanged;
        // neither branch returns anything.
        switch (kind) {
            case 0:
                DraraTixBaseViewController.a(this.controller, dialogInterface, i);
                break;
            default:
                w.a(this.controller, dialogInterface, i);
                break;
        }
    }
}
