/*
 * Pings the given host and then either keeps it or asks the switcher to move away from it. It sets
 * the provider's shared pingInProgress flag for the length of the ping, so HostProvider launches
 * no second ping in the meantime.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.io.IOException

internal class CurrentHostPing(
    private val provider: HostProvider,
    private val host: String,
) {

    suspend fun run() {
        try {
            provider.pingInProgress.set(true)
            val working = provider.pinger.ping(host)
            provider.pingInProgress.set(false)

            if (working) {
                XMediatorLogger.debug(Category.hostSwitch) { keepCurrentHostMessage(host) }
            } else {
                XMediatorLogger.warning(Category.hostSwitch) { nextHostMessage() }
                provider.switcher.switchHost(host)
            }
        } catch (e: IOException) {
            XMediatorLogger.warning(Category.hostSwitch) { pingErrorMessage(e) }
            provider.pingInProgress.set(false)
            provider.switcher.switchHost(host)
        }
    }

    companion object {
        private fun keepCurrentHostMessage(host: String) = "Successful ping, keeping current host $host."
        private fun nextHostMessage() = "Bad ping, switching to next current host"
        private fun pingErrorMessage(e: IOException) = "Exception ${e.javaClass} when ping, switching to next current host"
    }
}
