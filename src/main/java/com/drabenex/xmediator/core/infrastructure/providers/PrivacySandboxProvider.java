/*
 * Implements ValueProvider by returning, unchanged, the string produced by a static call into the
 * privacy sandbox ad-selection package.
 */
package com.drabenex.xmediator.core.infrastructure.providers;

import org.jetbrains.annotations.NotNull;

public final class PrivacySandboxProvider implements ValueProvider {
    @NotNull
    @Override
    public final String provide() {
        return androidx.privacysandbox.ads.adservices.adselection.a_2.g();
    }
}
