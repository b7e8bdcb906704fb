/*
 * Concrete binding for the welcome dialog layout. The constructor walks the inflated tree once,
 * collects the views whose ids are listed in sViewsWithIds into array slots, and hands them to the
 * base fields. The layout binds no expressions, so the rebind cycle tracks a single dirty bit.
 * invalidateAll sets that bit, hasPendingBindings reports it, and executeBindings clears it
 * without touching any view.
 */
package com.galvibex.android.app.databinding;

import androidx.annotation.NonNull;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.RewardBoxView;
import com.galvibex.android.app.view.UserBalanceActionBar;

import nl.dionsegijn.konfetti.KonfettiView;

public class FragmentDialogWelcomeToTropicalCrushBindingImpl extends com.galvibex.android.app.databinding.FragmentDialogWelcomeToTropicalCrushBinding {

    /**
     * Maps each view id to its slot in the array built by mapBindings. Slots 1 to 10 are filled by
     * id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.firstDialog, 1);
        sViewsWithIds.put(R.id.rewardBox, 2);
        sViewsWithIds.put(R.id.collectTicketsBtn, 3);
        sViewsWithIds.put(R.id.firstTitle, 4);
        sViewsWithIds.put(R.id.secondDialog, 5);
        sViewsWithIds.put(R.id.letsPlayBtn, 6);
        sViewsWithIds.put(R.id.dialogTitle, 7);
        sViewsWithIds.put(R.id.userBalanceView, 8);
        sViewsWithIds.put(R.id.lottieView, 9);
        sViewsWithIds.put(R.id.viewKonfetti, 10);
    }

    public FragmentDialogWelcomeToTropicalCrushBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 11 slots covers indices 0 to 10, the highest being the confetti view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentDialogWelcomeToTropicalCrushBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[3],
                (FrameLayout) bindings[1],
                (DialogTitleView) bindings[7],
                (TextView) bindings[6],
                (LottieAnimationView) bindings[9],
                (RewardBoxView) bindings[2],
                (FrameLayout) bindings[5],
                (UserBalanceActionBar) bindings[8],
                (KonfettiView) bindings[10]);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Raises the only dirty bit and schedules the first bind pass.
        invalidateAll();
    }

    public FragmentDialogWelcomeToTropicalCrushBindingImpl(DataBindingComponent bindingComponent, View root, TextView collectTicketsBtn, FrameLayout firstDialog, DialogTitleView dialogTitle, TextView letsPlayBtn, LottieAnimationView lottieView, RewardBoxView rewardBox, FrameLayout secondDialog, UserBalanceActionBar userBalanceView, KonfettiView viewKonfetti) {
        super(bindingComponent, root, collectTicketsBtn, firstDialog, dialogTitle, letsPlayBtn, lottieView, rewardBox, secondDialog, userBalanceView, viewKonfetti);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a flag set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing happen in one locked step, so a flag raised during binding survives
        // for the next pass. With no expressions to bind, clearing the flag is this pass's only
        // effect.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
