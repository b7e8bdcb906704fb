/*
 * Handles clicks on the asset leaderboard sheet, with caseIndex choosing the action: 0 sends a
 * back press to the host activity, and every other value closes the sheet.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class AssetLeaderboardClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final AssetLeaderboardListBottomSheetFragment fragment;

    public AssetLeaderboardClickListener(AssetLeaderboardListBottomSheetFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AssetLeaderboardListBottomSheetFragment assetLeaderboardListBottomSheetFragment = this.fragment;
        switch (this.caseIndex) {
            case 0:
                // getActivity returns null once the fragment is detached, and the click is then
                // ignored rather than failing.
                ComponentActivity activity = assetLeaderboardListBottomSheetFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                // Dismisses even if the host has already saved its state, so a late click does not
                // throw.
                assetLeaderboardListBottomSheetFragment.dismissAllowingStateLoss();
                return;
        }
    }
}
