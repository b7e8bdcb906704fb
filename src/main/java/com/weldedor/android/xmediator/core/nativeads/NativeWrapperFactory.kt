/*
 * Creates one NativeWrapper per placement, and all wrappers share one NativeEventNotifier. Each
 * gets its own TierScrollDerivation, built from RetryConfigRepository.defaultConfig and a
 * RetryContext with the source Native-SI-Retry and a session id generated fresh on each create
 * call.
 */
package com.weldedor.android.xmediator.core.nativeads

import com.drabenex.xmediator.core.domain.core.RetryContext
import com.drabenex.xmediator.core.domain.core.TierScrollDerivation
import com.drabenex.xmediator.core.infrastructure.providers.ProfileSheetContentLambda
import com.drabenex.xmediator.core.infrastructure.providers.UuidGenerator
import com.drabenex.xmediator.core.infrastructure.repositories.RetryConfigRepository

internal class NativeWrapperFactory(
    private val eventNotifier: NativeEventNotifier,
    private val uuidGenerator: UuidGenerator = ProfileSheetContentLambda()
) {
    fun create(placementId: String) = NativeWrapper(
        eventNotifier = eventNotifier,
        placementId = placementId,
        retryLoad = TierScrollDerivation(
            RetryConfigRepository.defaultConfig,
            RetryContext(
                context = null,
                source = "Native-SI-Retry",
                sessionId = uuidGenerator.generate()
            )
        )
    )
}
