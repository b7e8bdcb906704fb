/*
 * Defers a call to one of two static failure-message helpers, one on the banner listener and one
 * on the ironSource initializer, until invoke runs. Both receive the same stored IronSourceError.
 * Kind 0 picks the banner helper, and every other value picks the initializer helper.
 */
package com.drabenex.xmediator.mediation.ironsource;

import com.drabenex.xmediator.mediation.ironsource.init.IronSourceInitializer$initialize$2$1$1$1;
import com.ironsource.mediationsdk.logger.IronSourceError;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class IronSourceErrorAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ IronSourceError error;

    public /* synthetic */ IronSourceErrorAction(IronSourceError ironSourceError, int i) {
        this.kind = i;
        this.error = ironSourceError;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return IronSourceBannerAdapter$listener$1.loadFailedMessage(this.error);
            default:
                return IronSourceInitializer$initialize$2$1$1$1.initFailedMessage(this.error);
        }
    }
}
