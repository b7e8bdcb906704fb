/*
 * Builds the single-entry map that reports a connection state: key connection_type, value the
 * state's enum name lower-cased, so WIFI gives wifi.
 */
package com.drabenex.android.xmediator.device_properties.domain;

import java.util.Locale;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class ConnectionProperties {

    @NotNull
    public static final Map<String, String> connectionMap(@NotNull ConnectionState state) {
        return MapsKt.mapOf(TuplesKt.to(
                PropertyKeys.keyOf(DevicePropertyKey.CONNECTION_TYPE),
                state.name().toLowerCase(Locale.US)
        ));
    }
}
