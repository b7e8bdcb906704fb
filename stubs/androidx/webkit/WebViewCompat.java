// Stand-in for androidx.webkit.WebViewCompat (androidx.webkit:webkit), which Maven Central does not
// serve here. Only the member the SDK calls: the package of the current WebView provider, read
// from the platform (API 26 and up), or null when it is unknown.
package androidx.webkit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

public final class WebViewCompat {

    private WebViewCompat() {
    }

    public static PackageInfo getCurrentWebViewPackage(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WebView.getCurrentWebViewPackage();
        }
        return null;
    }
}
