/*
 * Turns an ErrorReport into a JSON string, adding the current feature toggles and, when the device
 * lookup returns one, a nested device object. Because the device lookup is a suspend call,
 * serialize must run inside a coroutine. Optional fields go through putOpt, so a null value leaves
 * its key out instead of writing JSON null.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.common

import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestParams
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.infrastructure.ErrorJsonMapper
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport
import com.drabenex.xmediator.core.utils.XMediatorToggles
import org.json.JSONArray
import org.json.JSONObject

internal class ErrorReportSerializer(
    private val deviceInfoSource: AdRequestParams
) {
    suspend fun serialize(report: ErrorReport): String {
        // The device is read once per report, before any JSON is built. A null result omits the
        // whole device key.
        val deviceInfo = deviceInfoSource.getDevice()
        return JSONObject().apply {
            put("id", report.id)
            put("type", report.type)
            put("timestamp", report.timestamp)
            putOpt("component", report.component)
            putOpt("message", report.message)
            putOpt("threads_count", report.threadCount)
            // The toggles are read from XMediatorToggles.all when the report is serialized, not
            // when it was created.
            put("toggles", JSONArray(XMediatorToggles.all))
            putOpt("stacktrace", report.stacktrace)
            deviceInfo?.let { info ->
                val deviceObj = JSONObject().apply {
                    putOpt("make", info.make)
                    putOpt("model", info.model)
                    putOpt("os", info.os)
                    putOpt("osv", info.osv)
                    putOpt("osvr", info.osvr)
                    putOpt("memory_free", info.memoryFree)
                    putOpt("memory_threshold", info.memoryThreshold)
                    putOpt("memory_total", info.memoryTotal)
                    putOpt("web_view_package", info.webViewPackage)
                    putOpt("web_view_version", info.webViewVersion)
                }
                putOpt("device", deviceObj)
            }
            // ab_tests appears only when the report's abTests value is non-null, and its
            // conversion is left to ErrorJsonMapper.
            report.abTests?.let { abTests ->
                putOpt("ab_tests", ErrorJsonMapper.toJsonArray(abTests))
            }
        }.toString()
    }
}
