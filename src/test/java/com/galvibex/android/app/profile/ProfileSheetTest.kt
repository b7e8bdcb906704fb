package com.galvibex.android.app.profile

import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.test.core.app.ActivityScenario
import backend.stub.BackendStandIn
import com.galvibex.android.app.AppController
import com.galvibex.android.app.common.Endpoints
import com.galvibex.android.app.ui.activity.SplashActivity
import com.galvibex.android.app.ui.bottom_sheet.ProfileSheet
import com.galvibex.android.core.network.rpc.request.RegisterAnonymousUserRpcRequest
import com.galvibex.android.feature.profile.client.ProfileApiService
import com.galvibex.android.feature.profile.ui.ProfileViewModel
import com.galvibex.android.feature.signup.client.SignupApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile sheet's content for a guest signed in on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendStandIn(0).start()

    @After
    fun stop() {
        System.clearProperty(Endpoints.BACKEND_PROPERTY)
        backend.stop()
    }

    @Test
    fun aGuestSeesTheirNameAndDeletingTheAccountGoesBackToTheSplash() {
        System.setProperty(Endpoints.BACKEND_PROPERTY, backend.url())
        val app = RuntimeEnvironment.getApplication() as AppController
        val tokens = app.appComponent.sharedPrefsHelper
        val retrofit = app.appComponent.retrofit
        val session = retrofit.create(SignupApiService::class.java)
            .registerAnonymous(RegisterAnonymousUserRpcRequest("")).blockingGet().result!!.tokens!!
        tokens.accessToken = session.authenticate!!
        tokens.refreshToken = session.refresh!!
        val client = app.appComponent.okHttpClient.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + tokens.accessToken).build())
        }.build()
        val service = retrofit.newBuilder().client(client).build().create(ProfileApiService::class.java)
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))

        // The sheet's rating card animates without end; frames are stepped by hand so idling ends.
        compose.mainClock.autoAdvance = false
        lateinit var activity: ComponentActivity
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            activity = it
            // The Hilt host's factory builds the sheet's view model; here the test hands it in.
            ViewModelProvider(it, object : ViewModelProvider.Factory {
                override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                    modelClass.cast(ProfileViewModel(service, tokens))!!
            })[ProfileViewModel::class.java]
            it.setContent { ProfileSheet() }
        }
        waitFor { compose.onAllNodesWithText("@Guest1").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sounds").assertExists()
        compose.onNodeWithText("Log out").assertDoesNotExist()

        compose.onNodeWithText("Delete account").performScrollTo().performClick()
        waitFor { tokens.accessToken.isNullOrEmpty() }
        assertEquals("", tokens.refreshToken)
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            compose.mainClock.advanceTimeByFrame()
        }
    }
}
