package com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model

/**
 * How far the SDK's start got, as the suite's screens tell it: the SDK itself not started,
 * started or failed, then its networks starting, started or failed.
 */
enum class InitializationStatus {
    SdkNotInitialized,
    SdkSucceeded,
    SdkFailed,
    Initializing,
    Succeeded,
    Failed,
}
