/*
 * Builds the input-text binding from an inflated view. The two-argument constructor gets a
 * three-slot array from mapBindings, which uses sViewsWithIds to put the layout at slot 1 and the
 * edit text at slot 2. The private constructor casts those slots, clears the root's tag, tags the
 * root with this binding and marks it dirty. A four-argument constructor accepts views already
 * found and only stores them.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ViewInputTextBindingImpl extends ViewInputTextBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textField, 1);
        sViewsWithIds.put(R.id.textInput, 2);
    }

    public ViewInputTextBindingImpl(DataBindingComponent component, View view) {
        // Size 3 covers slot 0 for the root plus the two ids in sViewsWithIds.
        this(component, view, mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private ViewInputTextBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        this(component, view, (TextInputLayout) bindings[1], (TextInputEditText) bindings[2]);
        // The old tag is cleared before setRootTag stores this binding on the root view.
        view.setTag(null);
        setRootTag(view);
        // Starts with the dirty bit set, so the first rebind runs executeBindings and clears it.
        invalidateAll();
    }

    public ViewInputTextBindingImpl(DataBindingComponent component, View view, TextInputLayout textField
        , TextInputEditText textInput) {
        super(component, view, textField, textInput);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags;
}
