/*
 * Concrete profile binding. mapBindings collects nine slots: the base fields take eight, and this
 * class keeps the frame in slot 1 as rootLayout. setFragment raises dirty bit 0x1 and
 * invalidateAll sets 0x4. executeBindings snapshots and clears the mask under the lock. When
 * either bit was set, it passes the fragment's context to BindingAdaptersKt.bindContext for
 * rootLayout.
 */
package com.galvibex.android.app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.BindingAdaptersKt;
import com.galvibex.android.app.ui.fragment.NotMyProfileFragment;
import com.galvibex.android.app.view.BackActionBarView;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.MultiplyView;
import com.galvibex.android.app.view.MySwipeRefreshLayout;
import com.galvibex.android.app.view.ProfileHeaderView;
import com.galvibex.android.app.viewModel.NotMyProfileViewModel;

public class FragmentNotMyProfileBindingImpl extends com.galvibex.android.app.databinding.FragmentNotMyProfileBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 8 are found by id. Slot 0, the swipe layout at the root, and slot 1,
        // rootLayout, are not listed here.
        sViewsWithIds.put(R.id.actionBar, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.multiply, 6);
        sViewsWithIds.put(R.id.gamesList, 7);
        sViewsWithIds.put(R.id.showUserHighscoresBtn, 8);
    }
    /**
     * Only this subclass holds this view, and it is the target of the context binding.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @Override
    public final void setFragment(@Nullable NotMyProfileFragment Fragment) {
        // Stored before the flag is raised, so the pass reads the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 3 is the fragment variable id
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public FragmentNotMyProfileBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 9 slots means indices 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentNotMyProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Calls the base constructor directly, which lets the final rootLayout be assigned just
        // after it. Slot 0, the root, becomes swipeLayout.
        super(bindingComponent, root
            , (BackActionBarView) bindings[2]
            , (RecyclerView) bindings[7]
            , (ProfileHeaderView) bindings[5]
            , (LoadingView) bindings[3]
            , (MultiplyView) bindings[6]
            , (NestedScrollView) bindings[4]
            , (TextView) bindings[8]
            , (MySwipeRefreshLayout) bindings[0]
            );
        this.rootLayout = (FrameLayout) bindings[1];
        // Clears the layout tags on the two views that were not found by id.
        this.rootLayout.setTag(null);
        this.swipeLayout.setTag(null);
        setRootTag(root);
        // The field starts at -1L, after super returns. invalidateAll replaces that with 0x4, so
        // the first pass binds the context once.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone still matches the 0x5 mask.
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
            setFragment((NotMyProfileFragment) variable);
        }
        else if (8 == variableId) {
            NotMyProfileViewModel viewModel = (NotMyProfileViewModel) variable;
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
        // Stays null when no fragment is set or the fragment has no context.
        Context fragmentContext = null;

        // 0x5 is 0x1 (fragment changed) plus 0x4 (full rebind). For example, invalidateAll leaves
        // flags 0x4, and 0x4 & 0x5 = 0x4, so the context is bound even when the fragment is null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (fragment != null) {
                    // read fragment.getContext()
                    fragmentContext = fragment.getContext();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Called even with a null context; handling that case is left to bindContext.
            BindingAdaptersKt.bindContext(this.rootLayout, fragmentContext);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
