/*
 * Captures an ad unit id string and a ShowError, and on invoke() passes both, in that order, to
 * one error method of AppOpenAds, InterstitialAds or RewardedAds picked by the stored id,
 * returning that method's result.
 */
package com.weldedor.android.xmediator.core.api;

import com.drabenex.xmediator.core.api.entities.ShowError;

import kotlin.jvm.functions.Function0;

public final class ShowErrorTask implements Function0 {
    public final int $id;
    public final ShowError $error;
    public final String $adUnitId;

    /**
     * The constructor takes its arguments in a different order from the fields: the ad unit id
     * string first, then the error, then the selector.
     */
    public ShowErrorTask(String str, ShowError showError, int i) {
        this.$id = i;
        this.$adUnitId = str;
        this.$error = showError;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$id;
        ShowError error = this.$error;
        String adUnitId = this.$adUnitId;
        // Ids 0 to 2 go to AppOpenAds, 3 to 5 go to InterstitialAds, and 6 and 7 go to
        // RewardedAds. Id 8 and every other id fall to RewardedAds.showErrorMessage.
        switch (i) {
            case 0:
                return AppOpenAds.showErrorMessage(adUnitId, error);
            case 1:
                return AppOpenAds.hideErrorMessage(adUnitId, error);
            case 2:
                return AppOpenAds.loadErrorMessage(adUnitId, error);
            case 3:
                return InterstitialAds.loadErrorMessage(adUnitId, error);
            case 4:
                return InterstitialAds.hideErrorMessage(adUnitId, error);
            case 5:
                return InterstitialAds.showErrorMessage(adUnitId, error);
            case 6:
                return RewardedAds.loadErrorMessage(adUnitId, error);
            case 7:
                return RewardedAds.hideErrorMessage(adUnitId, error);
            default:
                return RewardedAds.showErrorMessage(adUnitId, error);
        }
    }
}
