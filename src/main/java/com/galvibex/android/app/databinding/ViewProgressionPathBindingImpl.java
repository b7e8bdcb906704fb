/*
 * Builds the progression path binding, which maps fifteen views of one layout into typed fields.
 * mapBindings fills a sixteen-slot array: slots 1 to 7 hold path ImageViews and slots 8 to 15 hold
 * ProgressionView levels. The private constructor passes the eight levels first and the seven
 * paths after them. It keeps slot 0 as the root FrameLayout, clears its tag, stores the binding on
 * the root and requests a rebind. There are no variables, so each rebind only resets mDirtyFlags.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewProgressionPathBindingImpl extends ViewProgressionPathBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids path12 to path78 take slots 1 to 7, and level1 to level8 take slots 8 to 15. The
        // array size of 16 is the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.path12, 1);
        sViewsWithIds.put(R.id.path23, 2);
        sViewsWithIds.put(R.id.path34, 3);
        sViewsWithIds.put(R.id.path45, 4);
        sViewsWithIds.put(R.id.path56, 5);
        sViewsWithIds.put(R.id.path67, 6);
        sViewsWithIds.put(R.id.path78, 7);
        sViewsWithIds.put(R.id.level1, 8);
        sViewsWithIds.put(R.id.level2, 9);
        sViewsWithIds.put(R.id.level3, 10);
        sViewsWithIds.put(R.id.level4, 11);
        sViewsWithIds.put(R.id.level5, 12);
        sViewsWithIds.put(R.id.level6, 13);
        sViewsWithIds.put(R.id.level7, 14);
        sViewsWithIds.put(R.id.level8, 15);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ViewProgressionPathBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ViewProgressionPathBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Level n is at slot n + 7, so level1 is bindings[8] and level8 is bindings[15]; the paths
        // follow as bindings[1] to bindings[7]. A slot whose view is not a ProgressionView or
        // ImageView throws ClassCastException here.
        super(bindingComponent, root
            , (com.galvibex.android.app.view.tropical_crush.ProgressionView) bindings[8]
            , (com.galvibex.android.app.view.tropical_crush.ProgressionView) bindings[9]
            , (com.galvibex.android.app.view.tropical_crush.ProgressionView) bindings[10]
            , (com.galvibex.android.app.view.tropical_crush.ProgressionView) bindings[11]
            , (com.galvibex.android.app.view.tropical_crush.ProgressionView) bindings[12]
            , (com.galvibex.android.app.view.tropical_crush.ProgressionView) bindings[13]
            , (com.galvibex.android.app.view.tropical_crush.ProgressionView) bindings[14]
            , (com.galvibex.android.app.view.tropical_crush.ProgressionView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces whatever bits were set with a single one. That bit is enough for
                // hasPendingBindings and is cleared again by executeBindings.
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
