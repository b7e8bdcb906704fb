/*
 * Routes a WebView ValueCallback result to one of five static handlers: onReceiveValue casts the
 * incoming value and the stored target to the types the selected case needs and passes both on.
 */
package androidx.webkit.internal;

import android.webkit.ValueCallback;

import androidx.webkit.PrerenderOperationCallback;

/** ValueCallback that forwards the received value to one of several handlers, chosen by {@code caseId}. */
public final class ValueCallbackDispatcher implements ValueCallback {
    public final int caseId;
    public final Object target;

    public ValueCallbackDispatcher(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        // Cases 0 and 2 expect a Void value, cases 1 and 3 a Throwable, and every other caseId a
        // String. A value of another type fails with ClassCastException, while null passes any of
        // these casts.
        switch (this.caseId) {
            case 0:
                WebViewProviderAdapter.c((PrerenderOperationCallback) this.target, (Void) obj);
                return;
            case 1:
                WebViewProviderAdapter.a((PrerenderOperationCallback) this.target, (Throwable) obj);
                return;
            case 2:
                WebViewProviderAdapter.b((PrerenderOperationCallback) this.target, (Void) obj);
                return;
            case 3:
                WebViewProviderAdapter.d((PrerenderOperationCallback) this.target, (Throwable) obj);
                return;
            default:
                // Reached by any caseId outside 0 to 3; here the target must be of type b, not a
                // PrerenderOperationCallback.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.b.a(
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.b) this.target,
                        (String) obj);
                return;
        }
    }
}
