/*
 * Runnable that calls refresh on the stored PlayViewModel when run.
 */
package com.galvibex.android.app.viewModel;

public final class PlayRunnable implements Runnable {
    public final int kind;
    public final PlayViewModel viewModel;

    public PlayRunnable(PlayViewModel playViewModel, int i) {
        this.kind = i;
        this.viewModel = playViewModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every kind value reaches refresh, because the case 0 branch and the default branch are
        // identical.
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
