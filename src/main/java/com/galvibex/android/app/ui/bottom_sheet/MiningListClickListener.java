/*
 * Click listener for the mining list sheet. Type 0 asks for the notification-posting permission
 * through the fragment's permission launcher. Any other type sends a back press to the host
 * activity.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class MiningListClickListener implements View.OnClickListener {
    public final int type;
    public final MiningListBottomSheetFragment fragment;

    public MiningListClickListener(MiningListBottomSheetFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MiningListBottomSheetFragment miningListBottomSheetFragment = this.fragment;
        switch (this.type) {
            case 0:
                miningListBottomSheetFragment.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                return;
            default:
                // getActivity returns null once the fragment is detached; in that case the click
                // does nothing.
                ComponentActivity activity = miningListBottomSheetFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
        }
    }
}
