/*
 * Runnable that calls refresh on the stored CashLessPlayViewModel when run.
 */
package com.galvibex.android.app.viewModel;

public final class CashLessPlayRunnable implements Runnable {
    public final int kind;
    public final CashLessPlayViewModel viewModel;

    public CashLessPlayRunnable(CashLessPlayViewModel cashLessPlayViewModel, int i) {
        this.kind = i;
        this.viewModel = cashLessPlayViewModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches call refresh, so the kind passed to the constructor does not change what
        // runs. Kind 0, 1 or any other value gives the same result.
        switch (this.kind) {
            case 0:
                this.viewModel.refresh();
                return;
            default:
                this.viewModel.refresh();
                return;
        }
    }
}
