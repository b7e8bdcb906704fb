/*
 * Keeps a set of adapter class names and, when the user id changes, sends a configuration with the
 * new id to a fresh instance of each registered adapter, created by reflection. Both entry points
 * return at once while the mediation adapter configuration toggle is off, so nothing is recorded
 * then. setUserId compares against the last stored id, so repeating a value causes no logging or
 * instantiation. instantiateNetwork in the companion turns each name into a
 * ConfigurableMediationNetwork or null, and nulls are skipped.
 */
package com.drabenex.xmediator.core.domain.mediation

import android.os.Build
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.domain.mediation.LogTags
import com.drabenex.xmediator.core.domain.mediation.ConfigurableMediationNetwork

class ConfigurableNetworkRegistry {

    private var userId: String? = null

    /**
     * Being a set, adding the same name twice keeps a single entry and notifies that adapter once
     * per change.
     */
    val adapterNames = mutableSetOf<String>()

    fun addAdapter(adapterName: String) {
        if (!XMediatorToggles.mediationAdapterConfigurationEnabled) return

        adapterNames.add(adapterName)
    }

    fun setUserId(userId: String?) {
        if (!XMediatorToggles.mediationAdapterConfigurationEnabled) return
        // userId starts as null, so a first call with null returns here without notifying any
        // adapter.
        if (this.userId == userId) {
            return
        }
        // The id is stored before any adapter is created, so a failing adapter does not cause the
        // same id to be sent again later.
        this.userId = userId
        val configuration = MediationAdapterConfiguration(
            userId = MediationAdapterProperty.Updated(userId)
        )
        XMediatorLogger.info(LogTags.CONFIGURATION){
            buildUpdateMessage(configuration)
        }
        // No instance is kept; each change builds new objects, and names that fail or do not
        // implement the interface yield null and are passed over.
        adapterNames
            .map { instantiateNetwork(it) }
            .forEach { it?.update(configuration) }
    }

    companion object {
        fun buildCreationErrorMessage(className: String, e: Exception): String {
            return StringBuilder("Error trying to create mediation network: ")
                .append(className)
                .append(" with error: ")
                .append(e.message)
                .toString()
        }

        // Creates the class through its no-argument constructor; null when it isn't configurable
        fun instantiateNetwork(className: String): ConfigurableMediationNetwork? {
            return try {
                val clazz =  Class.forName(className)
                // Only public constructors are listed, and only one taking no parameters is used;
                // if there is none, the result is null with no error logged.
                val instance = clazz.constructors.firstOrNull{ it.parameters.isEmpty() }
                    ?.newInstance()

                // A class that does not implement ConfigurableMediationNetwork gives null here
                // instead of throwing.
                instance as? ConfigurableMediationNetwork
            } catch (e: Exception) {
                XMediatorLogger.error(LogTags.CONFIGURATION){
                    buildCreationErrorMessage(className, e)
                }
                null
            }
        }

        private fun buildUnsupportedVersionMessage(className: String): String {
            return StringBuilder("Error trying to create mediation network: ")
                .append(className)
                .append(". Build Version is not supported: ")
                .append(Build.VERSION.SDK_INT)
                .toString()
        }

        /**
         * Declared as an extension so the message can include the registry's adapterNames next to
         * the data class text of the configuration.
         */
        private fun ConfigurableNetworkRegistry.buildUpdateMessage(configuration: MediationAdapterConfiguration): String {
            return StringBuilder("Update configuration: ")
                .append(configuration)
                .append(" for adapters: ")
                .append(adapterNames)
                .toString()
        }
    }

}
