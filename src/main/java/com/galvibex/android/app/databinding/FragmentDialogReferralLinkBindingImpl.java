/*
 * Builds the referral-link binding from an inflated root. mapBindings walks the view tree into a
 * 7-slot array using the id table, and the private constructor casts four of those slots into the
 * base class's fields, tags the root and marks everything dirty. With no variables or observed
 * fields the dirty bit is the only state: invalidateAll sets it and requests a rebind, and
 * executeBindings just clears it.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogReferralLinkBindingImpl extends FragmentDialogReferralLinkBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.shareUrlLayout, 1);
        sViewsWithIds.put(R.id.shareUrl, 2);
        sViewsWithIds.put(R.id.closeBtn, 3);
        sViewsWithIds.put(R.id.dialogTitle, 4);
        sViewsWithIds.put(R.id.closeBtn2, 5);
        // The share icon the base holds (within the link row).
        sViewsWithIds.put(R.id.shareIcon, 6);
    }

    public FragmentDialogReferralLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indices 0 to 6, so 6, the highest index in the table, still fits. The
        // null argument means there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentDialogReferralLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes closeBtn, 6 shareIcon, 2 shareUrl and 1 shareUrlLayout. If a view under
        // one of those ids has another type, its cast throws ClassCastException.
        this(bindingComponent, root, (ButtonView) bindings[3], (ImageView) bindings[6], (TextView) bindings[2],
                (FrameLayout) bindings[1]);
        // Tags the root view with this binding so it can be looked up again from that view, before
        // invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    public FragmentDialogReferralLinkBindingImpl(DataBindingComponent bindingComponent, View root, ButtonView closeBtn, ImageView shareIcon, TextView shareUrl, FrameLayout shareUrlLayout) {
        super(bindingComponent, root, closeBtn, shareIcon, shareUrl, shareUrlLayout);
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
