/*
 * Handles three actions on the prizes detail panel, keyed by id: opening mining, opening the shop,
 * or closing the panel. The two navigation actions first restart the panel's auto-hide timer
 * unless the panel is pinned, by posting the fragment's hideRunnable on its handler with a 5000 ms
 * delay. The close action clears the pin, cancels that timer and hides the detail. The fragment's
 * handler, hideRunnable, isPinned flag and pinnedState are read and written here directly, so they
 * are shared state with the fragment.
 */
package com.galvibex.android.app.ui.fragment;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.ui.activity.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayPrizesDetailAction implements Function0 {
    public final int id;
    public final PlayPrizesDetailFragment fragment;

    public PlayPrizesDetailAction(PlayPrizesDetailFragment playPrizesDetailFragment, int i) {
        this.id = i;
        this.fragment = playPrizesDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        PlayPrizesDetailFragment playPrizesDetailFragment = this.fragment;
        switch (i) {
            case 0:
                PlayPrizesDetailFragment.Companion companion = PlayPrizesDetailFragment.companion;
                PlayPrizesDetailRunnable playPrizesDetailRunnable = playPrizesDetailFragment.hideRunnable;
                Handler handler = playPrizesDetailFragment.handler;
                // A pinned panel stays open with no timer; an unpinned one has its pending hide
                // removed and a new one posted, so the five second countdown restarts from this
                // tap.
                if (!playPrizesDetailFragment.isPinned) {
                    handler.removeCallbacks(playPrizesDetailRunnable);
                    handler.removeCallbacks(playPrizesDetailRunnable);
                    handler.postDelayed(playPrizesDetailRunnable, 5000L);
                }
                // Host must be a HomeActivity for the cast below, as in the shop branch.
                FragmentActivity activity = playPrizesDetailFragment.getActivity();
                ((HomeActivity) activity).openMining();
                return Unit.INSTANCE;
            case 1:
                PlayPrizesDetailFragment.Companion companion2 = PlayPrizesDetailFragment.companion;
                PlayPrizesDetailRunnable playPrizesDetailRunnable2 = playPrizesDetailFragment.hideRunnable;
                Handler handler2 = playPrizesDetailFragment.handler;
                if (!playPrizesDetailFragment.isPinned) {
                    handler2.removeCallbacks(playPrizesDetailRunnable2);
                    handler2.removeCallbacks(playPrizesDetailRunnable2);
                    handler2.postDelayed(playPrizesDetailRunnable2, 5000L);
                }
                FragmentActivity activity2 = playPrizesDetailFragment.getActivity();
                ((HomeActivity) activity2).openShop();
                return Unit.INSTANCE;
            // Any id other than 0 and 1 closes the panel.
            default:
                PlayPrizesDetailFragment.Companion companion3 = PlayPrizesDetailFragment.companion;
                // Both the plain flag and the observable pinnedState are reset so observers of
                // pinnedState also see false.
                if (playPrizesDetailFragment.isPinned) {
                    playPrizesDetailFragment.isPinned = false;
                    playPrizesDetailFragment.pinnedState.setValue(Boolean.FALSE);
                }
                // Removing the pending hide first keeps hideRunnable from firing later on a panel
                // that is already closed.
                playPrizesDetailFragment.handler.removeCallbacks(playPrizesDetailFragment.hideRunnable);
                playPrizesDetailFragment.setDetailVisible(false);
                return Unit.INSTANCE;
        }
    }
}
