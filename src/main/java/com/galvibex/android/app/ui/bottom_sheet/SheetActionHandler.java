/*
 * Function1 shared by two Compose sheets, where the constructor used fixes kind and the argument
 * type. A handler built with a RatingBottomSheetFragment takes an integer rating. One built with
 * an UnlockEventComposeBottomSheetFragment takes a reward String. Either way it passes a coroutine
 * body, tied to the captured scope and SheetState, to BuildersKt.c and returns Unit without
 * waiting for it.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.util.Log;

import androidx.compose.material3.SheetState;
import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class SheetActionHandler implements Function1 {
    /**
     * The fragment is held as the common DialogFragment type and cast back in invoke. The cast
     * matches only because each constructor pairs a fixed kind with its own fragment type.
     */
    public final DialogFragment fragment;
    public final CoroutineScope scope;
    public final SheetState sheetState;
    // 0: rating sheet, 1: unlock event sheet
    public final int kind;

    public SheetActionHandler(CoroutineScope coroutineScope, SheetState sheetState, UnlockEventComposeBottomSheetFragment unlockEventComposeBottomSheetFragment) {
        this.kind = 1;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
        this.fragment = unlockEventComposeBottomSheetFragment;
    }

    public SheetActionHandler(CoroutineScope coroutineScope, RatingBottomSheetFragment ratingBottomSheetFragment, SheetState sheetState) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.fragment = ratingBottomSheetFragment;
        this.sheetState = sheetState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                RatingBottomSheetFragment ratingFragment = (RatingBottomSheetFragment) this.fragment;
                // Any Number is accepted and narrowed with intValue, so 4.7 would become 4.
                int intValue = ((Number) obj).intValue();
                RatingBottomSheetFragment.Companion companion = RatingBottomSheetFragment.companion;
                // The rating is logged first and then handed to the coroutine body along with the
                // fragment and sheet state.
                Log.d("RatingBottomSheetFragment", "Rating selected: " + intValue);
                BuildersKt.c(this.scope, null, null, new RatingBottomSheetFragment$onCreateView$1$1$2$1$1$1(ratingFragment, intValue, this.sheetState, null), 3);
                return Unit.INSTANCE;
            default:
                UnlockEventComposeBottomSheetFragment unlockFragment = (UnlockEventComposeBottomSheetFragment) this.fragment;
                String reward = (String) obj;
                UnlockEventComposeBottomSheetFragment.Companion companion2 = UnlockEventComposeBottomSheetFragment.companion;
                // getClass rejects a null reward with an exception, and the reward is not used
                // beyond that.
                reward.getClass();
                Job job = BuildersKt.c(this.scope, null, null, new UnlockEventComposeBottomSheetFragment$onCreateView$1$1$2$2$1$1(this.sheetState, null), 3);
                ((JobSupport) job).invokeOnCompletion(new UnlockEventSheetDismiss(this.sheetState, unlockFragment, 0));
                return Unit.INSTANCE;
        }
    }
}
