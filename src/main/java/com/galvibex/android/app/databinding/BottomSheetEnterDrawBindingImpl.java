/*
 * Looks up the enter-draw sheet's views by id, hands them to the abstract binding, and keeps a
 * dirty-flag word under the instance lock. The constructor clears the root's tag, stores the
 * binding on the root and calls invalidateAll, which sets one flag and schedules a rebind.
 * executeBindings only resets the flags, because nothing is bound from data. setVariable reports
 * success for every call without storing anything.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class BottomSheetEnterDrawBindingImpl extends BottomSheetEnterDrawBinding  {

    /**
     * Maps each view id to its slot in the array mapBindings fills. Slot 0 is taken by the root
     * FrameLayout, so the fifteen ids here plus the root give the size 16 below.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.descriptionEnterDraw, 1);
        sViewsWithIds.put(R.id.editText, 2);
        sViewsWithIds.put(R.id.balance, 3);
        sViewsWithIds.put(R.id.balanceIcon, 4);
        sViewsWithIds.put(R.id.insufficientBalanceText, 5);
        sViewsWithIds.put(R.id.deleteBtn, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.button1, 8);
        sViewsWithIds.put(R.id.button1Text, 9);
        sViewsWithIds.put(R.id.button2, 10);
        sViewsWithIds.put(R.id.button2Text, 11);
        sViewsWithIds.put(R.id.button3, 12);
        sViewsWithIds.put(R.id.button3Text, 13);
        sViewsWithIds.put(R.id.submitBtn, 14);
        sViewsWithIds.put(R.id.closeBtn, 15);
    }

    public BottomSheetEnterDrawBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks the tree under root once and stores each view whose id appears in
        // sViewsWithIds at its mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private BottomSheetEnterDrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts use the slots mapped above, so differently named ids land in renamed fields. For
        // example, editText is at 2 and becomes tokensInput, description is at 7 and becomes
        // minimumAmountText, and descriptionEnterDraw is at 1 and becomes descriptionText.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.galvibex.android.app.view.button.ButtonView) bindings[14]
            );
        // Clears the root's tag once mapping is done, since rootLayout is the root view itself.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x1 alone in place of any earlier flags, which is enough for
                // hasPendingBindings to return true until executeBindings runs.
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
        // Returns true for any id and value and keeps neither, so callers are told every variable
        // was accepted.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
