/*
 * Runs EditProfileViewModel.updateProfile against a GuestSession backend and waits until the
 * callback has a message and isLoading is false, so both the reply and the loading state have
 * settled. The message is compared with the app's string resources to tell success, network
 * failure and a taken nickname apart. The backend's user JSON and Profile.loggedInUser show what
 * was saved.
 */
package com.galvibex.android.app.profile

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.core.network.rpc.request.RegisterAnonymousUserRpcRequest
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.viewModel.EditProfileViewModel
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Editing the profile through the app's view model, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    private val session = GuestSession()
    /**
     * Success and failure both land here, so a test reads one value for either outcome.
     */
    private var message: String? = null
    private val callback = object : EditProfileViewModel.Callback {
        override fun success(msg: String) { message = msg }
        override fun failed(errorMsg: String) { message = errorMsg }
    }

    @After
    fun close() = session.close()

    private fun save(nickname: String) {
        // Cleared first so the wait cannot end on the previous save's message.
        message = null
        val model = EditProfileViewModel()
        model.updateProfile("Ann", "Lee", nickname, callback)
        GuestSession.await { message != null && model.isLoading.value == false }
    }

    /**
     * Registers one more account through the app's own Retrofit, giving the backend a second user
     * to hold a nickname.
     */
    private fun registerAnotherUser() {
        var reply: Any? = null
        ApiManager.makeApiCall(
            session.app.appComponent.retrofit.create(BatchApiService::class.java)
                .batchDifferentRequest(arrayListOf(RegisterAnonymousUserRpcRequest(""))),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onNext(response: ArrayList<Any>) { reply = response }
            },
        )
        GuestSession.await { reply != null }
    }

    @Test
    fun aNewNicknameReachesTheBackendAndTheStoredProfile() {
        Profile.loggedInUser = Profile().apply { nickName = "ann" }
        save("annlee")

        assertEquals(session.app.getString(R.string.msg_profile_updated), message)
        assertEquals("annlee", session.backend.user(1).getAsJsonObject("personal")["nickname"].asString)
        assertEquals("annlee", Profile.loggedInUser!!.nickName)
    }

    @Test
    fun anUpdateThatCannotReachTheServerReportsTheNetworkError() {
        session.backend.stop()
        val model = EditProfileViewModel()
        // Uses the one-string overload of updateProfile; with the backend stopped it must report
        // the network error too.
        model.updateProfile("aGVsbG8=", callback)
        GuestSession.await { message != null && model.isLoading.value == false }
        assertEquals(session.app.getString(R.string.msg_network_error), message)

        save("annlee")
        assertEquals(session.app.getString(R.string.msg_network_error), message)
    }

    @Test
    fun aNicknameHeldByAnotherUserIsRefusedAndTheProfileKept() {
        save("annlee")
        registerAnotherUser()
        // Identity comparison picks the first user other than user 1.
        session.backend.users().first { it !== session.backend.user(1) }
            .getAsJsonObject("personal").addProperty("nickname", "taken")
        // The request differs from the held "taken" only in case, and the assertion expects it
        // refused.
        save("Taken")

        assertEquals(session.app.getString(R.string.msg_nickname_already_taken), message)
        assertEquals("annlee", Profile.loggedInUser!!.nickName)
    }
}
