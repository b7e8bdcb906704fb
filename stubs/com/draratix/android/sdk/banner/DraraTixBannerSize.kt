// Stand-in for the public API of the DraraTix ad SDK (com.draratix.android.sdk; only internal pieces of it are in the
// tree, none of these classes, and the SDK is not served here): only what the DraraTix mediation adapter calls.
package com.draratix.android.sdk.banner

enum class DraraTixBannerSize(val width: Int, val height: Int) {
    DraraTixAdSizeBanner(320, 50),
    DraraTixAdSizeLeaderboard(728, 90),
    DraraTixAdSizeMediumRectangle(300, 250),
}
