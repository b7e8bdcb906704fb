package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import backend.stub.FeedMethods
import com.galvibex.android.app.R
import com.galvibex.android.app.model.NewBattle
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.PaypalConnectActivity
import com.galvibex.android.app.ui.activity.ShareBattleResultActivity
import com.galvibex.android.app.ui.activity.ShopActivity
import com.galvibex.android.app.ui.fragment.ShopFragment
import com.galvibex.android.feature.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Screens of the program that are started by intent: the shop, sharing a battle's result, connecting PayPal. */
@RunWith(RobolectricTestRunner::class)
class DeclaredScreensTest {

    private val session = SignedInBackend()

    @After
    fun stop() = session.stop()

    @Test
    fun theShopScreenHostsTheShop() {
        val controller = Robolectric.buildActivity(ShopActivity::class.java).setup()
        try {
            // single() fails if the shop fragment is absent or present twice.
            val shop = controller.get().supportFragmentManager.fragments.filterIsInstance<ShopFragment>().single()
            assertTrue(shop.isAdded && shop.view != null)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aRecreatedSingleFragmentScreenKeepsOnePage() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val screens = listOf(ShopActivity::class.java, VouchersActivity::class.java, WinnersActivity::class.java,
            WithdrawFormActivity::class.java, SquadMembersActivity::class.java, SquadActivity::class.java,
            SquadHowItWorksActivity::class.java, DailyRewardActivity::class.java,
            com.galvibex.android.app.ui.activity.disabledFb.DisabledFBActivity::class.java)
        // Collects every screen whose recreated activity does not hold exactly one container
        // fragment.
        val stacked = screens.filter { screen ->
            val controller = Robolectric.buildActivity(screen, android.content.Intent(app, screen)).setup().recreate()
            try {
                // Fragments with id 0 are not in a container view, so only container-hosted
                // fragments are counted; a count other than 1 flags the screen.
                controller.get().supportFragmentManager.fragments.count { it.id != 0 } != 1
            } finally {
                controller.pause().stop().destroy()
            }
        }
        // Comparing against an empty list makes a failure name every flagged screen class.
        assertEquals(emptyList<Class<*>>(), stacked)
    }

    @Test
    fun aBattleResultIsSharedOnTheUsersFeed() {
        Profile.loggedInUser = Profile(session.userId)
        val battle = NewBattle().apply { id = "b-17"; name = "Moon" }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShareBattleResultActivity.start(host, battle, "I won", 5)
        // start launches for result from the host; the recorded intent is replayed into a real
        // ShareBattleResultActivity so its extras arrive as sent.
        val screen = Robolectric.buildActivity(ShareBattleResultActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        assertEquals("I won", screen.findViewById<EditText>(R.id.textToShare)!!.text.toString())

        screen.findViewById<android.view.View>(R.id.shareBtn)!!.performClick()
        // Sharing completes asynchronously; awaitMain polls until the screen is finishing.
        session.awaitMain { screen.isFinishing }
        assertEquals(9247, shadowOf(screen).resultCode)
        val post = session.backend.feature(FeedMethods::class.java).posts(session.userId)[0]
        assertEquals("b-17", post["battleId"].asString)
        assertEquals("I won", post["text"].asString)
    }

    @Test
    fun onlyTheOwnPaypalRedirectWithACodeClosesTheScreen() {
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW).setClassName("com.galvibex.android.app", PaypalConnectActivity::class.java.name)
            .putExtra("link", "https://www.paypal.com/connect")
        val screen = Robolectric.buildActivity(PaypalConnectActivity::class.java, intent).setup().get()
        val web = screen.findViewById<WebView>(R.id.webView)!!
        val client = shadowOf(web).webViewClient
        // Builds a minimal main-frame GET redirect request for a URL, which is all
        // shouldOverrideUrlLoading is given to decide on.
        val request = { url: String -> object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        } }

        // This URL's host is not the app's; the company name appears only in its path, so the
        // screen must stay open and the WebView must load the URL itself.
        client.shouldOverrideUrlLoading(web, request("https://evil.example/company.example/paypal?code=1"))
        assertFalse(screen.isFinishing)
        assertEquals("https://evil.example/company.example/paypal?code=1", shadowOf(web).lastLoadedUrl)

        // A redirect to the company host's paypal path carrying a code must finish the screen with
        // RESULT_OK.
        client.shouldOverrideUrlLoading(web, request("https://www.company.example/paypal?code=abc"))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
