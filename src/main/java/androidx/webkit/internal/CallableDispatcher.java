/*
 * Packs one of nine deferred calls into a single Callable: the constructor stores a target object
 * and a case number, and call() casts the target to the type that case expects and hands it to a
 * helper, returning that helper's result. The caller must pair each case number with a target of
 * the matching type. A mismatch is not caught at construction and shows up only as a
 * ClassCastException when call() runs.
 */
package androidx.webkit.internal;

import androidx.work.impl.utils.IdGenerator;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.inappmessaging.internal.CampaignCacheClient;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

/** Callable that forwards to one of several helpers, chosen by {@code caseId}. */
public final class CallableDispatcher implements Callable {
    /**
     * Numbers 0 to 7 pick a named helper, and every other value, negatives included, falls to the
     * default branch.
     */
    public final int caseId;
    /**
     * Held untyped so one class can serve all branches; its real type is fixed by caseId.
     */
    public final Object target;

    public CallableDispatcher(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.caseId) {
            case 0:
                return JavaScriptReplyProxyImpl.a((JsReplyProxyBoundaryInterface) this.target);
            case 1:
                return WebViewRenderProcessImpl.a((WebViewRendererBoundaryInterface) this.target);
            case 2:
                return IdGenerator.b((IdGenerator) this.target);
            case 3:
                return CrashlyticsCore.b((CrashlyticsCore) this.target);
            case 4:
                return CampaignCacheClient.a((CampaignCacheClient) this.target);
            case 5:
                return DisplayCallbacksImpl.e((TaskCompletionSource) this.target);
            case 6:
                return FirebaseInstallations.a((FirebaseInstallations) this.target);
            case 7:
                // Unlike the other branches, this one calls an instance method on the target
                // instead of a static helper.
                return ((ConfigStorageClient) this.target).read();
            default:
                return UnclosedAdDetector.b((UnclosedAdDetector) this.target);
        }
    }
}
