/*
 * Starts the ad repository with the current SDK configuration. start logs a message, then calls
 * adRepository.start with initConfig.getConfig() and the init lambda. It passes the
 * coroutine-suspended marker back when the repository suspends and returns Unit otherwise. The
 * configuration source is the SdkConfigurationRepository singleton, taken at construction.
 */
package com.drabenex.xmediator.core.domain.adprovider;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdRepository;
import com.drabenex.xmediator.core.domain.initialization.InitConfig;
import com.drabenex.xmediator.core.domain.initialization.InitializeSdkLambda;
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository;

import com.weldedor.android.xmediator.core.debuggingsuite.main.view.DebuggingSuiteInvoker;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdProviderStarter {
    @NotNull
    public final AdRepository adRepository;
    @NotNull
    public final InitConfig initConfig;
    
    public AdProviderStarter(@org.jetbrains.annotations.NotNull()
    com.drabenex.xmediator.core.domain.adprovider.adrepository.AdRepository adRepository) {
        super();
        SdkConfigurationRepository configurationRepository = SdkConfigurationRepository.INSTANCE;
        this.adRepository = adRepository;
        // The singleton is stored as an InitConfig, so start reads the configuration through that
        // interface on each call.
        this.initConfig = configurationRepository;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object start(@org.jetbrains.annotations.NotNull()
    com.drabenex.xmediator.core.domain.initialization.InitializeSdkLambda initializeSdk) {
        // The message comes from a DebuggingSuiteInvoker, and the empty path means no " -> "
        // prefix is added.
        AdProviderLogger.info("", new DebuggingSuiteInvoker(14));
        Object result = adRepository.start(initConfig.getConfig(), initializeSdk);
        // The suspended marker must be returned unchanged so the caller's coroutine suspends; any
        // other value is replaced by Unit, which discards the repository's result.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
    
    /**
     * Returns the constant start message text.
     */
    public static final java.lang.String startMessage() {
        return "Starting ad provider";
    }
}
