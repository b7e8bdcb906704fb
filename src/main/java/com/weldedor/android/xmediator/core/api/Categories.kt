package com.weldedor.android.xmediator.core.api

import com.drabenex.xmediator.core.utils.logging.Category

/** Log categories of the public fullscreen and banner facades. */
val Category.Companion.appOpenAds: Category get() = Category("AppOpenAds")
val Category.Companion.interstitialAds: Category get() = Category("InterstitialAds")
val Category.Companion.rewardedAds: Category get() = Category("RewardedAds")
val Category.Companion.bannerAds: Category get() = Category("BannerAds")
