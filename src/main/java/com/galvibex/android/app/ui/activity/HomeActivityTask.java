/*
 * Runnable that carries one of six home-screen actions chosen by an action code, so it can be
 * posted to a handler. Codes 0 and 2 hide compose views, 1 hides the system UI again, 3 refreshes
 * the play tab's fragment, 4 may show the rating bottom sheet, and any other code hands off to the
 * gameplay result handler. Codes 0, 2 and 4 swallow every exception, so a failure there just ends
 * the task.
 */
package com.galvibex.android.app.ui.activity;

import androidx.fragment.app.Fragment;

import com.galvibex.android.app.helper.SwitchedLambda;
import com.galvibex.android.app.ui.bottom_sheet.RatingBottomSheetFragment;
import com.galvibex.android.app.utility.PrefsUtils;
import com.galvibex.android.app.view.TabBar;

public final class HomeActivityTask implements Runnable {
    public final HomeActivity activity;
    public final int action;

    public HomeActivityTask(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                HomeActivity homeActivity = this.activity;
                HomeActivity.Companion companion = HomeActivity.Companion;
                try {
                    // 8 is View.GONE; if this first call throws, the catch ends the task and the
                    // overlay keeps its visibility.
                    homeActivity.getComposeView().setVisibility(8);
                    homeActivity.getOverlayComposeView().setVisibility(8);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                HomeActivity homeActivity2 = this.activity;
                HomeActivity.Companion companion2 = HomeActivity.Companion;
                homeActivity2.hideSystemUi();
                return;
            case 2:
                HomeActivity homeActivity3 = this.activity;
                HomeActivity.Companion companion3 = HomeActivity.Companion;
                try {
                    // The content is replaced with null arguments before the view is hidden; if
                    // either call throws, the remaining step is skipped silently.
                    homeActivity3.showComposeContent(null, null);
                    homeActivity3.getComposeView().setVisibility(8);
                    return;
                } catch (Exception unused2) {
                    return;
                }
            case 3:
                HomeActivity homeActivity4 = this.activity;
                HomeActivity.Companion companion4 = HomeActivity.Companion;
                BaseHomeActivity.MyAdapter myAdapter = homeActivity4.adapter;
                // Gets the fragment at the PLAY tab index, which must implement
                // PlayFragmentInterface or the cast throws.
                Fragment item = myAdapter.getItem(TabBar.Companion.getPLAY());
                ((HomeActivity.PlayFragmentInterface) item).refresh();
                return;
            case 4:
                HomeActivity homeActivity5 = this.activity;
                HomeActivity.Companion companion5 = HomeActivity.Companion;
                try {
                    // Shows the sheet only while the activity is in the foreground, the overlay is
                    // not VISIBLE (0), and the preference flag is set. The flag is cleared before
                    // showing, so each setting of it yields at most one sheet.
                    if (homeActivity5.isInForeground && homeActivity5.getOverlayComposeView().getVisibility() != 0 && PrefsUtils.getBoolean("show_rating_dialog", false)) {
                        PrefsUtils.setBoolean("show_rating_dialog", false);
                        RatingBottomSheetFragment.companion.show(homeActivity5, new SwitchedLambda(homeActivity5, 1));
                        return;
                    }
                    return;
                } catch (Exception unused3) {
                    return;
                }
            default:
                HomeActivity$checkGameplayResult$2$1$1.handleGameplayResult(this.activity);
                return;
        }
    }
}
