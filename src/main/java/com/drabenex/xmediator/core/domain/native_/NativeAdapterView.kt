package com.drabenex.xmediator.core.domain.native_

import android.view.View

/**
 * A rendered native ad: the view to place and which of its parts the network filled.
 */
class NativeAdapterView(val view: View, val components: Set<NativeComponent>)
