/*
 * Routes three clicks on the Wof fragment, picked by variant: 0 opens the shop, 1 shows the streak
 * sheet with a prize callback, and any other value acts as a back press.
 */
package com.galvibex.android.app.ui.fragment;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.ui.activity.HomeActivity;
import com.galvibex.android.app.ui.bottom_sheet.StreakBottomSheetFragment;

public final class WofClickListener implements View.OnClickListener {
    public final int variant;
    public final WofFragment fragment;

    public WofClickListener(WofFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WofFragment wofFragment = this.fragment;
        switch (this.variant) {
            case 0: {
                // The shop opens only when the host is a HomeActivity; otherwise the click does
                // nothing.
                if (wofFragment.getActivity() != null && wofFragment.getActivity() instanceof HomeActivity) {
                    FragmentActivity activity = wofFragment.getActivity();
                    ((HomeActivity) activity).openShop();
                }
                return;
            }
            case 1: {
                // The sheet receives a WofFragmentGetPrize built around this fragment.
                StreakBottomSheetFragment.Companion.show(wofFragment.getActivity(), new WofFragmentGetPrize(wofFragment));
                return;
            }
            default: {
                ComponentActivity activity = wofFragment.getActivity();
                // A detached fragment has no activity, so the back press is skipped then.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
        }
    }
}
