/*
 * Holds the app details that act as the source of recorded batch events.
 */
package com.drabenex.xmediator.core.domain.tracking.batch;

import com.drabenex.xmediator.core.domain.core.AppDetails;
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository;

import org.jetbrains.annotations.NotNull;

public final class BatchEventRecorder {

    @NotNull
    public final AppDetails eventSource;

    /**
     * Reading SdkConfigurationRepository.INSTANCE makes the JVM initialize that class if needed;
     * the value itself is not kept.
     */
    public BatchEventRecorder(@NotNull AppDetails appDetails) {
        SdkConfigurationRepository instance = SdkConfigurationRepository.INSTANCE;
        this.eventSource = appDetails;
    }
}
