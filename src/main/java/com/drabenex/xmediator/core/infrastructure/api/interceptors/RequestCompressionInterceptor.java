package com.drabenex.xmediator.core.infrastructure.api.interceptors;

import com.drabenex.xmediator.core.utils.XMediatorToggles;
import com.drabenex.xmediator.core.utils.logging.Category;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * An [Interceptor] that compresses request bodies using GZIP.
 *
 * This interceptor checks if request body compression is enabled via [XMediatorToggles].
 * If enabled and if the request has a body and no "Content-Encoding" header, it compresses
 * the body using GZIP and sets the "Content-Encoding" header to "gzip".
 */
public final class RequestCompressionInterceptor implements Interceptor {

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        // When the toggle is off, the request goes out unchanged, with no wrapping and no header.
        if (!XMediatorToggles.INSTANCE.isRequestBodyCompressionEnabled()) {
            return chain.proceed(chain.request());
        }

        Request request = chain.request();
        RequestBody requestBody = request.body();

        // A request that already has Content-Encoding is left alone, so a body is never compressed
        // twice. Requests without a body pass through too.
        if (requestBody != null && request.headers().get("Content-Encoding") == null) {
        	final GzipRequestBody gzipRequestBody = new GzipRequestBody(requestBody);

            // The message is built in a lambda, so the content lengths are only read if the logger
            // evaluates it.
            XMediatorLogger.INSTANCE.info_brL6HTI(InterceptorLoggingCategoriesKt.getCompression(Category.Companion), () -> describeCompression(requestBody, gzipRequestBody));

            request = new Request.Builder(request)
                .header("Content-Encoding", "gzip")
                .method(request.method(), gzipRequestBody)
                .build();
        }

        return chain.proceed(request);
    }

    public static String describeCompression(RequestBody before, RequestBody after) {
        try {
            // The after value is always -1 because GzipRequestBody reports an unknown length, e.g.
            // "before 512 -> after -1".
            return "Request compressed: before " + before.contentLength() + " -> after " + after.contentLength();
        } catch (IOException e) {
            // sneakyThrow never returns; the throw only tells the compiler that this branch ends.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it, since the logging lambda cannot throw checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
