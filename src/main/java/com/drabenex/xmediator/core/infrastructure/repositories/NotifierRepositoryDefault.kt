package com.drabenex.xmediator.core.infrastructure.repositories

import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.tracking.NotificationPayload
import com.drabenex.xmediator.core.domain.tracking.NotifierRepository
import com.drabenex.xmediator.core.domain.tracking.TrackingEventType
import com.drabenex.xmediator.core.infrastructure.api.EventsApi
import com.drabenex.xmediator.core.infrastructure.dto.NotificationPayloadDto
import kotlin.coroutines.cancellation.CancellationException

/**
 * Posts each event through the events API, the event's name in the X-Event header. A failed
 * request or a non-2xx answer comes back as an error; nothing is retried here.
 */
internal class NotifierRepositoryDefault(private val api: EventsApi) : NotifierRepository {

    override suspend fun notify(event: TrackingEventType, payload: NotificationPayload): Either<HttpError, Unit> =
        try {
            val response = api.notify(event.value, NotificationPayloadDto.from(payload))
            if (response.isSuccessful) success(Unit)
            else error(HttpError.Unexpected("Events request failed: code = ${response.code()}"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error(HttpError.Unexpected(e))
        }
}
