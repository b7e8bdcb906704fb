/*
 * A single-method contract for anything that yields a non-null string on demand.
 */
package com.drabenex.xmediator.core.infrastructure.providers;

import org.jetbrains.annotations.NotNull;

public interface ValueProvider {
    @NotNull
    String provide();
}
