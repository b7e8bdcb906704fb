/*
 * Stateless cancel listener that hands the cancelled dialog straight to the base view controller's
 * static a method.
 */
package app.draratix.dialogs;

import android.content.DialogInterface;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        DraraTixBaseViewController.a(dialogInterface);
    }
}
