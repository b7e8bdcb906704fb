/*
 * Handles the finished request for review info. On failure it logs the exception and opens the
 * store page from the fragment's activity. On success it passes the activity and the returned
 * ReviewInfo to reviewManager.a, then attaches a result callback built with the fragment and code
 * 5 to the task that call returns.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.utility.Utility;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.zzd;

import timber.log.Timber;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final zzd reviewManager;
    public final ProfileBottomSheetFragment fragment;

    public ReviewCompleteListener(zzd reviewManager, ProfileBottomSheetFragment profileBottomSheetFragment) {
        this.reviewManager = reviewManager;
        this.fragment = profileBottomSheetFragment;
    }

    @Override
    public final void onComplete(Task task) {
        ProfileBottomSheetFragment.Companion companion = ProfileBottomSheetFragment.Companion;
        task.getClass();
        ProfileBottomSheetFragment profileBottomSheetFragment = this.fragment;
        // A failed request still leads the user somewhere by falling back to the store page,
        // although requireActivity() throws if the fragment has been detached by then.
        if (!task.isSuccessful()) {
            Timber.Forest.e(task.getException(), "In-App Review request failed", new Object[0]);
            Utility utility = Utility.INSTANCE;
            FragmentActivity requireActivity = profileBottomSheetFragment.requireActivity();
            requireActivity.getClass();
            utility.getClass();
            Utility.openStorePage(requireActivity);
            return;
        }
        // getResult() is read only after a successful check, because on a failed task it throws
        // instead of returning a value.
        ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
        FragmentActivity requireActivity2 = profileBottomSheetFragment.requireActivity();
        Task reviewFlowTask = this.reviewManager.a(requireActivity2, reviewInfo);
        reviewFlowTask.getClass();
        reviewFlowTask.addOnCompleteListener(new BottomSheetResultCallback(profileBottomSheetFragment, 5));
    }
}
