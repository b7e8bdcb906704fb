/*
 * Defers one call that takes an AdFilter: invoke() reads the id fixed at construction and passes
 * the stored filter to one of four InterstitialAds or RewardedAds methods, returning whatever that
 * method returns.
 */
package com.weldedor.android.xmediator.core.api;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdFilter;

import kotlin.jvm.functions.Function0;

public final class EntityAdTask implements Function0 {
    public final int $id;
    public final AdFilter $entity;

    public EntityAdTask(AdFilter adFilter, int i) {
        this.$id = i;
        this.$entity = adFilter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$id;
        AdFilter entity = this.$entity;
        // Ids 0 to 2 each pick one method, and any other value, negatives included, falls to
        // RewardedAds.showEntityMessage.
        switch (i) {
            case 0:
                return InterstitialAds.showEntityMessage(entity);
            case 1:
                return InterstitialAds.loadEntityMessage(entity);
            case 2:
                return RewardedAds.loadEntityMessage(entity);
            default:
                return RewardedAds.showEntityMessage(entity);
        }
    }
}
