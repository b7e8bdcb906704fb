/*
 * Pairs an Exception with one of seven DeveloperSettingsHelper methods. invoke() passes the
 * exception to the method the id picks and returns whatever that method returns.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.debug;

import kotlin.jvm.functions.Function0;

public final class DeveloperSettingsErrorTask implements Function0 {
    public final int $id;
    public final Exception $e;

    /**
     * In this constructor the selector comes first and the exception second.
     */
    public DeveloperSettingsErrorTask(int i, Exception exc) {
        this.$id = i;
        this.$e = exc;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$id;
        Exception e = this.$e;
        // Ids 0 to 5 each map to one helper, while 6 and every other id fall through to
        // enableSandboxErrorMessage. The exception is forwarded without a null check.
        switch (i) {
            case 0:
                return DeveloperSettingsHelper.disableSandboxErrorMessage(e);
            case 1:
                return DeveloperSettingsHelper.waterfallGreenSchemaErrorMessage(e);
            case 2:
                return DeveloperSettingsHelper.bidRequestGreenSchemaErrorMessage(e);
            case 3:
                return DeveloperSettingsHelper.deactivateRegulationsErrorMessage(e);
            case 4:
                return DeveloperSettingsHelper.activateRegulationsErrorMessage(e);
            case 5:
                return DeveloperSettingsHelper.countryCodeErrorMessage(e);
            default:
                return DeveloperSettingsHelper.enableSandboxErrorMessage(e);
        }
    }
}
