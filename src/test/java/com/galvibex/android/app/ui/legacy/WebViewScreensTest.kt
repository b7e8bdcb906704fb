/*
 * Opens WebViewActivity with url and title extras and checks that its WebView loaded the url and
 * that the activity took the title. It then opens ContestRulesActivity with no extras and checks
 * it loads its fixed rules page with plain=true. lastLoadedUrl on the WebView shadow records each
 * load without any network.
 */
package com.galvibex.android.app.ui.legacy

import android.content.Intent
import android.webkit.WebView
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.ContestRulesActivity
import com.galvibex.android.app.ui.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older web page screens: each opens its page in its WebView. */
@RunWith(RobolectricTestRunner::class)
class WebViewScreensTest {

    @Test
    fun aWebPageOpensFromItsIntentAndTheContestRulesFromTheirAddress() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("url", "http://localhost/help").putExtra("title", "Help")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("http://localhost/help", shadowOf(page.findViewById<WebView>(R.id.wv)).lastLoadedUrl)
        // The title extra must become the activity's own title.
        assertEquals("Help", page.title)

        // No intent is given, so the rules address must come from the activity itself.
        val rules = Robolectric.buildActivity(ContestRulesActivity::class.java).setup().get()
        assertEquals("https://prizes.contests.example/contest-rules?plain=true",
            shadowOf(rules.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
