/*
 * Binds the discover layout and keeps the last-winners view in step with the current Context.
 * setContext stores the context, sets dirty bit 0x1, notifies observers of property 1 and requests
 * a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock, then calls the last-winners adapter when either bit is set, so a new context and a full
 * invalidate lead to the same call.
 */
package com.galvibex.android.app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.BindingAdaptersKt;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.MySwipeRefreshLayout;
import com.galvibex.android.app.view.UserBalanceActionBar;

public class FragmentDiscoverBindingImpl extends FragmentDiscoverBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.layoutSwipe fills slot 3, which becomes the swipeRefresh field despite the
        // different name.
        sViewsWithIds.put(R.id.userBalanceView, 2);
        sViewsWithIds.put(R.id.layoutSwipe, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
        sViewsWithIds.put(R.id.lastWinnersView, 6);
    }

    public FragmentDiscoverBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indices 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentDiscoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (MySwipeRefreshLayout) bindings[3], (RecyclerView) bindings[4],
                (LoadingView) bindings[5], (FrameLayout) bindings[6], (UserBalanceActionBar) bindings[2]);
        setRootTag(root);
        // Because the constructor invalidates, the first executeBindings runs the adapter even
        // before setContext, with mContext still null.
        invalidateAll();
    }

    public FragmentDiscoverBindingImpl(DataBindingComponent bindingComponent, View root,
            MySwipeRefreshLayout swipeRefresh, RecyclerView list, LoadingView loadingView,
            FrameLayout lastWinnersView, UserBalanceActionBar userBalanceView) {
        super(bindingComponent, root, swipeRefresh, list, loadingView, lastWinnersView, userBalanceView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 is dropped; nothing is lost because
                // 0x2 alone still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Id 1 is the context variable; a non-Context value fails the cast.
        if (1 == variableId) {
            setContext((Context) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setContext(@Nullable Context Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the variable id accepted in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setContext arriving during this pass
            // sets fresh bits, and its rebind is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are taken, so a context set between the two steps is used now and
        // also triggers another pass.
        Context context = mContext;

        // Rebind the last winners view when the context changed or everything was invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            // Worked case: after setContext and then invalidateAll, the flags are 0x2; 0x2 & 0x3 =
            // 0x2, which is nonzero, so this runs once with the latest context.
            BindingAdaptersKt.bindLastWinnersView(context, this.lastWinnersView);
        }
    }

    public long mDirtyFlags;
}
