package com.drabenex.xmediator.core.infrastructure.api.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * An [Interceptor] that adds a header to the request indicating the state of the settings.
 *
 * This interceptor is initialized with a boolean `settingsOk`. It adds a custom HTTP header,
 * "x3m-settings", to every outgoing request. The value of the header will be "ok" if
 * `settingsOk` is true, or "error" if it is false.
 *
 * @param settingsOk A flag indicating if the client settings are OK.
 */
public final class HeaderSettingsInterceptor implements Interceptor {

    /**
     * This is fixed at construction, so every request through this instance carries the same
     * value.
     */
    public final boolean settingsOk;

    public HeaderSettingsInterceptor(boolean settingsOk) {
        this.settingsOk = settingsOk;
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        // addHeader appends, so an x3m-settings header set earlier is kept and a second one is
        // added.
        final Request request = new Request.Builder(chain.request()).addHeader("x3m-settings", settingsOk ? "ok" : "error").build();

        return chain.proceed(request);
    }
}
