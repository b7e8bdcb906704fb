/*
 * Binds the manual contest info row, whose root is a FrameLayout. The public constructor has
 * mapBindings collect eight slots from the view tree, placed by sViewsWithIds. The private
 * constructor reorders those slots into the base-class argument order, keeps the root as
 * mboundView0 with its tag cleared, stores this binding as the root's tag and marks it dirty.
 * Rebinding has nothing to evaluate, so it only sets and clears mDirtyFlags under the object's
 * lock.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public class ViewManualContestInfoRowBindingImpl extends ViewManualContestInfoRowBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots are notEnteredLayout 1, enterTokenIcon 2, description1 3, enteredLayout 4,
        // enteredTicketsDoubleDot 5, enteredTicketsIcon 6 and enteredTickets 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notEnteredLayout, 1);
        sViewsWithIds.put(R.id.enterTokenIcon, 2);
        sViewsWithIds.put(R.id.description1, 3);
        sViewsWithIds.put(R.id.enteredLayout, 4);
        sViewsWithIds.put(R.id.enteredTicketsDoubleDot, 5);
        sViewsWithIds.put(R.id.enteredTicketsIcon, 6);
        sViewsWithIds.put(R.id.enteredTickets, 7);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public ViewManualContestInfoRowBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots: the root at 0 plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ViewManualContestInfoRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes its fields alphabetically, so the slots go in as 3, 2, 4, 7,
        // 5, 6, 1. For example, description1 comes first and is read from slot 3.
        super(bindingComponent, root
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[1]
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
     * Because mDirtyFlags starts with all bits set, this is true until executeBindings first runs.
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
