/*
 * Fetches the project's dynamic config over the network and, when the call returns a q.t result,
 * writes its payload to shared preferences.
 */
package com.microsoft.clarity.a

import android.app.Application
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.models.DynamicConfig

internal class h(private val a: Application, private val b: ClarityConfig) : () -> Unit {
    override fun invoke() {
        val projectId = b.projectId
        // Storage is keyed by projectId and passed into the service that performs the request.
        val storage : com.microsoft.clarity.g.f0_2 = com.microsoft.clarity.b.a_2.b(a, projectId)
        val service = com.microsoft.clarity.b.a_2.a(a, storage, null) as com.microsoft.clarity.o.f
        val networkResult = com.microsoft.clarity.q.v.a(com.microsoft.clarity.o.b(service, projectId))
        // Any other result type gives null, so the stored config stays unchanged.
        val fetchedConfig = if (networkResult is com.microsoft.clarity.q.t) networkResult.a else null
        if (fetchedConfig != null) {
            DynamicConfig.updateSharedPreferences(a, fetchedConfig)
        }
    }
}
