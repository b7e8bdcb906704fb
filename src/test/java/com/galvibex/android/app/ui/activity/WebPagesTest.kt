package com.galvibex.android.app.ui.activity

import android.webkit.WebView
import android.widget.TextView
import backend.stub.BackendStandIn
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Endpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Web pages: the splash's "Terms of use" opens the terms page inside the app. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        backend = BackendStandIn(0).start()
        System.setProperty(Endpoints.BACKEND_PROPERTY, backend.url())
    }

    @After
    fun stopBackend() {
        System.clearProperty(Endpoints.BACKEND_PROPERTY)
        backend.stop()
    }

    @Test
    fun termsOfUseOpensTheTermsPageInAWebView() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.findViewById<TextView>(R.id.termsOfUse)!!.performClick()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        val webView = web.supportFragmentManager.findFragmentById(R.id.webContainer)!!.requireView() as WebView
        assertEquals(WebFragment.Type.TERMS_OF_USE.url, shadowOf(webView).lastLoadedUrl)
    }
}
