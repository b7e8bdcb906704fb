/*
 * Logs the body of unsuccessful HTTP responses and leaves successful ones untouched. For a
 * failure, the body is read into a string, the response is rebuilt around a new body holding that
 * same text so callers can still read it, and the text is logged. Exceptions thrown while logging
 * are swallowed.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors

import com.drabenex.xmediator.core.utils.apiRequest
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import org.json.JSONException
import org.json.JSONObject
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ResponseErrorLoggerInterceptor : Interceptor {

    private fun logErrorResponse(code: Int, responseBodyString: String?) {
        // No body text means nothing is logged.
        if (responseBodyString != null) {
            // A JSON object is rendered with a comma after every pair, so {"error":"x"} gives
            // "Error: [error=x,]".
            val data = try {
                val sb = StringBuilder()
                val jObject = JSONObject(responseBodyString)
                sb.apply {
                    append("Error: [")
                    val keys = jObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        append("$key=${jObject.get(key)}")
                        append(",")
                    }
                    append("]")
                }.toString()
            } catch (e: JSONException) {
                "no data"
            }
            XMediatorLogger.info(Category.apiRequest) { "Request failed: code=$code, $data" }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Only codes outside 200..299 go on to the reading and logging below.
        if (response.isSuccessful) {
            return response
        }

        val code = response.code
        val body = response.body
        // The body text is read once and used both for logging and, encoded in the declared
        // charset, for the replacement body.
        val responseBodyString = response.body?.string()

        val newResponse = response.newBuilder()
        // The body is replaced only when the response had a body and its text was read.
        if (body != null && responseBodyString != null) {
            newResponse.body(responseBodyString.toResponseBody(body.contentType()))
        }
        val builtResponse = newResponse.build()

        try {
            // Log unsuccessful calls
            logErrorResponse(code, responseBodyString)
        } catch (e: Exception) {
            // Logging failures must not affect the response
        }
        // The original body is closed only after its text has been copied, and the returned
        // response carries the replacement body.
        body?.close()

        return builtResponse
    }
}
