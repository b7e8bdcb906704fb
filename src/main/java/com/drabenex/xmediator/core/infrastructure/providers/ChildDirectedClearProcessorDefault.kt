package com.drabenex.xmediator.core.infrastructure.providers

import com.drabenex.xmediator.core.domain.consent.ChildDirectedClearProcessor
import com.drabenex.xmediator.core.domain.consent.LocalCMPEnrichedConsentRepository

/**
 * The container's ChildDirectedClearProcessor, on the local consent repository (whose consent
 * says whether the user is child-directed).
 */
internal class ChildDirectedClearProcessorDefault(
    private val localConsentRepository: LocalCMPEnrichedConsentRepository,
) : ChildDirectedClearProcessor
