package com.drabenex.xmediator.core.domain.banner

import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable

/**
 * A network's banner: loaded like any ad, then placed in the banner's container through its view.
 */
interface BannerAdapter : Loadable, Embeddable
