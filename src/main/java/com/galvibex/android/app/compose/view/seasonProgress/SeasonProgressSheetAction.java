/*
 * Click callback that opens the premium pass shop for the stored activity and view model through
 * showPremiumPassShop, then returns Unit.
 */
package com.galvibex.android.app.compose.view.seasonProgress;

import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.viewModel.SeasonProgressViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SeasonProgressSheetAction implements Function0 {
    public final int kind;
    public final FragmentActivity activity;
    public final SeasonProgressViewModel viewModel;

    public SeasonProgressSheetAction(FragmentActivity activity, SeasonProgressViewModel viewModel, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and every other value both route through showShop, so kind does not change the
        // outcome.
        switch (this.kind) {
            case 0:
                return showShop(this.activity, this.viewModel);
            default:
                return showShop(this.activity, this.viewModel);
        }
    }

    private static Unit showShop(FragmentActivity activity, SeasonProgressViewModel viewModel) {
        SeasonProgressBottomSheetContentKt.showPremiumPassShop(activity, viewModel);
        return Unit.INSTANCE;
    }
}
