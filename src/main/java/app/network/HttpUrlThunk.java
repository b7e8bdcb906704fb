/*
 * Wraps a one-argument call on an OkHttp HttpUrl in a Function0: invoke returns j_2$a.a(url) for
 * caseIndex 0 and j_2$a.b(url) for any other value.
 */
package app.network;

import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.j_2$a;

import kotlin.jvm.functions.Function0;

import okhttp3.HttpUrl;

public final class HttpUrlThunk implements Function0 {
    public final int caseIndex;
    public final HttpUrl url;

    public HttpUrlThunk(HttpUrl url, int caseIndex) {
        this.caseIndex = caseIndex;
        this.url = url;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return j_2$a.a(url);
            default:
                return j_2$a.b(url);
        }
    }
}
