package com.galvibex.android.app.di

import backend.stub.BackendStandIn
import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.rpc.request.GetUserRpcRequest
import com.galvibex.android.app.common.Endpoints
import com.galvibex.android.app.persistence.event.LogoutEvent
import com.galvibex.android.app.persistence.event.UserBannedEvent
import com.galvibex.android.core.network.rpc.request.RegisterAnonymousUserRpcRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's own interceptor renews an expired session once, and ends a banned or dead one. */
@RunWith(RobolectricTestRunner::class)
class SessionInterceptorTest {

    private lateinit var backend: BackendStandIn
    private lateinit var component: AppComponent
    private val events = ArrayList<Any>()
    private val subscriber = object {
        @Subscribe
        fun onBanned(event: UserBannedEvent) {
            events.add(event)
        }

        @Subscribe
        fun onLogout(event: LogoutEvent) {
            events.add(event)
        }
    }

    @Before
    fun signIn() {
        backend = BackendStandIn(0).start()
        System.setProperty(Endpoints.BACKEND_PROPERTY, backend.url())
        component = (RuntimeEnvironment.getApplication() as AppController).appComponent
        val tokens = component.newApiService.login(RegisterAnonymousUserRpcRequest()).blockingFirst().result!!.tokens!!
        component.sharedPrefsHelper.putString("pref_jwt_auth_token", tokens.authenticate)
        component.sharedPrefsHelper.putString("pref_jwt_refresh_auth_token", tokens.refresh)
        EventBus.getDefault().register(subscriber)
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(subscriber)
        System.clearProperty(Endpoints.BACKEND_PROPERTY)
        backend.stop()
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallSentOnceMore() {
        val oldToken = component.sharedPrefsHelper.getString("pref_jwt_auth_token")
        backend.failNext("user.get", -32005)

        val reply = component.newApiService.getUser(GetUserRpcRequest()).blockingFirst()

        assertEquals(
            listOf("user.authentication.registerAnonymousUser", "user.get", "user.authentication.refreshToken", "user.get"),
            backend.receivedMethods()
        )
        assertNotNull(reply.result)
        assertNotEquals(oldToken, component.sharedPrefsHelper.getString("pref_jwt_auth_token"))
    }

    @Test
    fun banCodeRaisesTheBannedEventAndARefusedRefreshTheLogout() {
        backend.failNext("user.get", -32020)
        runCatching { component.newApiService.getUser(GetUserRpcRequest()).blockingFirst() }
        assertEquals(listOf(UserBannedEvent::class.java), events.map { it.javaClass })

        backend.failNext("user.get", -32005)
        backend.failNext("user.authentication.refreshToken", -32006)
        runCatching { component.newApiService.getUser(GetUserRpcRequest()).blockingFirst() }
        assertEquals(listOf(UserBannedEvent::class.java, LogoutEvent::class.java), events.map { it.javaClass })
    }
}
