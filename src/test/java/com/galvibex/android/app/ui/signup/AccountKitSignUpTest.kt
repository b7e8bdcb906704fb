package com.galvibex.android.app.ui.signup

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.ConnectContactsTestActivity
import com.galvibex.android.app.ui.activity.SignUpAccountKitActivity
import com.galvibex.android.app.view.CheckableEditText
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Account Kit sign-up (the friends screen opens it for a new phone account): the names reach the server, then the contacts step. */
@RunWith(RobolectricTestRunner::class)
class AccountKitSignUpTest {

    private val session = GuestSession()
    private val host = LegacyHost(session)

    @After
    fun stop() {
        // ButterKnife's click guard turns itself on again on the main looper; later tests' clicks need it on
        shadowOf(Looper.getMainLooper()).idle()
        host.close()
        session.close()
    }

    @Test
    fun theNamesAreSavedOnTheServerAndTheContactsStepFollows() {
        // as AppUtils.openAccountKitSignUp starts it with the phone account's new profile
        val intent = Intent(RuntimeEnvironment.getApplication(), SignUpAccountKitActivity::class.java)
            .putExtra("extra_profile", Profile().apply { firstName = "Ann" } as android.os.Parcelable)
        val activity = Robolectric.buildActivity(SignUpAccountKitActivity::class.java, intent).setup().get()
        assertEquals("Ann", activity.findViewById<CheckableEditText>(R.id.input_name_container)!!.text)
        activity.findViewById<CheckableEditText>(R.id.input_surname_container)!!.setText("Lee")
        activity.findViewById<CheckBox>(R.id.checkbox_terms)!!.performClick()
        activity.findViewById<View>(R.id.btn_next)!!.performClick()

        GuestSession.await { activity.isFinishing }
        val personal = session.backend.users().first()["personal"].asJsonObject
        assertEquals("Lee", personal["lastname"].asString)
        assertEquals("Ann", personal["firstname"].asString)
        val started = shadowOf(activity).nextStartedActivity
        // the remote setting test_connect_contacts answers "" here, not null: the code's test variant of the step
        assertEquals(ConnectContactsTestActivity::class.java.name, started.component!!.className)
        assertEquals("account_kit", started.getStringExtra("extra_type"))
    }
}
