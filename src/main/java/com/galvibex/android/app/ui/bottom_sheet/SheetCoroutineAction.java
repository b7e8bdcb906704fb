/*
 * Starts a sheet coroutine for one of four Compose bottom sheet fragments, with caseIndex choosing
 * which fragment class the stored DialogFragment is cast to. Each branch hands the scope and a
 * coroutine block built from the SheetState to BuildersKt.c. For case 1 and the default, the
 * returned Job also gets a completion handler, so the fragment-side follow-up waits for that block
 * to finish. Cases 0 and 2 pass the fragment into the block itself instead.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import androidx.compose.material3.SheetState;
import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class SheetCoroutineAction implements Function0 {
    public final int caseIndex;
    public final CoroutineScope scope;
    public final SheetState sheetState;
    /**
     * Must be the fragment type that caseIndex expects: LevelChest for 0, MiningCustom for 1,
     * Rating for 2, or UnlockEventCompose for any other value; otherwise the cast throws
     * ClassCastException.
     */
    public final DialogFragment fragment;

    public SheetCoroutineAction(int i, SheetState sheetState, DialogFragment dialogFragment, CoroutineScope coroutineScope) {
        this.caseIndex = i;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
        this.fragment = dialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseIndex;
        CoroutineScope coroutineScope = this.scope;
        SheetState sheetState = this.sheetState;
        DialogFragment dialogFragment = this.fragment;
        switch (i) {
            case 0:
                LevelChestBottomSheetFragment levelChestBottomSheetFragment = (LevelChestBottomSheetFragment) dialogFragment;
                LevelChestBottomSheetFragment.Companion companion = LevelChestBottomSheetFragment.companion;
                BuildersKt.c(coroutineScope, null, null, new LevelChestBottomSheetFragment$onCreateView$1$1$2$1$1$1(sheetState, levelChestBottomSheetFragment, null), 3);
                return Unit.INSTANCE;
            case 1:
                MiningCustomBottomSheetFragment miningCustomBottomSheetFragment = (MiningCustomBottomSheetFragment) dialogFragment;
                MiningCustomBottomSheetFragment.Companion companion2 = MiningCustomBottomSheetFragment.companion;
                Job c = BuildersKt.c(coroutineScope, null, null, new MiningCustomBottomSheetFragment$onCreateView$1$1$dismissWithAnimation$1$1$1(sheetState, null), 3);
                // The handler is attached after the job is created, and invokeOnCompletion runs it
                // immediately if the job has already finished, so completion is never missed.
                MiningCustomSheetCallback callback = new MiningCustomSheetCallback(miningCustomBottomSheetFragment, 1);
                ((JobSupport) c).invokeOnCompletion(callback);
                return Unit.INSTANCE;
            case 2:
                RatingBottomSheetFragment ratingBottomSheetFragment = (RatingBottomSheetFragment) dialogFragment;
                RatingBottomSheetFragment.Companion companion3 = RatingBottomSheetFragment.companion;
                BuildersKt.c(coroutineScope, null, null, new RatingBottomSheetFragment$onCreateView$1$1$2$2$1$1(sheetState, ratingBottomSheetFragment, null), 3);
                return Unit.INSTANCE;
            default:
                UnlockEventComposeBottomSheetFragment unlockEventComposeBottomSheetFragment = (UnlockEventComposeBottomSheetFragment) dialogFragment;
                UnlockEventComposeBottomSheetFragment.Companion companion4 = UnlockEventComposeBottomSheetFragment.companion;
                Job c2 = BuildersKt.c(coroutineScope, null, null, new UnlockEventComposeBottomSheetFragment$onCreateView$1$1$2$1$1$1(sheetState, null), 3);
                // Unlike case 1, the completion handler receives the SheetState as well as the
                // fragment.
                UnlockEventSheetDismiss dismiss = new UnlockEventSheetDismiss(sheetState, unlockEventComposeBottomSheetFragment, 1);
                ((JobSupport) c2).invokeOnCompletion(dismiss);
                return Unit.INSTANCE;
        }
    }
}
