package com.galvibex.android.app.common;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Which backend the app talks to. The code's API hosts stay as written; the system property
 * {@value #BACKEND_PROPERTY} (for example "http://127.0.0.1:8765/") sends the requests meant for
 * those hosts to another address instead, as a local backend needs.
 */
public final class Endpoints {

    public static final int ENVIRONMENT_PRODUCTION = 0;
    public static final int ENVIRONMENT_DEVELOPMENT = 1;

    public static int environment = ENVIRONMENT_PRODUCTION;

    public static final String BACKEND_PROPERTY = "app.backend.url";

    private Endpoints() {}

    /** The address set by {@value #BACKEND_PROPERTY}, or null when the code's hosts are used. */
    public static HttpUrl backendOverride() {
        String value = System.getProperty(BACKEND_PROPERTY);
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    static boolean isApiHost(String host) {
        return "api.arcade.example".equalsIgnoreCase(host) || "api-devel.arcade.example".equalsIgnoreCase(host);
    }

    /**
     * Sits after the app's own interceptors, so they still see the code's host; only the
     * connection goes to the address the setting names.
     */
    public static class BackendRedirect implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl target = backendOverride();
            if (target == null || !isApiHost(request.url().host())) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
