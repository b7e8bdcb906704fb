/*
 * Forwards a dialog button click to one of two static rc handlers, along with the stored
 * geolocation permission callback and origin. The DialogInterface and the clicked button index are
 * passed through unchanged.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.rc;

public final class GeolocationDialogListener implements DialogInterface.OnClickListener {
    private final int kind;

    private final GeolocationPermissions.Callback callback;

    private final String origin;

    public GeolocationDialogListener(GeolocationPermissions.Callback callback, String origin, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 selects rc.a and every other kind selects rc.b; kind is final, so a given
        // instance always takes the same branch.
        switch (this.kind) {
            case 0:
                rc.a(this.callback, this.origin, dialogInterface, which);
                return;
            default:
                rc.b(this.callback, this.origin, dialogInterface, which);
                return;
        }
    }
}
