/*
 * Opens the level chest bottom sheet from the play screen when invoked as a no-argument Kotlin
 * function, passing the stored progress, total and label together with the current mission's
 * overall order.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.model.LevelMission;
import com.galvibex.android.app.ui.bottom_sheet.LevelChestBottomSheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayChestRewardAction implements Function0 {
    public final PlayFragment fragment;
    public final int progress;
    public final int total;
    public final String label;

    /**
     * Argument order here (progress, total, fragment, label) differs from field order, so callers
     * must pass the two ints first.
     */
    public PlayChestRewardAction(int progress, int total, PlayFragment fragment, String label) {
        this.fragment = fragment;
        this.progress = progress;
        this.total = total;
        this.label = label;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LevelChestBottomSheetFragment.Companion companion = LevelChestBottomSheetFragment.Companion;
        PlayFragment playFragment = this.fragment;
        // Activity and mission are read when invoked, not at construction, so they reflect the
        // fragment's current host and view model state.
        FragmentActivity activity = playFragment.getActivity();
        LevelMission mission = playFragment.getViewModel().getCurrentLevelMission();
        // Falls back to the first mission order when no mission is loaded
        companion.show(activity, mission != null ? mission.getOverallMissionOrder() : 1, this.progress, this.total, this.label);
        return Unit.INSTANCE;
    }
}
