/*
 * Creates a network adapter at runtime from a class name given as a string. The class is built
 * through its no-argument constructor and cast to InitializableNetwork. Any failure is logged
 * under the mediation-init category and returned as an InvalidClassname error instead of being
 * thrown.
 */
package com.drabenex.xmediator.core.infrastructure.providers

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.initialization.utils.mediationInit
import com.drabenex.xmediator.core.domain.mediation.InitializableNetworkProvider
import com.drabenex.xmediator.core.domain.mediation.adapters.InitializableNetwork
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

/**
 * Loads an adapter class instance.
 */
internal class AdapterLoader : InitializableNetworkProvider {

    /**
     * The provider entry point only delegates, so get and loadAdapter give the same result.
     */
    override fun get(adapterClassName: String) = loadAdapter(adapterClassName)

    /**
     * Loads the adapter class defined by `className`, and creates its instance
     */
    fun loadAdapter(
        className: String
    ): Either<AdapterLoadError, InitializableNetwork> {
        return try {
            // Both the lookup and the constructor can throw, and a class that loads but is not an
            // InitializableNetwork fails at the cast below; the same catch handles all of these.
            val adapter: Any = Class.forName(className).newInstance()
            (adapter as InitializableNetwork).success()
        } catch (e: Exception) {
            XMediatorLogger.error(Category.mediationInit) { describeException(e) }
            AdapterLoadError.InvalidClassname.error()
        }
    }

    private companion object {
        fun describeException(e: Exception): String {
            return "(Reflection) exception: $e"
        }
    }
}
