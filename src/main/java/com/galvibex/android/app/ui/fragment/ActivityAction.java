/*
 * Bundles three activity-level actions behind one Function0 chosen by mode. Mode 0 forwards to the
 * home action only when the activity is a HomeActivity. Mode 1 shows the how-card-works sheet over
 * the activity. Any other mode returns whatever openMultiplierSheet returns instead of Unit.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.ui.activity.HomeActivity;
import com.galvibex.android.app.ui.bottom_sheet.HowCardWorksBottomSheetFragment;
import com.galvibex.android.app.view.play.TicketMultiplierViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityAction implements Function0 {
    public final int mode;
    public final FragmentActivity activity;

    public ActivityAction(FragmentActivity fragmentActivity, int i) {
        this.mode = i;
        this.activity = fragmentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                FragmentActivity fragmentActivity = this.activity;
                // Any other activity type skips the call and still returns Unit, so this branch
                // never throws on a wrong host.
                if (fragmentActivity instanceof HomeActivity) {
                    ((HomeActivity) fragmentActivity).handleHomeAction();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                FragmentActivity fragmentActivity = this.activity;
                HowCardWorksBottomSheetFragment.INSTANCE.show(fragmentActivity);
                return Unit.INSTANCE;
            }
            default:
                return TicketMultiplierViewKt.openMultiplierSheet(this.activity);
        }
    }
}
