/*
 * Provides three composable bodies for the claim reward dialog, selected by id, each drawing the
 * blend-mode overlay with the dialog's isPremium flag. Ids 0 and 1 pass fixed boolean arguments,
 * while every other id computes the second argument from whether the asset pack's opened reward
 * list is empty. Each body asks the composer whether to run, brackets the draw in trace markers
 * only while tracing, and otherwise skips to the end of its group so earlier output stays in
 * place.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.galvibex.android.app.compose.view.common.DrawWithBlendModeKt;
import com.galvibex.android.app.model.AssetPack;
import com.galvibex.android.app.model.VirtualToken;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClaimRewardComposable implements Function2 {
    public final int id;
    public final ClaimRewardDialogFragment fragment;

    public ClaimRewardComposable(ClaimRewardDialogFragment claimRewardDialogFragment, int i) {
        this.id = i;
        this.fragment = claimRewardDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ClaimRewardDialogFragment claimRewardDialogFragment = this.fragment;
        Composer composer = (Composer) obj;
        // Second argument is the Compose change-flags bitmask; its low two bits drive the skip
        // decision.
        int iIntValue = ((Integer) obj2).intValue();
        switch (this.id) {
            case 0:
                ClaimRewardDialogFragment.Companion companion = ClaimRewardDialogFragment.companion;
                // Flags 2 give (2 & 3) != 2 false with bit 0 clear, letting the composer skip;
                // other low-bit patterns such as 0 or 3 make the body run.
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(233146605, iIntValue, -1, "com.galvibex.android.app.ui.fragment.dialog.ClaimRewardDialogFragment.claimAssetPackInGameReward.<anonymous>.<anonymous>.<anonymous> (ClaimRewardDialogFragment.kt:514)");
                    }
                    // Branches 0 and 1 differ only in their trace key, so a change to one normally
                    // needs the same change in the other.
                    DrawWithBlendModeKt.DrawWithBlendMode(claimRewardDialogFragment.isPremium, true, false, false, composer, 3504);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps this group's earlier drawing.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                ClaimRewardDialogFragment.Companion companion2 = ClaimRewardDialogFragment.companion;
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-620781841, iIntValue, -1, "com.galvibex.android.app.ui.fragment.dialog.ClaimRewardDialogFragment.claimAssetPack.<anonymous>.<anonymous>.<anonymous> (ClaimRewardDialogFragment.kt:479)");
                    }
                    DrawWithBlendModeKt.DrawWithBlendMode(claimRewardDialogFragment.isPremium, true, false, false, composer, 3504);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ClaimRewardDialogFragment.Companion companion3 = ClaimRewardDialogFragment.companion;
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1230301105, iIntValue, -1, "com.galvibex.android.app.ui.fragment.dialog.ClaimRewardDialogFragment.setWidgets.<anonymous> (ClaimRewardDialogFragment.kt:191)");
                    }
                    // isPremium and assetPack are read from the fragment each time this body runs,
                    // not captured when the lambda is built.
                    boolean isPremium = claimRewardDialogFragment.isPremium;
                    AssetPack assetPack = claimRewardDialogFragment.assetPack;
                    ArrayList<VirtualToken> openedReward;
                    // True only when the pack exists, its opened reward list exists and that list
                    // is empty; for example no pack gives false, a pack with a null list gives
                    // false, and a pack with an empty list gives true.
                    boolean rewardEmpty = assetPack != null && (openedReward = assetPack.getOpenedReward()) != null && openedReward.isEmpty();
                    // Unlike the other branches, the last two booleans are true and the second
                    // argument depends on rewardEmpty.
                    DrawWithBlendModeKt.DrawWithBlendMode(isPremium, rewardEmpty, true, true, composer, 3456);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
