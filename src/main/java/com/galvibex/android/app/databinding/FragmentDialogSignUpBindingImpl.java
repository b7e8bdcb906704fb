/*
 * Creates the sign-up dialog binding from an inflated root. Twelve ids map to slots 1 to 12,
 * mapBindings fills a 15-slot array from the view tree, and the private constructor casts twelve
 * of the slots into the base class's fields. A single long dirty flag is the only state:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and executeBindings
 * clears it without binding any expression.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.button.ButtonBackgroundView;

public class FragmentDialogSignUpBindingImpl extends FragmentDialogSignUpBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.signUpDialog, 1);
        sViewsWithIds.put(R.id.saveMoneyImage, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.saveMoneyView, 5);
        sViewsWithIds.put(R.id.googleLogin, 6);
        sViewsWithIds.put(R.id.googleBackground, 7);
        sViewsWithIds.put(R.id.dialogTitle, 8);
        sViewsWithIds.put(R.id.lostProgressDialog, 9);
        sViewsWithIds.put(R.id.continueBtn, 10);
        sViewsWithIds.put(R.id.goBackBtn, 11);
        sViewsWithIds.put(R.id.closeBtn, 12);
    }

    /**
     * The root comes before the component here, and the component may be null.
     */
    public FragmentDialogSignUpBindingImpl(View root, @Nullable DataBindingComponent bindingComponent) {
        // The bezel image and the divider have no id: they are slots 13 and 14 by their binding_N tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private FragmentDialogSignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot trace: saveMoneyImage 2, title 3, dialogTitle 8, subtitle 4, googleBackground 7,
        // googleLogin 6, saveMoneyView 5, then 13 and 14, then lostProgressDialog 9, continueBtn
        // 10 into continueBtnText and goBackBtn 11 into goBackBtnText. Slots 10 and 11 are cast to
        // TextView, so those ids must name TextViews in the layout or the cast throws.
        this(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[3], (DialogTitleView) bindings[8],
            (TextView) bindings[4], (ButtonBackgroundView) bindings[7], (CardView) bindings[6], (FrameLayout) bindings[5],
            (BezelImageView) bindings[13], (View) bindings[14], (FrameLayout) bindings[9], (TextView) bindings[10],
            (TextView) bindings[11]);
    }

    public FragmentDialogSignUpBindingImpl(DataBindingComponent bindingComponent, View root, ImageView saveMoneyImage, TextView titleText,
            DialogTitleView dialogTitle, TextView subtitleText, ButtonBackgroundView googleBackground, CardView googleLogin, FrameLayout saveMoneyView,
            BezelImageView saveMoneyBezelImage, View divider, FrameLayout lostProgressDialog, TextView continueBtnText, TextView goBackBtnText) {
        super(bindingComponent, root, saveMoneyImage, titleText, dialogTitle, subtitleText, googleBackground, googleLogin, saveMoneyView,
                saveMoneyBezelImage, divider, lostProgressDialog, continueBtnText, goBackBtnText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit, 1, stands for everything, because there is nothing finer to track.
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
        // Returns true for any id or value and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every input, because with no observed fields there is never a change
        // to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; after it, hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
