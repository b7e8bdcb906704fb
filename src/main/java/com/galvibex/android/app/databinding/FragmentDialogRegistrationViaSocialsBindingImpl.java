/*
 * Turns an inflated registration-via-socials root into its binding. The id table gives ten ids
 * slots 1 to 10, mapBindings fills an 11-slot array from the view tree, and the private
 * constructor casts seven of those slots into the base fields before tagging the root and marking
 * it dirty. The long dirty flag is the only state: invalidateAll sets it and executeBindings
 * clears it, and no view is updated.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonBackgroundView;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogRegistrationViaSocialsBindingImpl extends FragmentDialogRegistrationViaSocialsBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.signUpDialog, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.googleLogin, 3);
        sViewsWithIds.put(R.id.googleBackground, 4);
        sViewsWithIds.put(R.id.orLayout, 5);
        sViewsWithIds.put(R.id.logoutBtn, 6);
        sViewsWithIds.put(R.id.dialogTitle, 7);
        sViewsWithIds.put(R.id.lostProgressDialog, 8);
        sViewsWithIds.put(R.id.continueBtn, 9);
        sViewsWithIds.put(R.id.goBackBtn, 10);
    }

    /**
     * This public constructor takes the root before the component. Its 11 slots span indices 0 to
     * 10, which covers goBackBtn at 10, the largest index in the table.
     */
    public FragmentDialogRegistrationViaSocialsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentDialogRegistrationViaSocialsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: title at slot 2 becomes titleText and dialogTitle at 7 becomes dialogTitleText,
        // then continueBtn 9, googleBackground 4, googleLogin 3, orLayout 5 and lostProgressDialog
        // 8. Renumbering the table means changing these indices to match, or the casts land on the
        // wrong views.
        this(bindingComponent, root, (ButtonView) bindings[9], (TextView) bindings[2], (ButtonBackgroundView) bindings[4],
                (CardView) bindings[3], (TextView) bindings[7], (FrameLayout) bindings[5], (FrameLayout) bindings[8]);
        setRootTag(root);
        invalidateAll();
    }

    public FragmentDialogRegistrationViaSocialsBindingImpl(DataBindingComponent bindingComponent, View root, ButtonView continueBtn,
            TextView titleText, ButtonBackgroundView googleBackground, CardView googleLogin, TextView dialogTitleText, FrameLayout orLayout,
            FrameLayout lostProgressDialog) {
        super(bindingComponent, root, continueBtn, titleText, googleBackground, googleLogin, dialogTitleText, orLayout, lostProgressDialog);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is already set when requestRebind runs, so the pass it schedules finds pending
        // work.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
