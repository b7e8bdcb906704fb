/*
 * Provides parameterless log messages for the shared debugging suite setup. They cover repository
 * initialisation, persisting that the suite was opened, its opened and not-opened states, and the
 * shake detector starting and stopping.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure;

import kotlin.jvm.functions.Function0;

public final class SharedSetupInvoker implements Function0 {
    public final int variant;

    public SharedSetupInvoker(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0 to 4 come from the repository, and 5 and 6 from the shake detector. Any value
        // above 5, such as 7, reports the detector stopped.
        switch (this.variant) {
            case 0:
                return DebuggingSuiteRepositoryDefault$init$2$2.initMessage();
            case 1:
                return DebuggingSuiteRepositoryDefault$persistDebuggingSuiteOpened$1$1.persistedMessage();
            case 2:
                return DebuggingSuiteRepositoryDefault.openedMessage();
            case 3:
                return DebuggingSuiteRepositoryDefault.notOpenedMessage();
            case 4:
                return DebuggingSuiteRepositoryDefault.initializedMessage();
            case 5:
                return OneShakeDetector.startedMessage();
            default:
                return OneShakeDetector.stoppedMessage();
        }
    }
}
