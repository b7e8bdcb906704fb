package com.drabenex.xmediator.core.domain.banner

import android.view.View
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener

/**
 * An ad shown inside the app's layout through its view. networkImpressionAware says the network
 * itself reports the impression, so the SDK does not count one from visibility.
 */
interface Embeddable {
    var view: View?
    var showListener: AdapterShowListener?
    var networkImpressionAware: Boolean
}
