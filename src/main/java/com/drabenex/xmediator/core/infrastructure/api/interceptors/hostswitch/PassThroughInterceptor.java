/*
 * Forwards each request down the OkHttp chain untouched and returns whatever response comes back;
 * an IOException from proceed reaches the caller unhandled.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public final class PassThroughInterceptor implements Interceptor {

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        final Request request = chain.request();

        return chain.proceed(request);
    }

}
