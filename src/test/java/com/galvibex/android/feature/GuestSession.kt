package com.galvibex.android.feature

import android.os.Looper
import backend.stub.BackendStandIn
import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.common.Endpoints
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.core.network.rpc.request.RegisterAnonymousUserRpcRequest
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import org.robolectric.Shadows.shadowOf

/** Test support: the backend stand-in, and a guest signed in to it as the app stores a session. */
class GuestSession {
    val backend: BackendStandIn = BackendStandIn(0).start()
    val app: AppController

    init {
        System.setProperty(Endpoints.BACKEND_PROPERTY, backend.url())
        app = RuntimeEnvironment.getApplication() as AppController
        var reply: ArrayList<Any>? = null
        val service = app.appComponent.retrofit.create(BatchApiService::class.java)
        ApiManager.makeApiCall(
            service.batchDifferentRequest(arrayListOf(RegisterAnonymousUserRpcRequest(""))),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onNext(response: ArrayList<Any>) {
                    reply = response
                }
            },
        )
        await { reply != null }
        val tokens = ((reply!![0] as Map<*, *>)["result"] as Map<*, *>)["tokens"] as Map<*, *>
        app.appComponent.sharedPrefsHelper.putString("pref_jwt_auth_token", tokens["authenticate"] as String)
    }

    /**
     * The app's Retrofit, with the session's token added to each call as the app's AuthInterceptor
     * does.
     */
    val retrofit: Retrofit by lazy {
        val token = app.appComponent.sharedPrefsHelper.getString("pref_jwt_auth_token")
        val client = app.appComponent.okHttpClient.newBuilder()
            .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        app.appComponent.retrofit.newBuilder().client(client).build()
    }

    fun close() {
        System.clearProperty(Endpoints.BACKEND_PROPERTY)
        backend.stop()
    }

    companion object {
        /** Runs the main looper until the condition holds (network replies arrive on other threads). */
        fun await(condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!condition() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }
}

/** Test base: the backend stand-in on a free port and the app pointed at it, for each test. */
abstract class BackendStandInTest {
    protected lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        backend = BackendStandIn(0).start()
        System.setProperty(Endpoints.BACKEND_PROPERTY, backend.url())
    }

    @After
    fun stopBackend() {
        System.clearProperty(Endpoints.BACKEND_PROPERTY)
        backend.stop()
    }
}
