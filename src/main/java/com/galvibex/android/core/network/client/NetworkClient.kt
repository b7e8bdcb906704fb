/*
 * Builds the function that renews tokens through a dedicated Retrofit client with Gson conversion,
 * and keeps the objects the network layer shares. createTokenRefresher wires a header-only OkHttp
 * client into Retrofit. It returns a TokenRefresher that calls the private refreshToken helper,
 * which runs the RPC synchronously and turns its result into a TokenPair or null.
 */
package com.galvibex.android.core.network.client

import com.galvibex.android.app.common.SharedPrefsHelper
import com.galvibex.android.core.network.config.ApiConfig
import com.galvibex.android.core.network.interceptor.AuthEventListener
import com.galvibex.android.core.network.interceptor.TokenPair
import com.galvibex.android.core.network.interceptor.TokenRefresher
import com.galvibex.android.core.network.rpc.RefreshApiService
import com.galvibex.android.core.network.rpc.request.RefreshTokenRpcRequest
import com.galvibex.android.core.network.token.TokenStorage
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

class NetworkClient(
    sharedPrefsHelper: SharedPrefsHelper,
    val tokenRefresher: TokenRefresher,
    val authEventListener: AuthEventListener,
    val apiConfig: ApiConfig,
) {
    /**
     * This compiles only because SharedPrefsHelper implements TokenStorage. The helper object
     * itself serves as the storage.
     */
    val tokenStorage: TokenStorage = sharedPrefsHelper

    companion object {
        /**
         * Blocks the calling thread through execute(). Any exception, from the network or from
         * parsing, is logged and mapped to null, so callers of the TokenRefresher see every
         * failure only as a null result.
         */
        private fun refreshToken(refreshApiService: RefreshApiService, refreshToken: String): TokenPair? {
            return try {
                val requestBody = RefreshTokenRpcRequest(RefreshTokenRpcRequest.Params(refreshToken), null)
                val call = refreshApiService.refreshToken(requestBody)
                val response = call.execute()
                
                val rpcResponse = response.body()
                val error = rpcResponse?.error
                
                // An RPC error is only logged here. The result is still read below, so null comes
                // back when the body, result or tokens are missing.
                if (error != null) {
                    Timber.w("Token refresh error ${error.code}: ${error.message} / ${error.data?.reason}")
                } else {
                    val tokens = rpcResponse?.result?.tokens
                    Timber.d("Token refresh HTTP ${response.code()}, tokens=${tokens != null}")
                }
                
                // A missing individual token becomes an empty string. For example, tokens with
                // authenticate "a" and no refresh give TokenPair("a", "").
                rpcResponse?.result?.tokens?.let { tokens ->
                    val authToken = tokens.authenticate ?: ""
                    val newRefreshToken = tokens.refresh ?: ""
                    TokenPair(authToken, newRefreshToken)
                }
            } catch (e: Exception) {
                Timber.w(e, "Token refresh request failed")
                null
            }
        }

        fun createTokenRefresher(apiConfig: ApiConfig): TokenRefresher {
            // This is the only interceptor on the refresh client, so the renewal call carries no
            // bearer token and never passes through AuthInterceptor, which rules out a nested
            // refresh.
            val refreshInterceptor = Interceptor { chain ->
                val request = chain.request()
                val requestAfter = request.newBuilder()
                    .header("User-Agent", "Gamee/5.17.4.0 (com.galvibex.android.app; Android ${android.os.Build.VERSION.SDK_INT})")
                    .header("Client-Language", java.util.Locale.getDefault().language)
                    .apply {
                        // The cast throws if the supplier yields a non-String. Unlike
                        // AuthInterceptor, an empty string is still sent as the header here.
                        val installId = apiConfig.installUuidSupplier.get() as String?
                        if (installId != null) header("X-Install-UUID", installId)
                    }
                    .build()
                chain.proceed(requestAfter)
            }

            val refreshClient = OkHttpClient.Builder()
                .addInterceptor(refreshInterceptor)
                .build()

            // This separate Retrofit uses GsonConverterFactory.create(), so it parses with a
            // default Gson and not with the naming strategy from GsonFactory.
            val refreshRetrofit = Retrofit.Builder()
                .baseUrl("https://api.gamee.com/")
                .client(refreshClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            val refreshApi = refreshRetrofit.create(com.galvibex.android.core.network.rpc.RefreshApiService::class.java)

            // The lambda runs on whichever thread calls refresh. When AuthInterceptor calls it,
            // that thread is holding the interceptor's lock.
            return TokenRefresher { oldRefreshToken ->
                val response = refreshToken(refreshApi, oldRefreshToken)
                response
            }
        }
    }
}
