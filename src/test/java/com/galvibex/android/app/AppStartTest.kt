/*
 * Exercises the app's own networking against the backend provided by BackendStandInTest. It covers
 * a guest registration batch made through the Application's Retrofit, a push-token upload whose
 * uploaded flag must follow the server's answer, and the ten-minute rule of the data verification
 * check. The calls are asynchronous, so each test first waits, by GuestSession.await or by polling
 * the backend's received methods, before asserting.
 */
package com.galvibex.android.app

import android.os.Looper
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.core.network.rpc.request.RegisterAnonymousUserRpcRequest
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.feature.BackendStandInTest
import com.galvibex.android.feature.GuestSession
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest : BackendStandInTest() {

    @Test
    fun guestRegistrationGoesFromTheManifestsApplicationToTheBackend() {
        val app = RuntimeEnvironment.getApplication() as AppController
        // Uses the Retrofit built by the Application's component, so the request takes the same
        // path as in the running app.
        val service = app.appComponent.retrofit.create(BatchApiService::class.java)
        var reply: ArrayList<Any>? = null
        ApiManager.makeApiCall(
            service.batchDifferentRequest(arrayListOf(RegisterAnonymousUserRpcRequest("REF1"))),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onNext(response: ArrayList<Any>) {
                    reply = response
                }
            },
        )
        // Returns once the callback has stored a reply.
        GuestSession.await { reply != null }

        assertEquals(listOf("user.authentication.registerAnonymousUser"), backend.receivedMethods())
        // The reply holds one map per batched request, and its id names the method that was
        // answered.
        assertEquals("user.authentication.registerAnonymousUser", (reply!![0] as Map<*, *>)["id"])
        assertTrue(((reply!![0] as Map<*, *>)["result"] as Map<*, *>).containsKey("tokens"))
    }

    @Test
    fun pushTokenIsMarkedUploadedOnlyWhenTheServerTakesIt() {
        val app = RuntimeEnvironment.getApplication() as AppController
        val service = app.appComponent.retrofit.create(BatchApiService::class.java)
        val prefs = UnchangingPrefsUtils.unchangingPrefs()
        // The next user.registerDevice call is answered with an error. The first upload must
        // therefore store the token without marking it uploaded.
        backend.failNext("user.registerDevice", -32602)
        upload(app, service, 1)
        assertEquals("fcm-token-1", prefs.getString("key_push_token", null))
        assertFalse(prefs.getBoolean("key_push_token_uploaded", false))

        // The backend's second call is not set to fail, so this upload marks the token as
        // uploaded.
        upload(app, service, 2)
        assertTrue(prefs.getBoolean("key_push_token_uploaded", false))
    }

    private fun upload(app: AppController, service: BatchApiService, calls: Int) {
        Utility.uploadPushToken(app, service, "fcm-token-1", "serial-1")
        val deadline = System.currentTimeMillis() + 10_000
        // calls counts every request the backend has received so far, not just this upload's. It
        // waits up to 10 s. The extra 200 ms and the idle let the reply's callbacks run on the
        // main thread before the assertions.
        while (backend.receivedMethods().size < calls && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun dataVerificationIsDueWhenNeverDoneOrTenMinutesOld() {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // A missing sync date counts as due.
        assertTrue(Utility.isDataVerificationDue())
        // Dates are written in the same pattern and locale. A stamp 9 minutes old is not due,
        // while one 10 minutes old is, so reaching ten minutes makes the check due.
        PrefsUtils.setString("pref_data_verification_sync_date", format.format(Date(System.currentTimeMillis() - 9 * 60_000)))
        assertFalse(Utility.isDataVerificationDue())
        PrefsUtils.setString("pref_data_verification_sync_date", format.format(Date(System.currentTimeMillis() - 10 * 60_000)))
        assertTrue(Utility.isDataVerificationDue())
    }
}
