/*
 * Creates the mission difficulty binding in three steps. First, mapBindings places difficultyImage
 * and difficultyName into slots 1 and 2 of a three-slot array. Next, the private constructor
 * forwards them through the public four-argument constructor. Finally, the root's tag is cleared,
 * the binding is stored on the root and a rebind is requested. There are no variables, so
 * executeBindings only resets mDirtyFlags.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewMissionDifficultyMatch3BindingImpl extends ViewMissionDifficultyMatch3Binding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.difficultyImage, 1);
        sViewsWithIds.put(R.id.difficultyName, 2);
    }

    public ViewMissionDifficultyMatch3BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ViewMissionDifficultyMatch3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes difficultyImage and slot 2 becomes difficultyName; this constructor does
        // not read slot 0.
        this(bindingComponent, root, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Lets a caller supply the two views directly. This path neither tags the root nor calls
     * invalidateAll, so mDirtyFlags keeps its default of 0.
     */
    public ViewMissionDifficultyMatch3BindingImpl(DataBindingComponent bindingComponent, View root,
            ImageView difficultyImage, TextView difficultyName) {
        super(bindingComponent, root, difficultyImage, difficultyName);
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
    public  long mDirtyFlags;
}
