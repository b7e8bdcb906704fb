package com.drabenex.xmediator.core.domain.adprovider.adrepository.entities

/** The ad formats the instance cache is set per (the init answer's sbic sections). */
enum class AdRequest { BANNER, BANNER_ADAPTED, BANNER_MREC, INTERSTITIAL, REWARDED, APP_OPEN }
