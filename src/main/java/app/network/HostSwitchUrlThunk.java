/*
 * Defers a call that takes an IOException and an OkHttp HttpUrl, both captured at construction,
 * and returns the callee's result from invoke.
 */
package app.network;

import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.j_2;
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.j_2$a;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

import okhttp3.HttpUrl;

public final class HostSwitchUrlThunk implements Function0 {
    public final int caseIndex;
    public final IOException error;
    public final HttpUrl url;

    public HostSwitchUrlThunk(IOException error, HttpUrl url, int caseIndex) {
        this.caseIndex = caseIndex;
        this.error = error;
        this.url = url;
    }

    @Override
    public final Object invoke() {
        // caseIndex 0 uses j_2.b; any other value uses the nested j_2$a.a. The error is passed
        // before the url in both.
        switch (caseIndex) {
            case 0:
                return j_2.b(error, url);
            default:
                return j_2$a.a(error, url);
        }
    }
}
