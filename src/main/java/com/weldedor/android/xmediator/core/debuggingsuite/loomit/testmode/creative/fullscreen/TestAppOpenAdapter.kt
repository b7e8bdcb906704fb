/*
 * Test-mode app open adapter that splits its work between two helpers: a banner behavior loads and
 * a full-screen behavior shows. onLoad starts the banner behavior. On success it sets the flag
 * that isReady reads and reports a load to the listener. On failure it forwards the error
 * unchanged. onShowed hands off to the full-screen behavior. onDestroy releases both helpers and
 * nulls them, so later load or show calls do nothing.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.testmode.creative.fullscreen

import android.app.Activity
import android.content.Context
import com.drabenex.xmediator.core.domain.appopen.AppOpenAdapter
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.testmode.creative.TestLoadParams
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.testmode.creative.inline.TestBannerBehavior

internal class TestAppOpenAdapter(
    loadParams: TestLoadParams,
    applicationContext: Context,
    adType: AdType,
) : AppOpenAdapter() {

    /**
     * Set only by the load-success callback and not cleared anywhere in this class.
     */
    private var loaded = false
    private var bannerBehavior: TestBannerBehavior? =
        TestBannerBehavior(
            loadParams,
            // Load succeeded: mark the adapter ready and report it
            {
                loaded = true
                loadListener?.onLoaded(AdapterLoadInfo(networkName = "sub_network_test"))
            },
            // Load failed: forward the error
            { error -> loadListener?.onFailedToLoad(error) },
        )

    private var fullScreenBehavior: TestFullScreenBehavior? =
        TestFullScreenBehavior(
            loadParams,
            applicationContext,
            { showListener },
            // App open ads have no reward listener
            { null },
            adType,
        )

    override fun isReady(): Boolean = loaded

    override fun onDestroy() {
        bannerBehavior?.destroy()
        bannerBehavior = null
        fullScreenBehavior?.destroy()
        fullScreenBehavior = null
    }

    override fun onLoad() {
        bannerBehavior?.load()
    }

    override fun onShowed(activity: Activity) {
        fullScreenBehavior?.show()
    }
}
