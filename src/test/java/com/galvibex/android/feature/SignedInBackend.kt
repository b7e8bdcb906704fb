package com.galvibex.android.feature

import android.os.Looper
import backend.stub.BackendStandIn
import backend.stub.ProgressWallet
import com.galvibex.android.app.AppController
import com.galvibex.android.app.common.Endpoints
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.core.network.rpc.request.RegisterAnonymousUserRpcRequest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The backend stand-in with a guest signed in: the app's own Retrofit client, plus the bearer token
 * the start part's auth interceptor will add once it joins the client.
 */
class SignedInBackend {
    val backend: BackendStandIn = BackendStandIn(0).start()
    val service: BatchApiService
    val userId: Int

    init {
        System.setProperty(Endpoints.BACKEND_PROPERTY, backend.url())
        val component = (RuntimeEnvironment.getApplication() as AppController).appComponent
        val session = component.retrofit.create(BatchApiService::class.java)
            .batchDifferentRequest(arrayListOf(RegisterAnonymousUserRpcRequest("")))
            .blockingFirst()[0] as Map<*, *>
        val result = session["result"] as Map<*, *>
        val token = (result["tokens"] as Map<*, *>)["authenticate"] as String
        userId = ((result["user"] as Map<*, *>)["id"] as Double).toInt()
        // Stored as the app stores a session, for the view models that call through the app's own client.
        component.sharedPrefsHelper.putString("pref_jwt_auth_token", token)
        val client = component.okHttpClient.newBuilder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        service = component.retrofit.newBuilder().client(client).build().create(BatchApiService::class.java)
    }

    /** Adds whole units of a ticker ("TICKET", "GEM", "PACK") to the guest's balance. */
    fun credit(ticker: String, units: Long) = ProgressWallet.credit(backend.user(userId), ticker, units * ProgressWallet.MICRO)

    fun balance(ticker: String): Long = ProgressWallet.balance(backend.user(userId), ticker) / ProgressWallet.MICRO

    /** Sends requests the way the app's screens do and gives the replies, by id. */
    fun send(vararg requests: BaseJsonRpcRequest): Map<String?, Map<*, *>> =
        service.batchDifferentRequest(arrayListOf(*requests)).blockingFirst()
            .map { it as Map<*, *> }.associateBy { it["id"] as String? }

    /** Runs the main looper until the condition holds (replies arrive on the main thread). */
    fun awaitMain(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun stop() {
        ProgressWallet.resetClock()
        System.clearProperty(Endpoints.BACKEND_PROPERTY)
        backend.stop()
    }
}
