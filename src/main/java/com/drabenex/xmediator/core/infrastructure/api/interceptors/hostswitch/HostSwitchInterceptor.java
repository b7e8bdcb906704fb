package com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * An [Interceptor] that dynamically changes the host of a request based on the [HostProvider] strategy.
 *
 * This interceptor rewrites the request's URL to use the host provided by the `hostProvider`.
 * If the rewritten URL cannot be parsed, the original request is used.
 * It then proceeds with the request and notifies the `hostProvider` of the outcome (success or failure)
 * via the `onResponse` and `onFailure` callbacks.
 *
 * @property hostProvider The [HostProvider] that determines which host to use for the request and
 *   handles the response outcome.
 */
public final class HostSwitchInterceptor implements Interceptor {

    @NotNull
    public final HostProvider hostProvider;

    public HostSwitchInterceptor(@NotNull HostProvider hostProvider) {
        this.hostProvider = hostProvider;
    }

    @NotNull
    @Override
    public Response intercept(final Chain chain) throws IOException {
        final Request request = chain.request();
        // The base URL is read on every request, so a host change in the provider applies to the
        // next call.
        final HttpUrl parsedHost = HttpUrl.Companion.parse(hostProvider.getSwitcher().getCurrentHost());
        // Only the host of the base URL is used; its scheme and port are dropped.
        final HttpUrl rewrittenUrl = parsedHost != null ? request.url().newBuilder().host(parsedHost.host()).build() : null;
        final Request newRequest = rewrittenUrl != null ?
                new Request.Builder(request).url(rewrittenUrl).build() : request;

        try {
            // onResponse runs for every response received, including error status codes.
            Response response = chain.proceed(newRequest);
            hostProvider.onResponse(response, newRequest.url());
            return response;
        } catch (IOException ioException) {
            hostProvider.onFailure(ioException, newRequest.url());
            throw ioException;
        }
    }
}
