/*
 * Registers a user through ApiManager on the GuestSession backend and waits for the login reply
 * before any screen exists. It then taps recover on the disabled-Facebook screen, checks that this
 * starts the recovery screen, and builds the recovery activity from that same intent. On the
 * recovery screen, an address without a domain suffix keeps reset disabled and the complete
 * address enables it. A tap must show a dialog and leave exactly one backend user with that
 * address in its password resets. The session belongs to the test instance and is closed after
 * each test.
 */
package com.galvibex.android.app.ui.legacy

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.RegisterUsingPasswordRpcRequest
import com.galvibex.android.core.network.rpc.response.LoginRpcResponse
import com.galvibex.android.app.ui.activity.RpcRequestFactory
import com.galvibex.android.app.ui.activity.disabledFb.DisabledFBActivity
import com.galvibex.android.app.ui.activity.disabledFb.FacebookRecoverActivity
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The disabled Facebook login and its account recovery by e-mail, started by intent, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FacebookRecoverTest {
    private val session = GuestSession()

    @After
    fun close() = session.close()

    /**
     * Searches depth first and returns the first EditText at or under the view, so this works
     * whether R.id.email is the field itself or a layout around it. It returns null when there is
     * none, and the caller's !! turns that into a failure.
     */
    private fun field(view: View): EditText? =
        view as? EditText ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { field(group.getChildAt(it)) } }

    @Test
    fun theDisabledPageOpensRecoveryWhichSendsTheResetMailForAValidEmail() {
        // Set by the callback and polled by GuestSession.await, so registration has finished
        // before the disabled screen is built.
        var registered = false
        ApiManager.makeApiCall(RpcRequestFactory.register(RegisterUsingPasswordRpcRequest("bob@example.com", "secret1", "Bo", "Bob", "bob", null, null, null)),
            object : ApiManager.SimpleCallback<LoginRpcResponse>() {
                override fun onNext(response: LoginRpcResponse) { registered = true }
            })
        GuestSession.await { registered }

        val disabled = Robolectric.buildActivity(DisabledFBActivity::class.java).setup().get()
        disabled.findViewById<View>(R.id.btnRecover)!!.performClick()
        // nextStartedActivity takes the intent that the click recorded, and the recovery screen is
        // built from it so it gets whatever extras the disabled screen added.
        val intent = shadowOf(disabled).nextStartedActivity
        assertEquals(FacebookRecoverActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(FacebookRecoverActivity::class.java, intent).setup().get()
        val email = field(activity.findViewById<View>(R.id.email)!!)!!
        val reset = activity.findViewById<View>(R.id.btnReset)!!
        email.setText("bob@example")
        assertFalse(reset.isEnabled)

        email.setText("bob@example.com")
        assertTrue(reset.isEnabled)
        reset.performClick()
        // The dialog may appear only after a reply, so it is polled for before its state is
        // asserted.
        GuestSession.await { ShadowDialog.getLatestDialog() != null }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // Only users that carry a passwordResets field count; single() fails if none or several
        // were reset.
        val users = session.backend.users().filter { it.has("passwordResets") }
        assertEquals("bob@example.com", users.single().getAsJsonArray("passwordResets")[0].asString)
    }
}
