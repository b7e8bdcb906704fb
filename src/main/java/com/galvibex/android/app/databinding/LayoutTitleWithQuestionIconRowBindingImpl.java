/*
 * Binds a title row with a question button. The root-only constructor finds both views by id, tags
 * the root and invalidates. setVariable with id 4 stores the title, marks bit 1, notifies and
 * requests a rebind. Id 7 stores boundView without a rebind, and other ids return false.
 * executeBindings snapshots and clears the flags under the lock, then calls setTitle when bit 1 or
 * bit 4 is set.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.common.TitleView;

public class LayoutTitleWithQuestionIconRowBindingImpl extends LayoutTitleWithQuestionIconRowBinding {

    /**
     * Lists questionBtn at slot 2, though the constructors here use findViewById instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.questionBtn, 2);
    }

    public LayoutTitleWithQuestionIconRowBindingImpl(DataBindingComponent bindingComponent,
                                                     View root,
                                                     ImageView questionBtn,
                                                     TitleView title
    ) {
        super(bindingComponent, root, questionBtn, title);
    }

    // The mapper's constructor: the layout's questionBtn and titleView.
    public LayoutTitleWithQuestionIconRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, (ImageView) root.findViewById(R.id.questionBtn), (TitleView) root.findViewById(R.id.titleView));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            title = (String) variable;
            synchronized(this) {
                // OR rather than assignment, so a pending invalidateAll bit 4 survives a title
                // change: flags of 4 become 5.
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        else if (7 == variableId) {
            boundView = (View) variable;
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
    public final void invalidateAll() {
        synchronized(this) {
                // This replaces a pending bit 1, but bit 4 alone still passes the 0x5 mask, so the
                // title is bound again.
                mDirtyFlags = 4;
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
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs on every pass after invalidateAll, even when title is unchanged.
            titleView.setTitle(title);
        }
    }

    public long mDirtyFlags;
}
