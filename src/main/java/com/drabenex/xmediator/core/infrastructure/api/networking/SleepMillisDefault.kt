package com.drabenex.xmediator.core.infrastructure.api.networking

import com.chartboost.heliumsdk.impl.t40
import com.chartboost.heliumsdk.impl.tj

class SleepMillisDefault : SleepMillis {
    /**
     * millis reaches the delay unchanged; zero or negative values are not clamped here.
     */
    override fun invoke(millis: Long) {
        // Blocks the calling thread until the suspending delay completes
        tj.f {
            t40.a(millis)
        }
    }
}
