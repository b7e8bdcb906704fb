/*
 * Builds the update dialog binding. Five ids take slots 1 to 5, mapBindings fills a 6-slot array
 * from the root, and the private constructor casts three slots into the base fields, tags the root
 * and marks the binding dirty. The dirty flag is shared by invalidateAll, hasPendingBindings and
 * executeBindings, each of which touches it only under the object's lock.
 */
package com.galvibex.android.app.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogUpdateGalviBexBindingImpl extends FragmentDialogUpdateGalviBexBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indices 1 to 5 in order; signUpDialog is the update layout and closeBtn the update icon.
        sViewsWithIds.put(R.id.signUpDialog, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.updateBtn, 3);
        sViewsWithIds.put(R.id.dialogTitle, 4);
        sViewsWithIds.put(R.id.closeBtn, 5);
    }

    /**
     * Unlike most constructors here, this one takes the component first and the root second, and
     * the component may be null.
     */
    public FragmentDialogUpdateGalviBexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Calls the same static mapBindings helper, here qualified by class name. Six slots span
        // indices 0 to 5, so closeBtn at 5 fits.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // The close button is the binding's update icon, the dialog frame its update layout.
    private FragmentDialogUpdateGalviBexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 must hold an ImageView, slot 1 a FrameLayout and slot 3 a ButtonView, or the
        // matching cast throws ClassCastException.
        this(bindingComponent, root, (ImageView) bindings[5], (FrameLayout) bindings[1], (ButtonView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    public FragmentDialogUpdateGalviBexBindingImpl(DataBindingComponent bindingComponent, View root, ImageView updateIcon,
            FrameLayout updateLayout, ButtonView updateBtn) {
        super(bindingComponent, root, updateIcon, updateLayout, updateBtn);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, once the flag is already 1.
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
