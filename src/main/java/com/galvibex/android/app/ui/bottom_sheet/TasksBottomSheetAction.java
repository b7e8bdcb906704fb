/*
 * Supplies the click actions of a tasks bottom sheet through one Function0 type, with the action
 * chosen by mode. Modes 0 and 1 close the sheet allowing state loss. Any other mode shares the
 * logged-in user's referral link from the hosting activity and leaves the sheet open.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.utility.ReferralSharingKt;
import com.galvibex.android.app.utility.Utility;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TasksBottomSheetAction implements Function0 {
    public final int mode;
    public final TasksBottomSheetFragment fragment;

    public TasksBottomSheetAction(TasksBottomSheetFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TasksBottomSheetFragment tasksBottomSheetFragment = this.fragment;
        switch (this.mode) {
            case 0: {
                tasksBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
            case 1: {
                tasksBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
            default: {
                Utility utility = Utility.INSTANCE;
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // the share branch may only run while the sheet is hosted.
                FragmentActivity activity = tasksBottomSheetFragment.requireActivity();
                // With no logged-in user, null is passed on as the link, and shareLink decides
                // what that means.
                Profile loggedInUser = Profile.Companion.getLoggedInUser();
                ReferralSharingKt.shareLink(activity, loggedInUser != null ? loggedInUser.shareUrl : null);
                return Unit.INSTANCE;
            }
        }
    }
}
