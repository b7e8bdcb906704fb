/*
 * Binds one of two CardsViewModel actions to a no-argument callback: classId 0 refreshes the
 * cards, and any other value clears burnedTokensLiveData.
 */
package com.galvibex.android.app.compose.view.cards;

import com.galvibex.android.app.viewModel.CardsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CardsViewModelActionLambda implements Function0 {
    public final int classId;
    public final CardsViewModel viewModel;

    public CardsViewModelActionLambda(CardsViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.viewModel.refreshCards();
                return Unit.INSTANCE;
            default:
                // postValue may be called from any thread and hands the value to the main thread,
                // so observers see null after that dispatch rather than during this call.
                this.viewModel.burnedTokensLiveData.postValue(null);
                return Unit.INSTANCE;
        }
    }
}
