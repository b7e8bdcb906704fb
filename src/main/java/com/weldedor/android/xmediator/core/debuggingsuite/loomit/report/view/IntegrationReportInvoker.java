/*
 * Supplies integration report log messages as no-argument Kotlin functions, so the message is
 * obtained only when a caller invokes the instance.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.view;

import kotlin.jvm.functions.Function0;

public final class IntegrationReportInvoker implements Function0 {
    public final int variant;

    public IntegrationReportInvoker(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0 and 1 return the loading-status and mediators messages. Every other value
        // asks for the screen's creation message.
        switch (this.variant) {
            case 0:
                return IntegrationReportActivity$addIntegrationsSection$1$1.loadingStatusMessage();
            case 1:
                return IntegrationReportActivity$addIntegrationsSection$2$1.mediatorsMessage();
            default:
                return ((IntegrationReportActivity.Companion) null).creationMessage();
        }
    }
}
