/*
 * Declares a network's native ad: it is loaded through Loadable, then render draws it into the
 * publisher's NativeView and returns either the view with its filled parts or an AdapterShowError.
 */
package com.drabenex.xmediator.core.domain.native_

import com.drabenex.xmediator.core.api.NativeView
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError

/**
 * A network's native ad: loaded, then rendered into the publisher's native view.
 */
interface NativeAdapter : Loadable {
    var showListener: AdapterShowListener?

    val isReady: Boolean

    suspend fun render(nativeView: NativeView, adSpace: String?): Either<AdapterShowError, NativeAdapterView>
}
