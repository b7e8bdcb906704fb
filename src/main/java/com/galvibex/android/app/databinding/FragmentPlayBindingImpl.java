/*
 * Binds the play screen's layout to a PlayFragment. The constructor maps the view tree into fixed
 * slots, passes the views that have ids to the superclass, and keeps the three tagged frames
 * itself. Setting the fragment marks bit 0x1 dirty and requests a rebind, and invalidateAll marks
 * bit 0x4. executeBindings takes and clears the dirty bits under the object lock. When either bit
 * is set, it passes the fragment's context to bindContext for the two inner frames. The view model
 * id is accepted but changes nothing, and no observable fields are tracked.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class FragmentPlayBindingImpl extends FragmentPlayBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 2 are left for the tagged
     * frames, so the ids start at slot 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.villageBackground, 3);
        sViewsWithIds.put(R.id.clickableBackground, 4);
        sViewsWithIds.put(R.id.userBalanceView, 5);
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.progressionPath, 7);
        sViewsWithIds.put(R.id.miningComposeView, 8);
        sViewsWithIds.put(R.id.leftIconsView, 9);
        sViewsWithIds.put(R.id.rightIconsView, 10);
        sViewsWithIds.put(R.id.miningPlayButtonComposeView, 11);
        sViewsWithIds.put(R.id.questProgressBarComposeView, 12);
        sViewsWithIds.put(R.id.loadingView, 13);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout mboundView1;
    @NonNull
    public final android.widget.FrameLayout mboundView2;

    public FragmentPlayBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Fourteen slots cover indices 0 to 13, which ends at the highest slot in sViewsWithIds. A
        // smaller count would leave no room for the loading view at slot 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private FragmentPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in its own parameter order, not in slot order, so each
        // argument is picked by index. Reordering these casts changes which view lands in which
        // superclass field.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[9]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.compose.ui.platform.ComposeView) bindings[8]
            , (androidx.compose.ui.platform.ComposeView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.galvibex.android.app.view.tropical_crush.ProgressionPathView) bindings[7]
            , (androidx.compose.ui.platform.ComposeView) bindings[12]
            , (androidx.compose.ui.platform.ComposeView) bindings[10]
            , (com.galvibex.android.app.view.UserBalanceActionBar) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears this frame's tag now that it has been mapped to its slot; the same is done for
        // the other two frames.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Links this binding to the root view, then invalidateAll requests the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Replaces any pending bits with the invalidate-all bit 0x4, which the 0x5 mask in
        // executeBindings treats the same as a fragment change.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any bit still set, such as 0x1 after a fragment change, means a bind is due. The flags
        // are read under the same lock that guards every write to them.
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
        if (3 == variableId) {
            // Stores the fragment directly, then marks bit 0x1, announces property 3 and requests
            // a rebind.
            this.mFragment = (com.galvibex.android.app.ui.fragment.PlayFragment) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else if (8 == variableId) {
            // the view model is accepted but not bound in this layout
            com.galvibex.android.app.viewModel.PlayViewModel vm = (com.galvibex.android.app.viewModel.PlayViewModel) variable;
        }
        else {
            // Any other id returns false, which tells the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them in one locked step. A setVariable that
        // arrives after this sets its bit again and requests its own rebind, so its change is not
        // dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvibex.android.app.ui.fragment.PlayFragment fragment = mFragment;
        android.content.Context fragmentGetContext = null;
        // Mask 0x5 combines fragment (0x1) and invalidate-all (0x4). For example, flags 0x1 give
        // 0x1 and continue, while flags 0 give 0 and skip the bind.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null fragment leaves the context null. Fragment.getContext also returns null
                // while the fragment is not attached, so bindContext can receive null.
                if (fragment != null) {
                    // read fragment.getContext()
                    fragmentGetContext = fragment.getContext();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both inner frames get the same context on each bind, and the root frame in slot 0 is
            // not bound.
            com.galvibex.android.app.helper.BindingAdaptersKt.bindContext(this.mboundView1, fragmentGetContext);
            com.galvibex.android.app.helper.BindingAdaptersKt.bindContext(this.mboundView2, fragmentGetContext);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
