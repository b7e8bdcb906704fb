/*
 * Captures a list and an int, and on invoke() passes both to the loadAllMessage method of
 * InterstitialAds or RewardedAds, chosen by a separate id.
 */
package com.weldedor.android.xmediator.core.api;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListAdTask implements Function0 {
    public final int $id;
    public final List $entities;
    public final int $unit;

    /**
     * The first int is forwarded as the first argument and the last int is the selector, so new
     * ListAdTask(5, list, 1) calls RewardedAds.loadAllMessage(5, list).
     */
    public ListAdTask(int i, List list, int i2) {
        this.$id = i2;
        this.$unit = i;
        this.$entities = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$id;
        int limit = this.$unit;
        List entities = this.$entities;
        switch (i) {
            case 0:
                return InterstitialAds.loadAllMessage(limit, entities);
            default:
                return RewardedAds.loadAllMessage(limit, entities);
        }
    }
}
