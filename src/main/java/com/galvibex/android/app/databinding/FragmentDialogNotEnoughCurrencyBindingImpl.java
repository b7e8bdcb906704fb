/*
 * Concrete binding that builds its field views from a six-slot array, filled by walking the
 * inflated tree, and then tracks only whether a rebind is due. The two-argument constructor maps
 * the tree. The private constructor casts slots into the four parent fields, registers the binding
 * on the root and invalidates. executeBindings just clears the flag.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogNotEnoughCurrencyBindingImpl extends FragmentDialogNotEnoughCurrencyBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five ids in slots 1 to 5; the closeBtn view in slot 5 is found but no field keeps it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description, 1);
        sViewsWithIds.put(R.id.itemImage, 2);
        sViewsWithIds.put(R.id.submitBtn, 3);
        sViewsWithIds.put(R.id.dialogTitle, 4);
        sViewsWithIds.put(R.id.closeBtn, 5);
    }

    public long mDirtyFlags;

    public FragmentDialogNotEnoughCurrencyBindingImpl(DataBindingComponent bindingComponent, View root, ImageView itemImage,
            TextView descriptionText, DialogTitleView dialogTitle, ButtonView submitButton) {
        super(bindingComponent, root, itemImage, descriptionText, dialogTitle, submitButton);
    }

    public FragmentDialogNotEnoughCurrencyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the five mapped ones plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentDialogNotEnoughCurrencyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: slot 2 (itemImage) goes first, then slot 1
        // (description), slot 4 (dialogTitle) and slot 3 (submitBtn).
        this(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1], (DialogTitleView) bindings[4], (ButtonView) bindings[3]);
        setRootTag(root);
        // Sets the dirty bit and schedules the first rebind once all fields exist.
        invalidateAll();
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
}
