/*
 * Binds the level-progress layout, whose root is a FrameLayout. The public constructor has
 * mapBindings fill a four-slot array from the view tree. The private constructor casts the slots
 * into the base-class fields and mboundView0, clears the frame's tag, stores this binding as the
 * root's tag and marks it dirty. There are no variables, so rebinding only moves mDirtyFlags
 * between set and clear under the object's lock.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public class ViewLevelProgressBindingImpl extends ViewLevelProgressBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots are progress 1, actualLevel 2 and nextLevel 3, with the root frame at 0.
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.actualLevel, 2);
        sViewsWithIds.put(R.id.nextLevel, 3);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public ViewLevelProgressBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ViewLevelProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes actualLevel, nextLevel and progress in that order, so the
        // slots go in as 2, 3, 1.
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    /**
     * mDirtyFlags is declared with all bits set, so this is true from construction on. After
     * executeBindings it is false until the next invalidateAll.
     */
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
