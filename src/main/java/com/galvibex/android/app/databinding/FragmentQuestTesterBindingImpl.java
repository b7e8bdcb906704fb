/*
 * Binds the quest tester layout by looking up its three views with findViewById, and has nothing
 * to data-bind. The two-argument constructor finds the views, clears the root's tag and requests a
 * first bind. The five-argument constructor only passes the views through. setVariable accepts the
 * fragment and view model without storing them, and executeBindings just clears the dirty bits.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BackActionBarView;
import com.galvibex.android.app.view.LoadingView;

public class FragmentQuestTesterBindingImpl extends FragmentQuestTesterBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
        sViewsWithIds.put(R.id.list, 3);
    }

    /** Maps the views from the inflated root (the mapper's form). */
    public FragmentQuestTesterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Each of the three ids must be present in root's tree, because findViewById returns null
        // for an id it does not find.
        this(bindingComponent, root, (BackActionBarView) root.findViewById(R.id.actionBar),
                (RecyclerView) root.findViewById(R.id.list), (LoadingView) root.findViewById(R.id.loadingView));
        // Clears the root view's tag before the first bind is requested.
        root.setTag(null);
        // mDirtyFlags starts at 0 in this class, so this call is what sets the 0x4 bit and makes
        // hasPendingBindings return true.
        invalidateAll();
    }

    public FragmentQuestTesterBindingImpl(DataBindingComponent bindingComponent, View root, BackActionBarView actionBar,
            RecyclerView list, LoadingView loadingView) {
        // This form does not call invalidateAll, so the flags stay 0 until a caller invalidates.
        super(bindingComponent, root, actionBar, list, loadingView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the single invalidate-all bit and requests a bind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true only between an invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            // the fragment is accepted but not bound in this layout
            com.galvibex.android.app.ui.fragment.QuestTesterFragment fragment = (com.galvibex.android.app.ui.fragment.QuestTesterFragment) variable;
        }
        else if (8 == variableId) {
            // the view model is accepted but not bound in this layout
            com.galvibex.android.app.viewModel.QuestTesterViewModel vm = (com.galvibex.android.app.viewModel.QuestTesterViewModel) variable;
        }
        else {
            // Returns false for ids other than 3 and 8.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this always returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so clearing the flags is the whole bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
    /* flag mapping
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
