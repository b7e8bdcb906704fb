/*
 * Test-mode rewarded adapter: onLoad runs a banner behavior whose success callback sets the flag
 * read by isReady and reports a load, while failures are forwarded unchanged. onShowed runs a
 * full-screen behavior that is given lambdas for both the show and reward listeners. onDestroy
 * releases both helpers and nulls them, so later load or show calls become no-ops.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.testmode.creative.fullscreen

import android.app.Activity
import android.content.Context
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.testmode.creative.TestLoadParams
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.testmode.creative.inline.TestBannerBehavior

internal class TestFullScreenAdapter(
    loadParams: TestLoadParams,
    applicationContext: Context,
    adType: AdType,
) : RewardedAdapter() {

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
            { rewardListener },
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
