package com.drabenex.xmediator.core.infrastructure.api.interceptors;

import com.drabenex.xmediator.core.utils.HelperMethodsKt;
import com.drabenex.xmediator.core.utils.logging.Category;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import java.io.IOException;
import java.util.Iterator;

import kotlin.text.Charsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An [Interceptor] that provides detailed logging for HTTP response errors.
 *
 * This interceptor proceeds with the request and inspects the response. If the response
 * is not successful (i.e., `response.isSuccessful` is false), it extracts the response
 * body and attempts to parse it as JSON to create a structured error log.
 */
public final class ErrorResponseInterceptor implements Interceptor {

    /**
     * The interceptor holds no state, so this one instance serves every client.
     */
    @NotNull
    public static final ErrorResponseInterceptor INSTANCE = new ErrorResponseInterceptor();

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Any 2xx code returns here untouched, while 3xx, 4xx and 5xx responses are logged.
        if (response.isSuccessful()) return response;

        int responseCode = response.code();
        ResponseBody originalBody = response.body();
        // string() reads and consumes the body, so it cannot be handed on as it is.
        String bodyString = (originalBody != null) ? originalBody.string() : null;

        //Build new response with same status and same body before closing response
        Response.Builder builder = new Response.Builder(response);

        // The new body holds the decoded text re-encoded in the original media type's charset (UTF-8 if none),
        // so callers can still read it.
        if (originalBody != null && bodyString != null) {
            final MediaType mediaType = originalBody.contentType();
            final byte[] contentBytes = bodyString.getBytes(mediaType != null ? mediaType.charset(Charsets.UTF_8) : Charsets.UTF_8);
            builder.body(ResponseBody.Companion.create(mediaType, contentBytes));
        }

        Response finalResponse = builder.build();

        //Safe logging
        try {
            // A logging failure is swallowed and never replaces the response.
            logErrorBody(responseCode, bodyString);
        } catch (Exception ignored) {
        }

        if (originalBody != null) {
            // Closing here does not affect finalResponse, which carries the in-memory copy.
            originalBody.close();
        }

        return finalResponse;
    }

    public static String describeFailure(int responseCode, String body) {
        return "Request failed: code=" + responseCode + ", " + body;
    }

    public static void logErrorBody(int responseCode, String bodyString) {
        if (bodyString == null) {
            return;
        }

        // This stays "no data" when the body is not a JSON object.
        String result = "no data";
        try {
            StringBuilder message = new StringBuilder();
            JSONObject jsonObject = new JSONObject(bodyString);
            message.append("Error: [");
            for (final Iterator<String> iter = jsonObject.keys(); iter.hasNext(); ) {
                String key = iter.next();
                message.append(key + "=" + jsonObject.get(key));
                // Every pair gets a trailing comma, e.g. {"a":1,"b":"x"} logs "Error: [a=1,b=x,]".
                message.append(",");
            }

            message.append("]");
            result = message.toString();
        } catch (JSONException ignored) {
        }

        // result is reassigned above, so the lambda needs this effectively final copy.
        final String details = result;
        XMediatorLogger.INSTANCE.info_brL6HTI(com.drabenex.xmediator.core.utils.LoggingCategoriesKt.getApiRequest(Category.Companion), () -> describeFailure(responseCode, details));
    }
}
