/*
 * Runs ProfileViewModel against a BackendStandIn started fresh for each test, after registering an
 * anonymous user through the same Retrofit setup and storing its tokens in the app's shared
 * preferences helper. The view model and the test's auth interceptor both read that one token
 * store, so what logout does to it can be checked directly. Replies arrive on network threads, so
 * every step polls with waitFor, which also drains the main looper. The tests cover loading and
 * renaming, refusing an empty nickname, and logout clearing the tokens only after a successful
 * server reply.
 */
package com.galvibex.android.feature.profile

import android.os.Looper
import backend.stub.BackendStandIn
import com.galvibex.android.app.AppController
import com.galvibex.android.app.common.Endpoints
import com.galvibex.android.core.network.rpc.request.RegisterAnonymousUserRpcRequest
import com.galvibex.android.feature.profile.client.ProfileApiService
import com.galvibex.android.feature.profile.ui.ProfileViewModel
import com.galvibex.android.feature.signup.client.SignupApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The profile's view model against the backend stand-in, signed in as a guest. The test's client
 * adds the stored access token as the app's auth interceptor does.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {

    private lateinit var backend: BackendStandIn
    private val app = RuntimeEnvironment.getApplication() as AppController
    /**
     * Holds the access and refresh tokens; the view model and the interceptor below share it.
     */
    private val tokens = app.appComponent.sharedPrefsHelper
    private lateinit var viewModel: ProfileViewModel

    @Before
    fun signInAsGuest() {
        backend = BackendStandIn(0).start()
        // The backend URL is published before any request and cleared in stopBackend, so a later
        // test never reaches a stopped backend.
        System.setProperty(Endpoints.BACKEND_PROPERTY, backend.url())
        val retrofit = app.appComponent.retrofit
        val session = retrofit.create(SignupApiService::class.java)
            .registerAnonymous(RegisterAnonymousUserRpcRequest("")).blockingGet().result!!.tokens!!
        tokens.accessToken = session.authenticate!!
        tokens.refreshToken = session.refresh!!
        // The lambda reads tokens.accessToken on every request rather than once, so a token
        // changed later is the one sent.
        val client = app.appComponent.okHttpClient.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + tokens.accessToken).build())
        }.build()
        // newBuilder keeps the component's Retrofit settings and swaps in the authorizing client
        // for the profile service only; the sign-up call above went out without the header.
        viewModel = ProfileViewModel(retrofit.newBuilder().client(client).build().create(ProfileApiService::class.java), tokens)
    }

    @After
    fun stopBackend() {
        System.clearProperty(Endpoints.BACKEND_PROPERTY)
        backend.stop()
    }

    /**
     * Polls every 20 ms for up to 10 s and idles the main looper each round so main-thread
     * callbacks and LiveData updates run; on timeout it returns quietly and the assertion after it
     * reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun editedNicknameShowsInTheProfileAndAnEmptyOneIsRefused() {
        viewModel.loadProfile()
        waitFor { viewModel.profileDisplayData.value != null }
        // A new guest's nickname is Guest1 in this backend.
        assertEquals("Guest1", viewModel.profileDisplayData.value!!.nickName)

        var error: String? = null
        viewModel.updateNickname("", {}, { error = it })
        waitFor { error != null }
        assertTrue(error!!.contains("nickname must not be empty"))
        // After the refusal the shown nickname is still the old one.
        assertEquals("Guest1", viewModel.profileDisplayData.value!!.nickName)

        var saved = false
        viewModel.updateNickname("Neo", { saved = true }, { error = it })
        // Waits for both the success callback and the updated display data, because either may
        // come first.
        waitFor { saved && viewModel.profileDisplayData.value?.nickName == "Neo" }
        assertEquals("Neo", viewModel.profileDisplayData.value!!.nickName)
    }

    @Test
    fun logoutClearsTheTokensOnlyOnceTheServerAgrees() {
        // Makes the next logout call fail, so the first logout below takes the error path.
        backend.failNext("user.authentication.logout", -32603)
        var error: String? = null
        viewModel.logout({}, { error = it })
        waitFor { error != null }
        // After the failure the token is still stored.
        assertTrue(tokens.accessToken.isNotEmpty())

        var loggedOut = false
        // The second logout has no failure queued, so it succeeds, and both tokens and the profile
        // data are cleared.
        viewModel.logout({ loggedOut = true }, { error = it })
        waitFor { loggedOut }
        assertEquals("", tokens.accessToken)
        assertEquals("", tokens.refreshToken)
        assertEquals(null, viewModel.profileDisplayData.value)
    }
}
