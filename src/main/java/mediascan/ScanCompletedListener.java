/*
 * Forwards each finished media scan, both the scanned path and the Uri the scanner reports,
 * straight to y0.a with no other work.
 */
package mediascan;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.draratix.android.sdk.utility.y0;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        y0.a(str, uri);
    }
}
