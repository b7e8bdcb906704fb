/*
 * Runs the older Facebook sign-in against a local HTTP server whose root forwards RPC bodies to
 * the session's backend and whose other paths go to a LegacyRestBackend. start() opens the server
 * on a free port, points the legacy.api.url property at it and only then inits ApiClient, so the
 * client is built on that address; stop() undoes this in turn. Tests seed the REST backend
 * directly through call(), place a Facebook AccessToken with signInToFacebook, click through
 * WelcomeActivity or SignUpFacebookActivity, and check which activity starts next and what the
 * session backend stored.
 */
package com.galvibex.android.app.ui.social

import backend.legacy.LegacyRestBackend
import com.facebook.AccessToken
import com.facebook.internal.FacebookInitProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.activity.SignUpFacebookActivity
import com.galvibex.android.app.view.CheckableEditText
import com.galvibex.android.app.ui.activity.WelcomeActivity
import com.galvibex.android.feature.GuestSession
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URI

/** The Facebook sign-up: the older start screen's sign-in against the old REST stand-in, with a token the test gives Facebook Login, and the sign-up screen that follows for a new user. */
@RunWith(RobolectricTestRunner::class)
class FacebookSignInTest {

    private val session = GuestSession()
    /**
     * Shared by the tests' direct calls and the server's non-root paths, so both see the same
     * state.
     */
    private val backend = LegacyRestBackend()
    /**
     * Set in start; lateinit because it exists only once the server is bound.
     */
    private lateinit var server: HttpServer

    /**
     * Calls the REST backend in-process and returns the result member of its JSON reply; a null
     * reply would make parseString fail.
     */
    private fun call(path: String, body: String) =
        JsonParser.parseString(backend.handle(path, body)).asJsonObject["result"]

    @Before
    fun start() {
        // Android starts the providers the manifest declares with the app (Facebook's starts its SDK); Robolectric doesn't
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.galvibex.android.app.FacebookInitProvider")
        // Only the path of the configured base URL is used; host and port are replaced with the
        // local server's.
        val base = URI(RuntimeEnvironment.getApplication().getString(R.string.legacy_api_base_url))
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { ex ->
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            // the old client's RPC calls go to the server root: the app's backend (stand-in) answers them for the session's user
            val reply = (if (ex.requestURI.path == "/") rpc(body) else backend.handle(ex.requestURI.path, body) ?: "").toByteArray()
            // An empty reply is sent as 404 with length -1, which tells HttpServer there is no
            // body; any other reply goes out as 200 with its exact byte length.
            ex.sendResponseHeaders(if (reply.isEmpty()) 404 else 200, if (reply.isEmpty()) -1 else reply.size.toLong())
            // Closing the body stream ends the exchange.
            ex.responseBody.use { it.write(reply) }
        }
        server.start()
        System.setProperty("legacy.api.url", "http://localhost:${server.address.port}${base.path}")
        ApiClient.init(RuntimeEnvironment.getApplication()) // the app's start made the client on the setting's address
    }

    @After
    fun stop() {
        // The property is cleared once the server has stopped, so no later test sees this address.
        server.stop(0).also { System.clearProperty("legacy.api.url") }
        session.close()
        // Clears the Facebook token so the next test starts signed out.
        AccessToken.setCurrentAccessToken(null)
    }

    private fun rpc(body: String): String {
        // The session's stored JWT is sent as a Bearer header, so RPC calls act as the session's
        // user.
        val token = session.app.appComponent.sharedPrefsHelper.getString("pref_jwt_auth_token")
        val connection = URI(session.backend.url()).toURL().openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.outputStream.use { it.write(body.toByteArray()) }
        // Reads the whole reply as UTF-8; a 4xx or 5xx status makes inputStream throw inside the
        // handler.
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /**
     * Builds an AccessToken for the app's own Facebook id with a fixed user id and two
     * permissions, the other arguments null, and makes it the current token.
     */
    private fun signInToFacebook(token: String) = AccessToken.setCurrentAccessToken(
        AccessToken(token, RuntimeEnvironment.getApplication().getString(R.string.facebook_app_id), "fb-user-1",
            listOf("public_profile", "email"), null, null, null, null, null, null))

    @Test
    fun aReturningFacebookUserLandsInHome() {
        // Seeds the REST backend with a login for fb-token-1 and a saved profile, the state a
        // returning user has before the app signs in with that token.
        call("login", """{"fb_token":"fb-token-1"}""")
        call("save-my-profile", """{"nickname":"bob","username":"bob@x.io"}""")
        signInToFacebook("fb-token-1")
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

        activity.findViewById<android.view.View>(R.id.btn_login_facebook)!!.performClick()
        // peek leaves the intent in place for the next line to take.
        GuestSession.await { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNewFacebookUserGoesOnToSignUpWithTheProfile() {
        // fb-token-2 was never logged in or given a profile on the REST backend.
        signInToFacebook("fb-token-2")
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

        activity.findViewById<android.view.View>(R.id.btn_login_facebook)!!.performClick()
        GuestSession.await { shadowOf(activity).peekNextStartedActivity() != null }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.galvibex.android.app.ui.activity.SignUpFacebookActivity", started.component!!.className)
        // The handed-on Profile must be flagged as a new registration.
        assertTrue(started.getParcelableExtra<Profile>("extra_profile")!!.isNewRegistration)
    }

    @Test
    fun aNewFacebookUserFinishesSignUpWithNamesAndGoesOnToOnboarding() {
        // The profile arrives as the sign-in step hands it on, with the first name filled in.
        val profile = Profile().apply { nickName = "bob"; firstName = "Bob"; isNewRegistration = true }
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), SignUpFacebookActivity::class.java)
            .putExtra("extra_profile", profile as android.os.Parcelable)
        val activity = Robolectric.buildActivity(SignUpFacebookActivity::class.java, intent).setup().get()
        val next = activity.findViewById<android.view.View>(R.id.btn_next)!!
        assertEquals("Bob", activity.findViewById<CheckableEditText>(R.id.input_name_container)!!.text)
        activity.findViewById<CheckableEditText>(R.id.input_surname_container)!!.setText("Smith")
        // Names alone leave Next disabled until the terms are ticked.
        assertFalse(next.isEnabled)

        activity.findViewById<android.widget.CheckBox>(R.id.checkbox_terms)!!.isChecked = true
        next.performClick()
        GuestSession.await { shadowOf(activity).peekNextStartedActivity() != null }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.galvibex.android.app.ui.activity.NewOnboardingActivity", started.component!!.className)
        assertEquals("facebook", started.getStringExtra("extra_parent_type"))
        // The stored user is found by its nickname; its personal block must hold the surname typed
        // here.
        val personal = session.backend.users().single { it.has("nickname") && it["nickname"].asString == "bob" }["personal"].asJsonObject
        assertEquals("Smith", personal["lastname"].asString)
    }
}
