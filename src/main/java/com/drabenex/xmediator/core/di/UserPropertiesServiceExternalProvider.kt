package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesService

internal object UserPropertiesServiceExternalProvider : ClassProvider<UserPropertiesService>(::userPropertiesServiceExternal)

/**
 * The publisher's handle on the user properties (XMediatorAds.setUserProperties) is the service the
 * SDK's requests read, so what the app sets reaches the next requests.
 */
private fun userPropertiesServiceExternal(): UserPropertiesService = DIComponent.userPropertiesServiceDefault
