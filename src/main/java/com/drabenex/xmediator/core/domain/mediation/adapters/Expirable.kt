package com.drabenex.xmediator.core.domain.mediation.adapters

import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationListener

/**
 * A loaded ad whose network may withdraw it before it is shown.
 */
interface Expirable {
    var expirationListener: AdapterExpirationListener?
}
