package com.drabenex.xmediator.core.domain.logger

import com.drabenex.xmediator.core.domain.initialization.entities.InitResponse

/**
 * The SDK's logs kept on the device: [init] turns them on as the last start left them, [update]
 * applies what the init answer says.
 */
internal interface LocalLogsService {
    suspend fun init()

    suspend fun update(initResponse: InitResponse)
}
