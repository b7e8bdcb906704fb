/*
 * Turns a tap on the cashless play panel into a fragment action, picked by the variant number
 * given at construction. Every variant except 0 first records the user action. Variant 0 instead
 * resets the loading state, cancels auto refresh and then tries to start a game. Variants 3 and 4
 * open bottom sheets and give each one a dismiss callback that refreshes the home views.
 * CashLessPlayComposable creates variants 3, 4 and 5 as click handlers.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment;

import com.galvibex.android.app.model.rewardedProgress.RewardedProgress;
import com.galvibex.android.app.ui.activity.HomeActivity;
import com.galvibex.android.app.ui.bottom_sheet.ClaimingBottomSheetFragment;
import com.galvibex.android.app.ui.bottom_sheet.SeasonProgressBottomSheetFragment;
import com.galvibex.android.app.utility.PrefsUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CashLessPlayActions implements Function0 {
    /**
     * Picks the branch in invoke: 0 starts a game, 1 opens mining, 2 opens tasks, 3 shows season
     * progress and 4 shows claiming. Any other value, such as 5, only records the user action.
     */
    public final int variant;
    public final CashLessPlayFragment fragment;

    public CashLessPlayActions(CashLessPlayFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                this.fragment.resetLoadingState();
                this.fragment.cancelAutoRefresh();
                this.fragment.tryStartGame();
                return Unit.INSTANCE;
            }
            case 1: {
                this.fragment.onUserAction();
                // The mining screen opens only while the mining onboarding flag is set; otherwise
                // the tap just counts as a user action.
                if (PrefsUtils.INSTANCE.isShouldShowMiningOnboarding()) {
                    FragmentActivity activity = this.fragment.getActivity();
                    ((HomeActivity) activity).openMining();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                this.fragment.onUserAction();
                FragmentActivity activity = this.fragment.getActivity();
                ((HomeActivity) activity).openTasks();
                return Unit.INSTANCE;
            }
            case 3: {
                this.fragment.onUserAction();
                RewardedProgress rewardedProgress = this.fragment.getViewModel().rewardedProgress;
                // When the view model has not loaded rewarded progress yet, a null id is passed on
                // to the sheet.
                Integer progressId = rewardedProgress != null ? Integer.valueOf(rewardedProgress.getId()) : null;
                FragmentActivity activity = this.fragment.getActivity();
                // A detached fragment has no activity, so no sheet is shown then.
                if (activity != null) {
                    SeasonProgressBottomSheetFragment.Companion.show(activity, progressId,
                            homeRefresher(activity));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                this.fragment.onUserAction();
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    ClaimingBottomSheetFragment.Companion.show(activity,
                            homeRefresher(activity));
                }
                return Unit.INSTANCE;
            }
            default: {
                this.fragment.onUserAction();
                return Unit.INSTANCE;
            }
        }
    }

    /** When a sheet the panel opened closes, Home reads the user again (balances the sheet changed). */
    private static BaseBottomSheetDialogFragment.DismissCallback homeRefresher(FragmentActivity activity) {
        return () -> {
            // The callback runs later, when the sheet closes; hosts other than HomeActivity are
            // skipped.
            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).refreshHomeViews();
            }
        };
    }
}
