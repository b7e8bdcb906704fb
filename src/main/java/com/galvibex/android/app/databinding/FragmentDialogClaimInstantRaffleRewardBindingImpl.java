/*
 * Turns an inflated instant-raffle reward layout into a binding. mapBindings places ten views by
 * id into an 11-slot array, and the private constructor casts them in the order the superclass
 * expects, then tags the root and schedules a first rebind. invalidateAll, hasPendingBindings and
 * executeBindings coordinate through one dirty-flag word under the binding's lock, and
 * executeBindings only clears it.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.RewardBoxView;
import com.galvibex.android.app.view.RewardedVideoButtonsView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

import nl.dionsegijn.konfetti.KonfettiView;

public class FragmentDialogClaimInstantRaffleRewardBindingImpl extends FragmentDialogClaimInstantRaffleRewardBinding  {

    /**
     * Maps ids to slots 1 to 10. The array size of 11 passed below leaves room for slot 10.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
        sViewsWithIds.put(R.id.paypalLayout, 3);
        sViewsWithIds.put(R.id.paypalImage, 4);
        sViewsWithIds.put(R.id.rewardBox, 5);
        sViewsWithIds.put(R.id.claimPaypal, 6);
        sViewsWithIds.put(R.id.rewardedVideoButtonsView, 7);
        sViewsWithIds.put(R.id.userBalanceView, 8);
        sViewsWithIds.put(R.id.lottieView, 9);
        sViewsWithIds.put(R.id.viewKonfetti, 10);
    }

    public FragmentDialogClaimInstantRaffleRewardBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Root comes first in this signature and the component second. They are reversed on the
        // way to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentDialogClaimInstantRaffleRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // claimButton is filled from slot 6, the claimPaypal id, and the superclass receives
        // subtitle (slot 2) before title (slot 1). A mismatched view type throws
        // ClassCastException.
        this(bindingComponent, root, (ButtonView) bindings[6], (LottieAnimationView) bindings[9],
                (ImageView) bindings[4], (FrameLayout) bindings[3], (RewardBoxView) bindings[5],
                (RewardedVideoButtonsView) bindings[7], (TextView) bindings[2], (TextView) bindings[1],
                (UserBalanceActionBar) bindings[8], (KonfettiView) bindings[10]);
        setRootTag(root);
        // Leaves the flag at 1, so hasPendingBindings is true until the scheduled rebind clears
        // it.
        invalidateAll();
    }

    public FragmentDialogClaimInstantRaffleRewardBindingImpl(DataBindingComponent bindingComponent, View root,
            ButtonView claimButton, LottieAnimationView lottieView, ImageView paypalImage, FrameLayout paypalLayout,
            RewardBoxView rewardBox, RewardedVideoButtonsView rewardedVideoButtons, TextView subtitle, TextView title,
            UserBalanceActionBar userBalanceBar, KonfettiView viewKonfetti) {
        // Callers of this constructor get no root tag and no initial invalidateAll.
        super(bindingComponent, root, claimButton, lottieView, paypalImage, paypalLayout, rewardBox,
                rewardedVideoButtons, subtitle, title, userBalanceBar, viewKonfetti);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            // Every id is reported as set, and the value is dropped.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change leads to a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
