/*
 * Reduces a loaded instance to an InstanceValue that pairs its own ecpm with the priority from its
 * instance information.
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.result;

import org.jetbrains.annotations.NotNull;

public final class InstanceResultMapperKt {
    @NotNull
    public static final InstanceValue getResultEntry(@NotNull Instance.InstanceInfo instanceInfo) {
        return new InstanceValue(instanceInfo.ecpm, instanceInfo.getInformation().priority);
    }
}
