/*
 * Runnable that reports a raffle outcome by posting one State constant to the view model's state
 * holder. For unmatched kinds it hands the view model to the data-loaded callback instead.
 */
package com.galvibex.android.app.viewModel;

public final class ClaimRaffleRunnable implements Runnable {
    public final int kind;
    public final ClaimRaffleViewModel viewModel;

    public ClaimRaffleRunnable(ClaimRaffleViewModel claimRaffleViewModel, int i) {
        this.kind = i;
        this.viewModel = claimRaffleViewModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 to 3 map in order to WINNER, WINNER_2, LOSER and LOSER_2. Kind 4, or any other
        // value, goes to the default branch and posts no state here.
        switch (this.kind) {
            case 0:
                this.viewModel.state.postValue(ClaimRaffleViewModel.State.WINNER);
                return;
            case 1:
                this.viewModel.state.postValue(ClaimRaffleViewModel.State.WINNER_2);
                return;
            case 2:
                this.viewModel.state.postValue(ClaimRaffleViewModel.State.LOSER);
                return;
            case 3:
                this.viewModel.state.postValue(ClaimRaffleViewModel.State.LOSER_2);
                return;
            default:
                ClaimRaffleViewModel$loadData$1.onDataLoaded(this.viewModel);
                return;
        }
    }
}
