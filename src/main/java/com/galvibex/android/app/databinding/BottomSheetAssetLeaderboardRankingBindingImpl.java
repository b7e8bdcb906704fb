/*
 * Concrete ranking sheet binding whose constructor has mapBindings collect five slots, the root
 * FrameLayout at 0 and four id-mapped views, and passes all of them to the superclass. With no
 * variables, setVariable returns true without storing anything. executeBindings only clears the
 * lock-guarded dirty flags that invalidateAll sets to 0x1.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public class BottomSheetAssetLeaderboardRankingBindingImpl extends BottomSheetAssetLeaderboardRankingBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Every mapped view is forwarded, so slot 1, actionBarLayout, ends up as the header field.
        sViewsWithIds.put(R.id.actionBarLayout, 1);
        sViewsWithIds.put(R.id.backBtn, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.list, 4);
    }

    public BottomSheetAssetLeaderboardRankingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private BottomSheetAssetLeaderboardRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 2 (backBtn) is the first view argument and
        // slot 1 the last.
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[0]
            , (NestedScrollView) bindings[3]
            , (ComposeView) bindings[4]
            , (FrameLayout) bindings[1]
            );
        // Only the root, found without an id mapping, has a tag to clear.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Any id is reported as set although nothing is stored.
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
    /**
     * This all-ones initial value is replaced by 0x1 during construction.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
