/*
 * Result handler for a MiningCustomBottomSheetFragment. Kind 0 takes a VirtualToken and any other
 * kind takes a Throwable. A non-null token reaches the host activity only when that activity is a
 * HomeActivity, and an error closes the sheet. Both paths return Unit.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.model.VirtualToken;
import com.galvibex.android.app.ui.activity.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MiningCustomSheetCallback implements Function1 {
    // 0: token result, default: error
    public final int kind;
    public final MiningCustomBottomSheetFragment fragment;

    public MiningCustomSheetCallback(MiningCustomBottomSheetFragment miningCustomBottomSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = miningCustomBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        MiningCustomBottomSheetFragment miningCustomBottomSheetFragment = this.fragment;
        switch (kind) {
            case 0:
                VirtualToken virtualToken = (VirtualToken) obj;
                MiningCustomBottomSheetFragment.Companion companion = MiningCustomBottomSheetFragment.companion;
                // Three checks guard the cast. A null token, a detached fragment or any other host
                // activity type all leave the sheet untouched.
                if (virtualToken != null && miningCustomBottomSheetFragment.getActivity() != null && (miningCustomBottomSheetFragment.getActivity() instanceof HomeActivity)) {
                    FragmentActivity activity = miningCustomBottomSheetFragment.getActivity();
                    // getClass acts as a null check on the activity fetched a second time,
                    // throwing if it became null after the checks above.
                    activity.getClass();
                    ((HomeActivity) activity).T();
                    break;
                }
                break;
            default:
                Throwable error = (Throwable) obj;
                MiningCustomBottomSheetFragment.Companion companion2 = MiningCustomBottomSheetFragment.companion;
                // The error is never read. Any Throwable, even null, simply dismisses the sheet
                // with state loss allowed.
                miningCustomBottomSheetFragment.dismissAllowingStateLoss();
                break;
        }
        return Unit.INSTANCE;
    }
}
