/*
 * Produces shake-detector log messages for one detector instance. Variant 0 reports a detected
 * shake, and any other value reports that the detector is listening.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure;

import kotlin.jvm.functions.Function0;

public final class OneShakeDetectorInvoker implements Function0 {
    public final int variant;
    /**
     * Passed to the static message builders, so each receives this specific detector instead of a
     * shared one.
     */
    public final OneShakeDetector detector;

    public OneShakeDetectorInvoker(OneShakeDetector oneShakeDetector, int i) {
        this.variant = i;
        this.detector = oneShakeDetector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return OneShakeDetector.shakeDetectedMessage(this.detector);
            default:
                return OneShakeDetector.listeningMessage(this.detector);
        }
    }
}
