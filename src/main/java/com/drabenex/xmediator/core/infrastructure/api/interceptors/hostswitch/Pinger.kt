/*
 * Calls PingApi and reports whether the response body's x3mResponse equals pong.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch

import com.drabenex.xmediator.core.infrastructure.dto.ResponseHeaderDTO
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import retrofit2.Response

class Pinger(private val api: PingApi) {

    suspend fun ping(host: String): Boolean {
        XMediatorLogger.debug(Category.hostSwitch) { pingingHostMessage(host) }
        val response = api.ping()
        XMediatorLogger.debug(Category.hostSwitch) { pingResponseMessage(response) }
        // A null body or any other value gives false. The host argument appears only in the log
        // line, not in the request.
        return (response.body())?.x3mResponse == "pong"
    }

    companion object {
        fun pingingHostMessage(host: String) = "Pinging  host $host"
        fun pingResponseMessage(response: Response<ResponseHeaderDTO?>) = "Ping response was ${response.body()?.x3mResponse}"
    }
}
