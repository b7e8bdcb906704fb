package com.drabenex.android.xmediator.device_properties.domain;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class PropertyKeys {

    @NotNull
    public static final String keyOf(@NotNull DevicePropertyKey $this$keyOf) {
        String name = $this$keyOf.name();
        Locale locale = Locale.US;
        return name.toLowerCase(locale);
    }

    @NotNull
    public static final String nameOf(@NotNull IdentifierType $this$nameOf) {
        String name = $this$nameOf.name();
        Locale locale = Locale.US;
        return name.toLowerCase(locale);
    }
}
