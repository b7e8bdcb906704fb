/*
 * Turns enum constants into map keys by lower-casing their names with Locale.US, so
 * SOFTWARE_COUNTRY becomes software_country whatever the device locale.
 */
package com.drabenex.android.xmediator.device_properties.domain;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class PropertyKeys {

    @NotNull
    public static final String keyOf(@NotNull DevicePropertyKey key) {
        String name = key.name();
        return name.toLowerCase(Locale.US);
    }

    @NotNull
    public static final String nameOf(@NotNull IdentifierType identifierType) {
        String name = identifierType.name();
        return name.toLowerCase(Locale.US);
    }
}
