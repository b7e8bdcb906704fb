package com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch

internal class UpdateHostsCoroutine(
    private val switcher: HostSwitcher,
    private val hostsHeader: String,
) {
    suspend fun run() {
        val hosts = arrayListOf<String>().apply {
            hostsHeader.split(",").forEach { add(HostProvider.ensureHttps(it)) }
        }
        switcher.updateHosts(hosts)
    }
}
