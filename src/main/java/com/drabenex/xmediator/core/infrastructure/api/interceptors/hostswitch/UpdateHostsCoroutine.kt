package com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch

class UpdateHostsCoroutine(
    private val switcher: HostSwitcher,
    private val hostsHeader: String,
) {
    suspend fun run() {
        val hosts = mutableListOf<String>().apply {
            hostsHeader.split(",").forEach { add(HostProvider.ensureHttps(it)) }
        }
        switcher.updateHosts(hosts)
    }
}
