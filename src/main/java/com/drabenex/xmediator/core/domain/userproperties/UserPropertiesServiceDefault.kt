package com.drabenex.xmediator.core.domain.userproperties

import com.drabenex.xmediator.core.api.entities.UserProperties

/**
 * Keeps the last properties set; empty properties until the publisher sets some.
 */
class UserPropertiesServiceDefault : UserPropertiesService {
    @Volatile
    private var userProperties = UserProperties()

    override fun getAllProperties(): UserProperties = userProperties

    override fun update(userProperties: UserProperties) {
        this.userProperties = userProperties
    }
}
