/*
 * Binds the cashless play screen and pushes the fragment's Context into two inner frames.
 * mapBindings fills a nine-slot array: slots 0 to 2 are untagged frames kept as mboundView fields,
 * and slots 3 to 8 come from the id table. Setting the fragment through setVariable raises bit
 * 0x1, and invalidateAll raises bit 0x4. executeBindings reads and clears the flags under the
 * lock. When either bit is present, it calls bindContext on both inner frames with the fragment's
 * context.
 */
package com.galvibex.android.app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.BindingAdaptersKt;
import com.galvibex.android.app.ui.fragment.CashLessPlayFragment;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.viewModel.CashLessPlayViewModel;

public class FragmentCashlessPlayBindingImpl extends FragmentCashlessPlayBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 8 come from these ids. The view with id miningPlayButtonComposeView feeds the
        // playButtonComposeView field.
        sViewsWithIds.put(R.id.cashless, 3);
        sViewsWithIds.put(R.id.userBalanceView, 4);
        sViewsWithIds.put(R.id.actionPanelComposeView, 5);
        sViewsWithIds.put(R.id.miningPlayButtonComposeView, 6);
        sViewsWithIds.put(R.id.dailyPacksComposeView, 7);
        sViewsWithIds.put(R.id.loadingView, 8);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;
    /**
     * Both inner frames receive the fragment's Context through bindContext on each qualifying
     * rebind.
     */
    @NonNull
    public final FrameLayout mboundView1;
    @NonNull
    public final FrameLayout mboundView2;

    /**
     * Unlike the other constructors, this one takes root before the binding component.
     */
    public FragmentCashlessPlayBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentCashlessPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ComposeView) bindings[5], (ComposeView) bindings[6],
                (FrameLayout) bindings[8], (ComposeView) bindings[7], (UserBalanceActionBar) bindings[4]);
        // the cashless view is only type-checked, it has no field of its own
        ImageView cashless = (ImageView) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing each frame's binding tag after mapping leaves only the root tagged, by
        // setRootTag below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first pass runs bindContext even before any fragment is set,
        // passing a null context.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x5 mask tested in executeBindings, so any full invalidation
                // rebinds both frames' context.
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
        // Id 3 stores the fragment, ORs in bit 0x1, notifies property observers and schedules a
        // rebind. Id 8 is accepted but only cast. Any other id returns false.
        if (3 == variableId) {
            this.fragment = (CashLessPlayFragment) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else if (8 == variableId) {
            // the view model is accepted but not bound to any view
            CashLessPlayViewModel viewModel = (CashLessPlayViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and reset under the lock, so a setVariable call during this pass sets
        // fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CashLessPlayFragment fragment = this.fragment;
        Context fragmentContext = null;

        // Mask 0x5 combines the fragment bit 0x1 and the invalidate bit 0x4. Example: after
        // setVariable(3, f) the flags are 0x1, and 0x1 & 0x5 = 1, so f.getContext() is read. A
        // null fragment leaves the context null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (fragment != null) {
                    // read fragment.getContext()
                    fragmentContext = fragment.getContext();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both frames receive the same value. When neither bit was set, nothing is called and
            // the frames keep their earlier context.
            BindingAdaptersKt.bindContext(this.mboundView1, fragmentContext);
            BindingAdaptersKt.bindContext(this.mboundView2, fragmentContext);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
