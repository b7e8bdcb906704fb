/*
 * Opens each older sign-up screen with a Profile in the "extra_profile" extra, fills its fields,
 * presses Next and checks what reached the REST handler behind host.rest. Tests call that handler
 * directly with a method name and a JSON body, both to sign a user in with "login" and to read the
 * profile back through me(). Each test waits for the screen to finish, then checks which activity
 * started next. After each test the main looper is idled, the static logged-in profile cleared,
 * and the host closed before the session.
 */
package com.galvibex.android.app.ui.signup

import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.ConnectContactsActivity
import com.galvibex.android.app.ui.activity.OnboardingActivity
import com.galvibex.android.app.ui.activity.SignUpAccountKitFinishActivity
import com.galvibex.android.app.ui.activity.SignUpFinishActivity
import com.galvibex.android.app.ui.activity.SignUpTwitterActivity
import com.galvibex.android.app.view.CheckableEditText
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyHost
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The older sign-up variants' last steps (Twitter, e-mail names and age, Account Kit names) through the old REST stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderSignUpStepsTest {
    private val session = GuestSession()
    private val host = LegacyHost(session)
    /**
     * A getter, so every use reads host.rest afresh.
     */
    private val legacy get() = host.rest

    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
        // The e-mail sign-up sets this static; clearing it keeps it from reaching later tests.
        Profile.loggedInUser = null
        host.close()
        session.close()
    }

    /**
     * The Parcelable cast picks the putExtra overload that takes a Parcelable.
     */
    private fun <T : android.app.Activity> open(type: Class<T>, profile: Profile): T = Robolectric.buildActivity(type,
        Intent(RuntimeEnvironment.getApplication(), type).putExtra("extra_profile", profile as Parcelable)).setup().get()

    private fun field(screen: android.app.Activity, id: Int) = screen.findViewById<CheckableEditText>(id)!!

    /**
     * Unwraps the "result" object of the get-profile answer; a missing key throws and fails the
     * test.
     */
    private fun me() = JsonParser.parseString(legacy.handle("get-profile", "{}")).asJsonObject["result"].asJsonObject

    private fun twitterScreen(nick: String, email: String): SignUpTwitterActivity {
        // Signs in a Twitter account on the REST handler before the screen opens.
        legacy.handle("login", """{"tw_token":"t1","tw_secret":"s1","tw_uid":"77"}""")
        val screen = open(SignUpTwitterActivity::class.java, Profile().apply { nickName = nick; this.email = email })
        // the availability checks run once typing has rested for half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return screen
    }

    @Test
    fun aTakenNicknameIsRefusedOnTheTwitterSignUp() {
        // Logs in an account named bob, so the nickname is already taken when the Twitter screen
        // checks it.
        legacy.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        val screen = twitterScreen("bob", "new@x.io")
        val nick = field(screen, R.id.input_nickname_container)
        val message = screen.getString(R.string.msg_nickname_is_used)
        // The refusal shows as a TextView child of the nickname field; this waits until one child
        // carries the message.
        GuestSession.await { (0 until nick.childCount).any { (nick.getChildAt(it) as? TextView)?.text == message } }

        assertTrue((0 until nick.childCount).any { (nick.getChildAt(it) as? TextView)?.text == message })
        // A taken nickname keeps Next disabled.
        assertFalse(screen.findViewById<View>(R.id.btn_next)!!.isEnabled)
    }

    @Test
    fun aFreeNicknameAndEmailCompleteTheTwitterSignUp() {
        val screen = twitterScreen("ann", "ann@x.io")
        val next = screen.findViewById<View>(R.id.btn_next)!!
        // Next becomes enabled once the availability checks accept the nickname and e-mail.
        GuestSession.await { next.isEnabled }
        next.performClick()

        GuestSession.await { screen.isFinishing }
        assertEquals("ann", me()["nickname"].asString)
        // The e-mail is stored as the username.
        assertEquals("ann@x.io", me()["username"].asString)
        assertEquals(OnboardingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun theEmailSignUpRegistersWithNamesAndAge() {
        // There is no login beforehand: this screen registers the account from the profile's
        // e-mail, password and nickname.
        val screen = open(SignUpFinishActivity::class.java, Profile().apply { this.email = "cid@x.io"; password = "pw"; nickName = "cid" })
        field(screen, R.id.input_name_container).setText("Cid")
        field(screen, R.id.input_surname_container).setText("Moe")
        field(screen, R.id.input_age_container).setText("30")
        screen.findViewById<View>(R.id.btn_next)!!.performClick()

        GuestSession.await { screen.isFinishing }
        assertEquals("Cid", me()["firstname"].asString)
        assertEquals("Moe", me()["lastname"].asString)
        // The age typed as text is stored as a number.
        assertEquals(30, me()["age"].asInt)
        // The screen also sets the static logged-in profile.
        assertEquals("cid", Profile.loggedInUser!!.nickName)
        assertEquals(ConnectContactsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun theAccountKitSignUpSavesTheNames() {
        // Signs dee in first, so the screen only saves the names.
        legacy.handle("login", """{"email":"dee@x.io","password":"pw","nickname":"dee"}""")
        val screen = open(SignUpAccountKitFinishActivity::class.java, Profile().apply { nickName = "dee" })
        field(screen, R.id.input_name_container).setText("Dee")
        field(screen, R.id.input_surname_container).setText("Roy")
        screen.findViewById<View>(R.id.btn_next)!!.performClick()

        GuestSession.await { screen.isFinishing }
        assertEquals("Roy", me()["lastname"].asString)
        assertEquals(ConnectContactsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
