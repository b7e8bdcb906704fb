/*
 * Rotates through API hosts when the current one fails, holding the host list and the current host
 * in memory and writing each change through HostRepository. Until they are set, both fall back to
 * stored values, which are loaded lazily and may block, and then to built-in defaults.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class HostSwitcher(
    private val repository: HostRepository,
) {
    private var cachedHosts: ArrayList<String>? = null
    private var currentHost: String? = null

    /**
     * Resolved only once per instance, so later updateHosts calls don't refresh it, but getHosts
     * prefers cachedHosts once that is set.
     */
    private val defaultHostsLazy: Lazy<List<String>> =
        lazy { repository.loadHosts() ?: knownHosts }
    private val defaultHostLazy: Lazy<String> =
        lazy { repository.loadCurrentHost() ?: "https://api-primary.example" }

    suspend fun switchHost(oldHost: String) {
        val currentHost = getCurrentHost()
        // A report for a host that is no longer current is ignored, so repeated failures of an
        // already replaced host do not advance the rotation again.
        if (oldHost != currentHost) {
            XMediatorLogger.debug(Category.hostSwitch) {
                "Attempted to switch with unmatching hosts to same host $oldHost, $currentHost."
            }
            return
        }
        val currentIndex = getHosts().indexOf(oldHost)
        // With hosts [A, B], old A gives nextIndex 1 and so B, while old B gives 2, which reaches
        // size 2 and wraps to A; an empty list makes first() throw.
        val nextIndex = currentIndex + 1
        // If at the end or host is not found in the list (indexOf returns -1), switch to the first host.
        // Otherwise, switch to the next host in the list.
        val newHost =
            if (nextIndex >= getHosts().size) {
                getHosts().first()
            } else {
                getHosts()[nextIndex]
            }
        XMediatorLogger.error(Category.hostSwitch) { "Switching from $oldHost to $newHost." }
        // Memory is set before storage, so getCurrentHost returns the new host even if the save
        // fails and is only logged.
        this.currentHost = newHost
        repository.saveCurrentHost(newHost)
    }

    /**
     * Makes the given host current, in memory first and then in storage.
     */
    suspend fun updateCurrentHost(host: String) {
        this.currentHost = host
        repository.saveCurrentHost(host)
    }

    suspend fun updateHosts(hosts: ArrayList<String>) {
        // An identical non-empty list is skipped; when nothing is cached yet or the cache is
        // empty, the incoming list is always saved.
        if (!cachedHosts.isNullOrEmpty() && cachedHosts == hosts) {
            return
        }
        XMediatorLogger.info(Category.hostSwitch) { "Saving new hosts $hosts" }
        this.cachedHosts = hosts
        repository.saveHosts(hosts)
    }

    fun getHosts(): List<String> = cachedHosts ?: defaultHostsLazy.value

    fun getCurrentHost(): String = currentHost ?: defaultHostLazy.value

    companion object {
        internal val knownHosts = listOf("https://api-primary.example", "https://api-secondary.example")
    }
}
