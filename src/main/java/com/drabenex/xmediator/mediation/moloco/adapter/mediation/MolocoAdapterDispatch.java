/*
 * Holds an ad unit id, an adm string and a kind, and passes all three to one of three adapter
 * message builders when invoke runs. The builder's result is returned unchanged, and nothing is
 * computed before invoke.
 */
package com.drabenex.xmediator.mediation.moloco.adapter.mediation;

import kotlin.jvm.functions.Function0;

public final class MolocoAdapterDispatch implements Function0 {
    public final String adUnitId;
    public final String adm;
    public final int kind;
    public final int code;

    public MolocoAdapterDispatch(String adUnitId, int kind, String adm, int code) {
        this.kind = kind;
        this.code = code;
        this.adUnitId = adUnitId;
        this.adm = adm;
    }

    @Override
    public final Object invoke() {
        // code selects which adapter's message builder runs
        switch (this.code) {
            case 0:
                return MolocoBannerAdapter.buildCreateFailedMessage(this.kind, this.adUnitId, this.adm);
            case 1:
                return MolocoInterstitialAdapter.buildInterstitialFailureMessage(this.kind, this.adUnitId, this.adm);
            // Any code other than 0 or 1 reaches this branch, including negative values and
            // anything above 1.
            default:
                return MolocoRewardedAdapter.createFailureMessage(this.kind, this.adUnitId, this.adm);
        }
    }
}
