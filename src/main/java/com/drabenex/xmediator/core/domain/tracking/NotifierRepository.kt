package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.domain.core.Either

/**
 * Sends one ad event with its payload to the SDK's events server.
 */
internal interface NotifierRepository {
    suspend fun notify(event: TrackingEventType, payload: NotificationPayload): Either<HttpError, Unit>
}
