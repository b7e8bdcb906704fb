/*
 * Read-only contract for the settings, ad repository configuration, app id and timing parameters
 * that initialization needs. All four getters are declared non-null, so an implementation must
 * supply every value.
 */
package com.drabenex.xmediator.core.domain.initialization;

import com.drabenex.xmediator.core.api.entities.InitSettings;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRepositoryConfiguration;
import com.drabenex.xmediator.core.domain.initialization.entities.InitParams;

import org.jetbrains.annotations.NotNull;

public interface InitConfig {
    @NotNull
    InitSettings getSettings();

    @NotNull
    AdRepositoryConfiguration getAdProviderConfig();

    @NotNull
    String getAppId();

    @NotNull
    InitParams getInitParams();
}
