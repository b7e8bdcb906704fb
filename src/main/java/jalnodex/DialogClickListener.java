/*
 * Dialog button listener that hands a JavaScript dialog's JsResult, with the clicked dialog and
 * button index, to one of five static handlers picked by kind.
 */
package jalnodex;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.rc;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final JsResult result;

    /**
     * The constructor takes the result first and the kind second; both fields are final, so a
     * listener's kind and result never change after construction.
     */
    public DialogClickListener(JsResult jsResult, int i) {
        this.kind = i;
        this.result = jsResult;
    }

    /**
     * The button index from the dialog passes through untouched, so the chosen handler alone
     * decides what each button means for the JsResult.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kinds 0 and 1 go to com.draratix.android.sdk.webview.d, 2 and 3 to rc; any other value
        // ends in rc.a.
        switch (this.kind) {
            case 0:
                com.draratix.android.sdk.webview.d.a(this.result, dialogInterface, i);
                return;
            case 1:
                com.draratix.android.sdk.webview.d.b(this.result, dialogInterface, i);
                return;
            case 2:
                rc.b(this.result, dialogInterface, i);
                return;
            case 3:
                rc.c(this.result, dialogInterface, i);
                return;
            default:
                rc.a(this.result, dialogInterface, i);
                return;
        }
    }
}
