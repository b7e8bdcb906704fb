package com.galvibex.android.app.ui.bottom_sheet;

import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * Click listener for the asset leaderboard sheet. Case 0 acts as a back press, and any other index
 * dismisses the sheet.
 */
public final class AssetLeaderboardClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final AssetLeaderboardListBottomSheetFragment fragment;

    public AssetLeaderboardClickListener(AssetLeaderboardListBottomSheetFragment assetLeaderboardListBottomSheetFragment, int i) {
        this.caseIndex = i;
        this.fragment = assetLeaderboardListBottomSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseIndex;
        AssetLeaderboardListBottomSheetFragment assetLeaderboardListBottomSheetFragment = this.fragment;
        switch (i) {
            case 0:
                AssetLeaderboardListBottomSheetFragment.Companion companion = AssetLeaderboardListBottomSheetFragment.Companion;
                // getActivity is null once the fragment is detached. In that case the click does
                // nothing.
                ComponentActivity activity = assetLeaderboardListBottomSheetFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                AssetLeaderboardListBottomSheetFragment.Companion companion2 = AssetLeaderboardListBottomSheetFragment.Companion;
                // Dismissing while allowing state loss keeps a late click, after the state is
                // saved, from throwing.
                assetLeaderboardListBottomSheetFragment.dismissAllowingStateLoss();
                return;
        }
    }
}
