/*
 * Concrete binding for the lucky game layout. The constructor fills the fields from slots that
 * mapBindings collected. After that, setFragment raises dirty bit 0x1 and invalidateAll sets 0x4.
 * executeBindings takes and clears the mask under the lock. If either bit was set, it reads the
 * fragment's context and passes it to BindingAdaptersKt.bindContext for the overlay frame.
 */
package com.galvibex.android.app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.BindingAdaptersKt;
import com.galvibex.android.app.ui.fragment.LuckyGameFragment;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.MySwipeRefreshLayout;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.viewModel.LuckyGameViewModel;

public class FragmentLuckyGameBindingImpl extends com.galvibex.android.app.databinding.FragmentLuckyGameBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 7 are found by id. Slot 0, the root content frame, and slot 1, the overlay
        // frame, are not listed here.
        sViewsWithIds.put(R.id.backgroundView, 2);
        sViewsWithIds.put(R.id.informationButton, 3);
        sViewsWithIds.put(R.id.userBalanceView, 4);
        sViewsWithIds.put(R.id.layout_swipe, 5);
        sViewsWithIds.put(R.id.list, 6);
        sViewsWithIds.put(R.id.loadingView, 7);
    }

    @Override
    public final void setFragment(@Nullable LuckyGameFragment Fragment) {
        // Stored before the flag is raised, so the next pass reads the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 3 is the fragment variable id
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public FragmentLuckyGameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots means indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentLuckyGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow constructor order, not slot order. Slot 0 becomes contentFrame and slot
        // 1 becomes overlayFrame.
        this(bindingComponent, root, (ImageView) bindings[3], (ImageView) bindings[2], (MySwipeRefreshLayout) bindings[5],
                (RecyclerView) bindings[6], (LoadingView) bindings[7], (FrameLayout) bindings[0],
                (UserBalanceActionBar) bindings[4], (FrameLayout) bindings[1]);
        // Clears the layout tags on the two frames that were not found by id.
        this.contentFrame.setTag(null);
        this.overlayFrame.setTag(null);
        setRootTag(root);
        // The initial flag 0x4 makes the first pass call bindContext, with a null context if no
        // fragment is set yet.
        invalidateAll();
    }

    public FragmentLuckyGameBindingImpl(DataBindingComponent bindingComponent, View root, ImageView informationButton, ImageView backgroundView, MySwipeRefreshLayout layoutSwipe, RecyclerView list, LoadingView loadingView, FrameLayout contentFrame, UserBalanceActionBar userBalanceView, FrameLayout overlayFrame) {
        super(bindingComponent, root, informationButton, backgroundView, layoutSwipe, list, loadingView, contentFrame, userBalanceView, overlayFrame);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits; 0x4 alone still matches the 0x5 mask.
                mDirtyFlags = 0x4L;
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
        // variable ids: 3 is the fragment, 8 the view model; the view model is accepted but not bound
        if (3 == variableId) {
            setFragment((LuckyGameFragment) variable);
        }
        else if (8 == variableId) {
            LuckyGameViewModel viewModel = (LuckyGameViewModel) variable;
        }
        else {
            // Any id other than 3 or 8 returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Fragment fragment = mFragment;
        // Stays null if no fragment is set. Fragment.getContext also returns null while the
        // fragment is not attached to a host.
        Context fragmentContext = null;

        // 0x5 is 0x1 (fragment changed) plus 0x4 (full rebind). For example, setFragment leaves
        // flags 0x1, and 0x1 & 0x5 = 0x1, so the context is read and bound.
        if ((dirtyFlags & 0x5L) != 0) {

                if (fragment != null) {
                    // read fragment.getContext()
                    fragmentContext = fragment.getContext();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Called even when the context is null; handling that case is left to bindContext.
            BindingAdaptersKt.bindContext(this.overlayFrame, fragmentContext);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
