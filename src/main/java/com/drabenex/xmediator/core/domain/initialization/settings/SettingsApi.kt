/*
 * Declares the Retrofit endpoint that POSTs a settings request body to xmediator/settings with an
 * X-Api-Version 4 header and suspends until the response DTO is returned.
 */
package com.drabenex.xmediator.core.domain.initialization.settings

import com.drabenex.xmediator.core.infrastructure.dto.ConfigRequestDto
import com.drabenex.xmediator.core.infrastructure.dto.SettingsResponseDto
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface SettingsApi {

    @POST("xmediator/settings")
    @Headers(value = ["X-Api-Version: 4"])
    suspend fun postSettings(@Body settingsRequestDto: ConfigRequestDto): SettingsResponseDto
}
