/*
 * Locates a CMPProvider implementation at runtime by reflection, trying two class names in order
 * and returning the first that can be created, or null when neither can.
 */
package com.drabenex.xmediator.core.domain.cmp

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal object CmpProviderLoader {

    fun findCmpProvider(): CMPProvider? {

        var cmpProvider: CMPProvider? =
            instantiateProvider("com.weldedor.xmediator.tools.ump.XMediatorGoogleUMPStandaloneCMPProvider")
        // Fall back to the second provider class when the first one is not available
        if (cmpProvider == null) {
            cmpProvider =
                instantiateProvider("com.drabenex.xmediator.mediation.google_ads.XMediatorGoogleUMPCMPProvider")
        }

        // Logs even when no provider was found, in which case name and version print as null.
        XMediatorLogger.debug(Category.cmp) { describeProvider(cmpProvider) }

        return cmpProvider
    }

    private fun describeProvider(cmpProvider: CMPProvider?) =
        "CMP Automation instantiated " +
                "${cmpProvider?.CMPName}" +
                " with version ${cmpProvider?.CMPVersion}"

    /**
     * Catches Throwable, so a missing class, a class without an accessible no-argument
     * constructor, or one that is not a CMPProvider each become null with a warning instead of an
     * exception.
     */
    private fun instantiateProvider(name: String) = try {
        Class.forName(name).getDeclaredConstructor().newInstance() as CMPProvider
    } catch (e: Throwable) {
        XMediatorLogger.warning(Category.default) { e.toString() }
        XMediatorLogger.debug(Category.default) { e.stackTraceToString() }
        null
    }
}
