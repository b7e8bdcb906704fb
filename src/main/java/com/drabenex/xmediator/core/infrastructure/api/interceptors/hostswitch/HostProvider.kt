/*
 * Watches each HTTP outcome and decides when to refresh, re-check or leave the hosts held by
 * HostSwitcher. Only calls made to the switcher's current host are acted on. A response with a
 * non-empty x3m-hosts header refreshes the host list. A response without that header, unless its
 * status is 801, starts a CurrentHostPing, and a failure starts the same ping. The
 * x3m-host-strategy header can start one MainHostPing back to the first listed host. All work runs
 * on a background scope, and the shared pingInProgress flag is checked before each ping is
 * launched.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch

import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Response
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean

internal class HostProvider(
    val switcher: HostSwitcher,
    val pinger: Pinger,
    dispatcherProvider: DispatcherProvider,
) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later pings and host
     * updates can still start.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)
    val pingInProgress = AtomicBoolean(false)

    /**
     * Cleared on the first check-main request that reaches checkMainHost and never set back, so
     * any later request is ignored for the life of this object.
     */
    private var mainHostCheckAllowed = true

    fun onResponse(response: Response, url: HttpUrl) {
        val host = url.host
        val currentHost = switcher.getCurrentHost().toHttpUrl()

        // A call to a host other than the current one is ignored, so a late response from an old
        // host cannot trigger a ping or a host update.
        if (host != currentHost.host) return

        // A status of 801 counts as having the header even when the header is absent. In that case
        // the let block finds nothing to update, but checkMainHost still runs.
        if (hasHostsHeader(response)) {
            response.header("x3m-hosts")?.let {
                if (it.isNotEmpty()) {
                    scope.launch {
                        UpdateHostsCoroutine(switcher, it).run()
                    }
                }
            }

            checkMainHost(response)
        } else {
            XMediatorLogger.warning(Category.hostSwitch) { noHostsHeaderMessage(url, response) }
            // HttpUrl.host carries no scheme, so the prefix is always added here. This local host
            // shadows the one above.
            val host = ensureHttps(host)

            if (pingInProgress.get().not()) {
                scope.launch {
                    CurrentHostPing(this@HostProvider, host).run()
                }
            }
        }
    }

    fun onFailure(ioe: IOException, url: HttpUrl) {
        val host = url.host
        val currentHost = switcher.getCurrentHost().toHttpUrl()

        if (host != currentHost.host) {
            XMediatorLogger.debug(Category.hostSwitch) { previousHostIgnoredMessage() }
        } else if (XMediatorToggles.excludeUnknownHostExceptionEnabled && ioe is UnknownHostException) {
            XMediatorLogger.debug(Category.hostSwitch) { excludedErrorMessage(ioe) }
        } else {
            XMediatorLogger.warning(Category.hostSwitch) { potentialHostProblemMessage(ioe, url) }
            val host = ensureHttps(host)

            if (pingInProgress.get().not()) {
                scope.launch {
                    CurrentHostPing(this@HostProvider, host).run()
                }
            }
        }
    }

    // The server may ask to go back to the main host; this is attempted only once.
    private fun checkMainHost(response: Response) {
        val header = response.header("x3m-host-strategy")

        if (header != null) {
            if (header.contains("check-main")) {
                if (mainHostCheckAllowed) {
                    // The flag is cleared before the pingInProgress check. If a ping is already
                    // running, this single chance is used up and no MainHostPing is launched.
                    mainHostCheckAllowed = false
                    // first() throws NoSuchElementException if the switcher's host list is empty.
                    // The first entry is treated as the main host.
                    val mainHost = switcher.getHosts().first().toHttpUrl()
                    val host = ensureHttps(mainHost.host)

                    XMediatorLogger.warning(Category.hostSwitch) { switchingToMainHostMessage(host) }

                    if (pingInProgress.get().not()) {
                        scope.launch {
                            MainHostPing(this@HostProvider, host, mainHost).run()
                        }
                    }
                }
            }
        }
    }

    private class MainHostPing(
        private val provider: HostProvider,
        private val host: String,
        private val mainHost: HttpUrl
    ) {

        suspend fun run() {
            try {
                provider.pingInProgress.set(true)

                val working = provider.pinger.ping(host)
                provider.pingInProgress.set(false)

                if (working) {
                    XMediatorLogger.debug(Category.hostSwitch) { successfulPingMessage(mainHost) }
                    // The host list is read again here, so if it was updated during the ping, the
                    // new first entry becomes current.
                    provider.switcher.updateCurrentHost(provider.switcher.getHosts().first())
                } else {
                    XMediatorLogger.warning(Category.hostSwitch) { badPingMessage(mainHost) }
                }
            } catch (e: IOException) {
                provider.pingInProgress.set(false)
                XMediatorLogger.warning(Category.hostSwitch) { badPingNotSwitchedMessage(mainHost, e) }
            }
        }

        companion object {

            fun badPingMessage(host: HttpUrl): String {
                return "Bad ping, couldn't switch to main host $host."
            }

            fun successfulPingMessage(host: HttpUrl): String {
                return "Successful ping, switching to main host $host."
            }

            fun badPingNotSwitchedMessage(host: HttpUrl, e: IOException): String {
                return "Bad ping, error ${e.javaClass}. Couldn't switch to main host $host."
            }
        }
    }

    companion object {

        private fun hasHostsHeader(response: Response): Boolean {
            // Code 801 returns true without looking at the headers. Otherwise only a present,
            // non-empty x3m-hosts header counts.
            if (response.code == 801) {
                XMediatorLogger.debug(Category.hostSwitch) { httpCodePacingMessage() }
                return true
            }

            response.header("x3m-hosts")?.let {
                if (it.isNotEmpty()) {
                    return true
                }
            }

            return false
        }

        fun ensureHttps(host: String): String {
            return if (!host.startsWith("https://")) {
                "https://$host"
            } else host
        }

        private fun previousHostIgnoredMessage() = "Potential problem, but of a previous host, so ignoring."
        private fun excludedErrorMessage(e: IOException) = "Error ${e.javaClass} is Excluded, so ignoring."
        private fun noHostsHeaderMessage(url: HttpUrl, response: Response) = "Potential host problem, no x3m-hosts header found for $url - code: ${response.code}. Will ping."
        private fun switchingToMainHostMessage(host: String) = "Trying to switch to main host $host."
        private fun httpCodePacingMessage() = "HTTP Code Pacing detected. Ignoring headers."
        private fun potentialHostProblemMessage(e: IOException, url: HttpUrl) = "Potential host problem, error ${e.javaClass} for $url. Will ping."
    }
}
