/*
 * Binds a layout of six ball images to the ViewLottoBallsBinding fields. The component-and-view
 * constructor asks mapBindings for a seven-slot array, with ball1 to ball6 at slots 1 to 6 as
 * given in sViewsWithIds and slot 0 left for the root. The private constructor casts each slot in
 * order, clears the root's tag, tags the root with this binding and marks it dirty. A third
 * constructor takes the six views directly.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewLottoBallsBindingImpl extends ViewLottoBallsBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot n holds ballN. For example, R.id.ball4 lands in bindings[4], which the constructor
        // passes as the fourth image.
        sViewsWithIds.put(R.id.ball1, 1);
        sViewsWithIds.put(R.id.ball2, 2);
        sViewsWithIds.put(R.id.ball3, 3);
        sViewsWithIds.put(R.id.ball4, 4);
        sViewsWithIds.put(R.id.ball5, 5);
        sViewsWithIds.put(R.id.ball6, 6);
    }

    public ViewLottoBallsBindingImpl(DataBindingComponent component, View view) {
        // Seven slots: one for the root plus six balls.
        this(component, view, mapBindings(component, view, 7, null, sViewsWithIds));
    }

    private ViewLottoBallsBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        this(component, view, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3],
                (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6]);
        // The old tag is cleared so that setRootTag can store this binding on the view.
        view.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public ViewLottoBallsBindingImpl(DataBindingComponent component, View view, ImageView ball1, ImageView ball2
        , ImageView ball3, ImageView ball4, ImageView ball5, ImageView ball6) {
        super(component, view, ball1, ball2, ball3, ball4, ball5, ball6);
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

    /**
     * There are no observed fields, so no change ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags;
}
