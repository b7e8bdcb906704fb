package com.drabenex.xmediator.core.domain.userproperties

import com.drabenex.xmediator.core.api.entities.UserProperties

/**
 * The user properties the publisher set, as the requests send them.
 */
interface UserPropertiesService {
    fun getAllProperties(): UserProperties

    fun update(userProperties: UserProperties)
}
