/*
 * Builds the loader binding from an inflated view. The component-and-root constructor gets a
 * two-slot array from mapBindings, where slot 1 holds the image found by its id. The private
 * constructor casts both slots, passes the views up and stores this binding as the root's tag. A
 * third constructor accepts views already found. mDirtyFlags is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings, each under the object's lock.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public class ViewLoaderBindingImpl extends ViewLoaderBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageLoader, 1);
    }

    public ViewLoaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers slot 0 for the root and slot 1 for imageLoader.
        this(root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds), bindingComponent);
    }

    private ViewLoaderBindingImpl(View root, Object[] bindings, DataBindingComponent bindingComponent) {
        // The root frame is slot 0.
        this(root, (FrameLayout) bindings[0], (ImageView) bindings[1], bindingComponent);
        setRootTag(root);
    }

    public ViewLoaderBindingImpl(View view, FrameLayout rootLayout, ImageView imageLoader
        , DataBindingComponent component) {
        super(view, rootLayout, imageLoader, component);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * requestRebind leads to executeBindings, which here only clears the bit set just before.
     */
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
