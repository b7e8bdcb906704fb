/*
 * Lifecycle shared by property sources: attach receives the Application, collect returns keyed
 * values for a level, close releases references.
 */
package com.drabenex.android.xmediator.device_properties.domain;

import android.app.Application;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface DevicePropertySource {

    @NotNull
    Map<String, Object> collect(@NotNull CollectionLevel level);

    void attach(@NotNull Application application);

    void close();
}
