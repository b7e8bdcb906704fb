/*
 * Binds the unsupported-country dialog. closeBtn and dialogTitle take slots 1 and 2, mapBindings
 * fills a 3-slot array, and only slot 1 becomes the base's closeBtn before the root is tagged and
 * all bindings are marked dirty. The dirty flag is the only state, and executeBindings just clears
 * it.
 */
package com.galvibex.android.app.databinding;

import androidx.annotation.NonNull;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogUnsupportedCountryBindingImpl extends FragmentDialogUnsupportedCountryBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.closeBtn, 1);
        sViewsWithIds.put(R.id.dialogTitle, 2);
    }

    public FragmentDialogUnsupportedCountryBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots cover indices 0 to 2, so the table's highest index, 2, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentDialogUnsupportedCountryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to ButtonView, so if the closeBtn id names another view type,
        // construction fails with ClassCastException.
        this(bindingComponent, root, (ButtonView) bindings[1]);
        setRootTag(root);
        // Runs last, after the field is set and the root is tagged, so the rebind it schedules
        // starts from a fully built binding.
        invalidateAll();
    }

    /**
     * Only passes the view up; unlike the private constructor, it sets no root tag and does not
     * call invalidateAll.
     */
    public FragmentDialogUnsupportedCountryBindingImpl(DataBindingComponent bindingComponent, View root, ButtonView closeBtn) {
        super(bindingComponent, root, closeBtn);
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
