package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesServiceDefault

internal object UserPropertiesServiceDefaultProvider : ClassProvider<UserPropertiesServiceDefault>(::userPropertiesServiceDefault)

/**
 * One store of the publisher's user properties for the process; the requests read it.
 */
private fun userPropertiesServiceDefault() = UserPropertiesServiceDefault()
