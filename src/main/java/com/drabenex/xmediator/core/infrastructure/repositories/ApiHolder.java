/*
 * Holds one EventsApi reference, fixed at construction and exposed through a public final field.
 */
package com.drabenex.xmediator.core.infrastructure.repositories;

import com.drabenex.xmediator.core.infrastructure.api.EventsApi;

import org.jetbrains.annotations.NotNull;

public final class ApiHolder {

    @NotNull
    public final EventsApi api;

    public ApiHolder(@NotNull EventsApi api) {
        this.api = api;
    }
}
