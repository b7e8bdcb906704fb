/*
 * Runnable for a play fragment with two jobs chosen by mode. Mode 0 calls refresh. Any other mode
 * marks the fragment as refreshing and pushes true into its loading state, but only when no
 * refresh is already flagged and the fragment is attached.
 */
package com.galvibex.android.app.ui.fragment;

public final class BasePlayRunnable implements Runnable {
    public final int mode;
    public final BasePlayFragment fragment;

    public BasePlayRunnable(BasePlayFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.fragment.refresh();
                break;
            default: {
                BasePlayFragment basePlayFragment = this.fragment;
                // The refreshing flag stops a second post from re-raising the loading state, and
                // isAdded avoids touching a detached fragment.
                if (!basePlayFragment.refreshing && basePlayFragment.isAdded()) {
                    basePlayFragment.refreshing = true;
                    basePlayFragment.loadingState.setValue(Boolean.TRUE);
                }
                break;
            }
        }
    }
}
