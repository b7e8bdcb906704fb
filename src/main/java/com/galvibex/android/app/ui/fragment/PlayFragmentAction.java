/*
 * Dispatches on a fixed id to one of three play screen actions: refreshing missions, level and
 * rewards; closing overlays and possibly opening mining; or closing overlays and opening the shop.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.ui.activity.HomeActivity;
import com.galvibex.android.app.utility.PrefsUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayFragmentAction implements Function0 {
    public final int id;
    public final PlayFragment fragment;

    public PlayFragmentAction(PlayFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PlayFragment playFragment = this.fragment;
        // Only 0 and 1 have their own branches; every other id, for example 2 or 7, falls to the
        // shop branch.
        switch (this.id) {
            case 0:
                playFragment.refreshMissions();
                playFragment.refreshLevel();
                playFragment.refreshRewards();
                return Unit.INSTANCE;
            case 1:
                playFragment.closeOverlays();
                // Mining opens only while the onboarding preference is set; otherwise this tap
                // just closes overlays.
                if (PrefsUtils.INSTANCE.isShouldShowMiningOnboarding()) {
                    // The host must be a HomeActivity, or the cast below throws
                    // ClassCastException; the same holds in the shop branch.
                    FragmentActivity activity = playFragment.getActivity();
                    ((HomeActivity) activity).openMining();
                }
                return Unit.INSTANCE;
            default:
                playFragment.closeOverlays();
                FragmentActivity activity = playFragment.getActivity();
                ((HomeActivity) activity).openShop();
                return Unit.INSTANCE;
        }
    }
}
