/*
 * Holds the current user properties and pushes their user id into the network registry each time
 * they are replaced. It starts from a default UserProperties until the first update.
 */
package com.drabenex.xmediator.core.domain.userproperties;

import com.drabenex.xmediator.core.api.entities.UserProperties;
import com.drabenex.xmediator.core.domain.initialization.utils.InitLogTags;
import com.drabenex.xmediator.core.domain.mediation.ConfigurableNetworkRegistry;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import org.jetbrains.annotations.NotNull;

public final class UserPropertiesManager {

    @NotNull
    public final ConfigurableNetworkRegistry mediator;

    @NotNull
    public UserProperties userProperties;

    public UserPropertiesManager(@NotNull ConfigurableNetworkRegistry configurableNetworkRegistry) {
        this.mediator = configurableNetworkRegistry;
        this.userProperties = new UserProperties();
    }

    /**
     * Replaces the whole object rather than merging fields, stores it before logging, then passes
     * its user id on to the registry.
     */
    public final void updateUserProperties(@NotNull UserProperties userProperties) {
        this.userProperties = userProperties;
        XMediatorLogger.INSTANCE.info_brL6HTI(InitLogTags.gettag(), () -> "Update userProperties: " + userProperties);
        this.mediator.setUserId(userProperties.getUserId());
    }
}
