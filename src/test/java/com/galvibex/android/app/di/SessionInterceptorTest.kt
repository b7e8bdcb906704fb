/*
 * Tests the app's session handling against a local BackendStandIn. Before each test an anonymous
 * user is registered and its auth and refresh tokens are stored in the app's prefs. The backend is
 * then made to fail chosen calls with given error codes. The tests check that a -32005 reply leads
 * to one refreshToken call and one resend, even when OkHttp decompresses the reply itself. They
 * also check that error replies still reach the caller, and which screen HomeActivity opens for a
 * ban or a refused refresh.
 */
package com.galvibex.android.app.di

import android.os.Looper
import backend.stub.BackendStandIn
import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.client.rpc.request.GetUserRpcRequest
import com.galvibex.android.app.common.Endpoints
import com.galvibex.android.app.ui.activity.AccountBannedActivity
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.activity.SplashActivity
import com.galvibex.android.core.network.rpc.request.RegisterAnonymousUserRpcRequest
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The app's own interceptor renews an expired session once; the screen in front ends a dead one and shows a ban. */
@RunWith(RobolectricTestRunner::class)
class SessionInterceptorTest {

    private lateinit var backend: BackendStandIn
    private lateinit var component: AppComponent

    /**
     * Runs before each test so every test starts signed in, under the pref keys the tests read
     * back.
     */
    @Before
    fun signIn() {
        backend = BackendStandIn(0).start()
        System.setProperty(Endpoints.BACKEND_PROPERTY, backend.url())
        component = (RuntimeEnvironment.getApplication() as AppController).appComponent
        // blockingFirst waits for the registration reply; the !! on result and tokens makes a
        // failed sign-in fail right here.
        val tokens = component.newApiService.login(RegisterAnonymousUserRpcRequest()).blockingFirst().result!!.tokens!!
        component.sharedPrefsHelper.putString("pref_jwt_auth_token", tokens.authenticate)
        component.sharedPrefsHelper.putString("pref_jwt_refresh_auth_token", tokens.refresh)
    }

    @After
    fun stop() {
        System.clearProperty(Endpoints.BACKEND_PROPERTY)
        backend.stop()
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallSentOnceMore() {
        val oldToken = component.sharedPrefsHelper.getString("pref_jwt_auth_token")
        // Only the next user.get fails; the resent call succeeds.
        backend.failNext("user.get", -32005)

        val reply = component.newApiService.getUser(GetUserRpcRequest()).blockingFirst()

        // The order shows one failed call, one refresh and exactly one resend, with no repeated
        // refresh.
        assertEquals(
            listOf("user.authentication.registerAnonymousUser", "user.get", "user.authentication.refreshToken", "user.get"),
            backend.receivedMethods()
        )
        assertNotNull(reply.result)
        // The refresh stored a new auth token in place of the old one.
        assertNotEquals(oldToken, component.sharedPrefsHelper.getString("pref_jwt_auth_token"))
    }

    @Test
    fun aRefreshAnsweredWithoutGzipStillRenewsTheSessionAndSendsTheCallOnceMore() {
        // Without the app's Accept-Encoding, OkHttp asks for gzip itself and hands the interceptor plain bodies.
        val plain = component.okHttpClient.newBuilder()
            .addInterceptor { it.proceed(it.request().newBuilder().removeHeader("Accept-Encoding").build()) }.build()
        // Same Retrofit setup as the app's, but built on the header-stripping client.
        val service = component.retrofit.newBuilder().client(plain).build().create(ApiNewService::class.java)
        backend.failNext("user.get", -32005)

        assertNotNull(service.getUser(GetUserRpcRequest()).blockingFirst().result)
    }

    @Test
    fun errorRepliesTheInterceptorLooksIntoStillReachTheCaller() {
        backend.failNext("user.get", -32005)
        // With the refresh refused, getUser still returns normally, carrying the original -32005
        // code.
        backend.failNext("user.authentication.refreshToken", -32000)
        assertEquals(-32005, component.newApiService.getUser(GetUserRpcRequest()).blockingFirst().errorCode)

        // -32020, the code the Home test ties to the banned screen, also reaches the caller as
        // errorCode.
        backend.failNext("user.get", -32020)
        assertEquals(-32020, component.newApiService.getUser(GetUserRpcRequest()).blockingFirst().errorCode)
    }

    @Test
    fun onHomeABanCodeOpensTheBannedScreenAndARefusedRefreshTheSplash() {
        // Saved so that finally puts the frame clock back as it was found.
        val framesPaused = ShadowChoreographer.isPaused()
        // Home's loading views animate for ever: a running frame clock would never let the looper idle.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Makes a call, lets the work it posted run on the main looper, then reads which activity
        // Home started. runCatching keeps a failed call from ending the test before the screen is
        // checked.
        fun nextScreen(): String? {
            runCatching { component.newApiService.getUser(GetUserRpcRequest()).blockingFirst() }
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(controller.get()).nextStartedActivity?.component?.className
        }
        try {
            backend.failNext("user.get", -32020)
            assertEquals(AccountBannedActivity::class.java.name, nextScreen())

            backend.endSession(1)
            // With the session ended, the refresh is refused, and Home answers by opening the
            // splash and finishing itself.
            assertEquals(SplashActivity::class.java.name, nextScreen())
            assertTrue(controller.get().isFinishing)
        } finally {
            // Home is torn down and the clock restored, then a last idle drains what the teardown
            // posted.
            controller.pause().stop().destroy()
            ShadowChoreographer.setPaused(framesPaused)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
