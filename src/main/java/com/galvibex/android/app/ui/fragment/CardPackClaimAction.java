/*
 * Opens a run of card packs one dialog at a time. Each invoke advances the position by one. While
 * packs remain, it shows the claiming dialog for the next pack and hands that dialog a fresh
 * action carrying the advanced position. Once the end is reached, it runs the completion callback
 * instead.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.model.Rarity;
import com.galvibex.android.app.ui.fragment.dialog.CardPackClaimingDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CardPackClaimAction implements Function0 {
    public final int $count;
    public final int $index;
    public final Rarity.Type $rarityType;
    public final int $position;
    public final ShopFragment shop;
    public final com.drabenex.xmediator.mediation.stack.adapter.bidder.b $onComplete;

    public CardPackClaimAction(ShopFragment shopFragment, int i, Rarity.Type type, int i2, int i3, com.drabenex.xmediator.mediation.stack.adapter.bidder.b onComplete) {
        this.shop = shopFragment;
        this.$index = i;
        this.$rarityType = type;
        this.$count = i2;
        this.$position = i3;
        this.$onComplete = onComplete;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ShopFragment.Companion companion = ShopFragment.INSTANCE;
        int i4 = this.$position + 1;
        int i2 = this.$count;
        com.drabenex.xmediator.mediation.stack.adapter.bidder.b onComplete = this.$onComplete;
        // Tracing count 3 from position 0: the first invoke shows position 1, the next shows
        // position 2, and the third reaches 3 and completes. A count of 1 or less completes on the
        // first invoke.
        if (i4 >= i2) {
            onComplete.invoke();
        } else {
            CardPackClaimingDialogFragment.Companion companion2 = CardPackClaimingDialogFragment.INSTANCE;
            ShopFragment shopFragment = this.shop;
            // requireActivity throws if the shop fragment was detached while an earlier pack
            // dialog was open.
            FragmentActivity activity = shopFragment.requireActivity();
            int i = this.$index;
            Rarity.Type type = this.$rarityType;
            companion2.showWithPackToOpen(activity, type, i, new CardPackClaimAction(shopFragment, i, type, i2, i4, onComplete));
        }
        return Unit.INSTANCE;
    }
}
