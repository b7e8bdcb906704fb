/*
 * Concrete binding that maps its inflated tree into a six-slot array, keeps only the image and the
 * button, and otherwise tracks a single dirty flag. invalidateAll sets the flag and requests a
 * rebind, hasPendingBindings reads it and executeBindings clears it. Each of these runs under the
 * instance lock.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogNotEnoughGemsBindingImpl extends FragmentDialogNotEnoughGemsBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five ids take slots 1 to 5; slot 0 is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description, 1);
        sViewsWithIds.put(R.id.itemImage, 2);
        sViewsWithIds.put(R.id.submitBtn, 3);
        sViewsWithIds.put(R.id.dialogTitle, 4);
        sViewsWithIds.put(R.id.closeBtn, 5);
    }

    public long mDirtyFlags;

    public FragmentDialogNotEnoughGemsBindingImpl(DataBindingComponent bindingComponent, View root, ImageView itemImage,
            ButtonView submitButton) {
        super(bindingComponent, root, itemImage, submitButton);
    }

    public FragmentDialogNotEnoughGemsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 6 covers indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentDialogNotEnoughGemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the itemImage view, and slot 3, the submitBtn view, are kept; the description,
        // title and close slots are found but discarded.
        this(bindingComponent, root, (ImageView) bindings[2], (com.galvibex.android.app.view.button.ButtonView) bindings[3]);
        // Registers the binding on its root before invalidating, so the binding can be found from
        // the view once the first rebind is scheduled.
        setRootTag(root);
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
