/*
 * Zero-argument callback whose behaviour depends on the type fixed at construction. Type 0 opens
 * the ranking sheet for the leaderboard held by an asset leaderboard sheet. Types 1 to 4 and any
 * other value dismiss, in turn, the shop-item info, draw, level chest, rating or unlock event
 * sheet. The stored fragment must be the class its type expects, or the cast fails.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissDialogAction implements Function0 {
    /**
     * Selects the fragment class and action; values above 4 fall into the unlock event branch.
     */
    public final int type;
    public final DialogFragment fragment;

    public DismissDialogAction(DialogFragment dialogFragment, int i) {
        this.type = i;
        this.fragment = dialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                AssetLeaderboardBottomSheetFragment assetLeaderboardBottomSheetFragment = (AssetLeaderboardBottomSheetFragment) this.fragment;
                AssetLeaderboardBottomSheetFragment.Companion companion = AssetLeaderboardBottomSheetFragment.companion;
                // requireActivity throws IllegalStateException if the sheet is no longer attached,
                // so this must run while the fragment is attached to an activity.
                AssetLeaderboardRankingBottomSheetFragment.companion.show(assetLeaderboardBottomSheetFragment.requireActivity(), assetLeaderboardBottomSheetFragment.getAssetLeaderboard());
                return Unit.INSTANCE;
            case 1:
                BaseBottomSheetDialogFragment buyShopItemInfoBottomSheetFragment = (BuyShopItemInfoBottomSheetFragment) this.fragment;
                BuyShopItemInfoBottomSheetFragment.Companion companion2 = BuyShopItemInfoBottomSheetFragment.companion;
                // dismissAllowingStateLoss lets the dismissal go ahead even after the host's state
                // has been saved, where a plain dismiss would throw.
                buyShopItemInfoBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            case 2:
                BaseBottomSheetDialogFragment drawBottomSheetFragment = (DrawBottomSheetFragment) this.fragment;
                DrawBottomSheetFragment.Companion companion3 = DrawBottomSheetFragment.INSTANCE;
                drawBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            case 3:
                DialogFragment levelChestBottomSheetFragment = (LevelChestBottomSheetFragment) this.fragment;
                LevelChestBottomSheetFragment.Companion companion4 = LevelChestBottomSheetFragment.companion;
                levelChestBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            case 4:
                DialogFragment ratingBottomSheetFragment = (RatingBottomSheetFragment) this.fragment;
                RatingBottomSheetFragment.Companion companion5 = RatingBottomSheetFragment.companion;
                ratingBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            default:
                BaseBottomSheetDialogFragment unlockEventComposeBottomSheetFragment = (UnlockEventComposeBottomSheetFragment) this.fragment;
                UnlockEventComposeBottomSheetFragment.Companion companion6 = UnlockEventComposeBottomSheetFragment.companion;
                unlockEventComposeBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
