/*
 * Adds client headers to every request, plus a bearer token for the API host, then inspects the
 * reply. If the call throws a timeout, unknown-host or null-pointer error, the request is sent
 * again with a cache directive that accepts a stored reply up to 30 days stale. For API-host
 * replies the body is read as text, unzipped if needed, and searched for error codes. One code
 * triggers a token refresh under a shared lock and a single retry, and two others report a ban.
 * Reading consumes the body, so every path that reads it rebuilds the response from the saved
 * text.
 */
package com.galvibex.android.core.network.interceptor

import android.os.Build
import android.text.TextUtils
import com.galvibex.android.core.network.config.ApiConfig
import com.galvibex.android.core.network.token.TokenStorage
import kotlin.jvm.JvmStatic
import okhttp3.CacheControl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.RealResponseBody
import okio.GzipSource
import okio.buffer
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

class AuthInterceptor(
    val tokenStorage: TokenStorage,
    val tokenRefresher: TokenRefresher,
    val authEventListener: AuthEventListener,
    val apiConfig: ApiConfig,
) : Interceptor {
    /**
     * Shared by every thread using this instance, so only one refresh runs at a time and later
     * threads can see the token it stored.
     */
    val lock = Any()

    /**
     * Only the host is compared, taken from the fixed base URL and matched case-insensitively.
     * Scheme, port and path are ignored, so any request to that host gets the token.
     */
    private fun isApiHost(host: String): Boolean {
        return host.equals("https://api.gamee.com/".toHttpUrl().host, ignoreCase = true)
    }

    fun addCommonHeaders(requestBuilder: Request.Builder) {
        // The User-Agent packs the app id, SDK level, manufacturer, model, display build and the
        // resolution from ApiConfig.
        requestBuilder.addHeader("User-Agent", String.format(Locale.ENGLISH, "Gamee/%s (%s; Android %d; mfr %s; mdl %s; disp %s; res %s)", "5.17.4.0", "com.galvibex.android.app", Build.VERSION.SDK_INT, Build.MANUFACTURER, Build.MODEL, Build.DISPLAY, apiConfig.resolution))
        // Setting Accept-Encoding by hand means OkHttp leaves gzip bodies compressed, which is why
        // intercept and decompressResponse unzip them themselves.
        requestBuilder.addHeader("Accept-Encoding", "gzip")
        requestBuilder.addHeader("Client-Language", Locale.getDefault().language)
        // The header is added only when the value is non-empty. A supplier value that is not a
        // String makes the cast throw ClassCastException.
        val installUuid = apiConfig.installUuidSupplier.get() as String?
        if (!TextUtils.isEmpty(installUuid)) requestBuilder.addHeader("X-Install-UUID", installUuid as String)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Timber.d("AuthInterceptor → ${request.method} ${request.url}")
        // Rebuilding with the same method and body keeps the payload. addHeader appends, so
        // headers of the same name already on the request stay alongside the new ones.
        var requestBuilder = request.newBuilder().method(request.method, request.body)
        addCommonHeaders(requestBuilder)
        var response: Response? = null
        
        // This is the value sent as the bearer token. It is compared again inside the lock to tell
        // whether another thread already replaced it.
        val token = tokenStorage.refreshToken
        if (!TextUtils.isEmpty(token)) {
            if (isApiHost(request.url.host)) {
                requestBuilder.addHeader("Authorization", "Bearer $token")
            }
        }
        // Only these three exception types are swallowed. Any other IOException from the chain
        // propagates to the caller.
        try {
            response = chain.proceed(requestBuilder.build())
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        if (response == null) {
            // This is the fallback after a swallowed failure. Exceptions on this second try are
            // not caught, and its reply skips the body inspection below.
            var cacheControl = CacheControl.Builder().maxStale(30, TimeUnit.DAYS).build()
            requestBuilder = request.newBuilder()
            addCommonHeaders(requestBuilder)
            // Without this explicit header OkHttp negotiates gzip and unzips the reply itself,
            // which this path relies on because it never decompresses.
            requestBuilder.removeHeader("Accept-Encoding")
            requestBuilder.removeHeader("Authorization")
            requestBuilder.removeHeader("Authentication")
            // The copied Authorization and Authentication headers are cleared first, so the resent
            // request carries at most one bearer header.
            if (!TextUtils.isEmpty(token) && isApiHost(request.url.host)) requestBuilder.addHeader("Authorization", "Bearer $token")
            requestBuilder.cacheControl(cacheControl)
            return chain.proceed(requestBuilder.build())
        }
        
        if (isApiHost(request.url.host)) {
            // Reading bytes() or string() consumes the body, so each branch below must attach a
            // new body built from json.
            val body = response!!.body
            val contentType = body!!.contentType()
            var json: String
            
            if (response.headers["Content-Encoding"] == "gzip") {
                val decompressed = decompress(body.bytes())
                json = decompressed
            } else {
                json = body.string()
            }
            
            // Detection is a plain substring search anywhere in the text. The code must appear
            // exactly as "code":-32005, with no space after the colon.
            if (json.contains("\"code\":-32005")) {
                var newAuth: String? = null
                // This block can be run by multiple threads concurrently, including
                // on the same apiService again. Protect from concurrent execution.
                synchronized(lock) {
                    val currentAuth = tokenStorage.refreshToken
                    // If the stored token is absent or equal to the one sent, no other thread has
                    // refreshed since this request began, so this thread refreshes. Otherwise it
                    // reuses the stored token. For example, threads A and B both send T1 and get
                    // the code. A refreshes to T2, then B sees T2, which differs from T1, and
                    // retries with T2 without a second refresh.
                    if (currentAuth == null || currentAuth == token) {
                        // The value stored under accessToken is what gets passed to the refresher.
                        val refreshCurrent = tokenStorage.accessToken
                        if (refreshCurrent == null) {
                            Timber.w("Token refresh skipped: no refresh token in storage")
                            authEventListener.onTokenExpired()
                            return@synchronized // Recording refresh token is mandatory for refreshing
                        }
                        Timber.d("Token expired (-32005), attempting refresh...")
                        // The refresher runs while the lock is held, so other threads hitting the
                        // same code wait for it. Only the three listed exception types are turned
                        // into a failed refresh.
                        val newTokens = try {
                            tokenRefresher.refresh(refreshCurrent)
                        } catch (e: SocketTimeoutException) {
                            e.printStackTrace()
                            null
                        } catch (e: UnknownHostException) {
                            e.printStackTrace()
                            null
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                            null
                        }
                        // On either early exit newAuth stays null, so no retry happens and the
                        // original error body is returned after onTokenExpired.
                        if (newTokens == null) {
                            Timber.w("Token refresh failed: refresher returned null")
                            authEventListener.onTokenExpired()
                            return@synchronized  // Refresh failed
                        }
                        Timber.d("Token refresh succeeded, retrying original request")
                        newAuth = newTokens.authToken
                        // The new auth token goes into the refreshToken slot and the new refresh
                        // token into accessToken. This matches how this class reads them: the
                        // first as the bearer value, the second as the refresher's input.
                        tokenStorage.refreshToken = newTokens.authToken
                        tokenStorage.accessToken = newTokens.refreshToken
                    } else {
                        Timber.d("Token already refreshed by another thread, reusing new token")
                        // We have the updated auth token from running concurrently on
                        // another request. Use it instead of running a new refresh
                        newAuth = currentAuth
                    }
                }
                var refreshedResponse: Response? = null
                if (newAuth != null) {
                    try {
                        // The builder is rebuilt from the original request with the common
                        // headers; only Authorization differs from the first attempt.
                        requestBuilder = request.newBuilder().method(request.method, request.body)
                        addCommonHeaders(requestBuilder)
                        requestBuilder.removeHeader("Authorization")
                        requestBuilder.addHeader("Authorization", "Bearer $newAuth")
                        // There is exactly one retry. Its reply goes through decompressResponse
                        // but is not scanned for error codes again, so a second expiry code is
                        // returned as is.
                        val retryResponse = chain.proceed(requestBuilder.build())
                        refreshedResponse = decompressResponse(retryResponse)
                    } catch (e: SocketTimeoutException) {
                        e.printStackTrace()
                    } catch (e: UnknownHostException) {
                        e.printStackTrace()
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
                // When there was no retry, or the retry threw one of the caught exceptions, the
                // caller gets the first reply with its body recreated from json.
                if (refreshedResponse == null) {
                    val newBody = ResponseBody.create(contentType, json)
                    response = response.newBuilder().body(newBody).build()
                } else {
                    response = refreshedResponse
                }
            } else if (json.contains("\"code\":-32020")
                || json.contains("\"code\":1074")) {
                // Ban codes are also plain substring matches. The listener is told, and the
                // original reply is still returned with its body recreated.
                authEventListener.onUserBanned()
                response = response.newBuilder().body(ResponseBody.create(contentType, json)).build()
            } else {
                val newBody = ResponseBody.create(contentType, json)
                response = response.newBuilder().body(newBody).build()
            }
        } else {
            // Handle non-API requests
            val body = response!!.body
            val contentType = body!!.contentType()
            
            if (response!!.headers["Content-Encoding"] == "gzip") {
                val decompressed = decompress(body.bytes())
                val newBody = ResponseBody.create(contentType, decompressed)
                response = response!!.newBuilder().body(newBody).build()
            }
        }
        // The null case returned earlier, and every branch above sets response, so it is non-null
        // here.
        return response!!
    }

    companion object {
        
        @JvmStatic
        fun decompressResponse(originalResponse: Response): Response {
            val body = originalResponse.body
            val headers = originalResponse.headers

            if (body != null && headers["Content-Encoding"] == "gzip") {
                val contentLength = body.contentLength()
                val gzipSource = GzipSource(body.source())
                // Rebuilding the headers yields the same set, so the Content-Encoding header stays
                // on the returned response.
                val newHeaders = headers.newBuilder().build()
                return originalResponse.newBuilder()
                    .headers(newHeaders)
                    .body(RealResponseBody(body.contentType().toString(), contentLength, gzipSource.buffer()))
                    .build()
            }

            return originalResponse
        }
        
        @JvmStatic
        @Throws(IOException::class)
        fun decompress(value: ByteArray): String {
            val gzipInputStream = GZIPInputStream(ByteArrayInputStream(value))
            val outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(8192)
            var bytesRead: Int
            // The loop stops when read returns -1 at the end of the stream. Each chunk of up to
            // 8192 bytes is copied by its actual count.
            while ((gzipInputStream.read(buffer).also { bytesRead = it }) > 0) {
                outputStream.write(buffer, 0, bytesRead)
            }
            gzipInputStream.close()
            return outputStream.toString("UTF-8")
        }
    }
}
