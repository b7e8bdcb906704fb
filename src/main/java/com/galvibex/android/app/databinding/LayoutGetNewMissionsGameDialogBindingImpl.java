package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.TextViewWithImage;
import com.galvibex.android.app.view.UserBalanceActionBar;

/**
 * Binds the new-missions dialog layout. Every view reference is fixed at construction, and no
 * observable fields are watched.
 */
public class LayoutGetNewMissionsGameDialogBindingImpl extends LayoutGetNewMissionsGameDialogBinding {

    @NonNull
    public final FrameLayout root;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Values are slot indexes into the array that mapBindings builds. Slot 0 is the root, and
        // slots 1 and 2 have no entry here. The highest index, 19, sets the array size of 20.
        viewIds.put(R.id.questsCompletedLayout, 3);
        viewIds.put(R.id.questsCompletedTitle, 4);
        viewIds.put(R.id.newMissions, 5);
        viewIds.put(R.id.image1, 6);
        viewIds.put(R.id.image2, 7);
        viewIds.put(R.id.image3, 8);
        viewIds.put(R.id.check1, 9);
        viewIds.put(R.id.check2, 10);
        viewIds.put(R.id.check3, 11);
        viewIds.put(R.id.title, 12);
        viewIds.put(R.id.closingProgress, 13);
        viewIds.put(R.id.progress, 14);
        viewIds.put(R.id.loadingBtn, 15);
        viewIds.put(R.id.unlockText, 16);
        viewIds.put(R.id.gemsIcon, 17);
        viewIds.put(R.id.gemsCount, 18);
        viewIds.put(R.id.viewUserBalance, 19);
    }

    public LayoutGetNewMissionsGameDialogBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The 20 must stay one more than the largest slot index in viewIds, or the casts below go
        // out of bounds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, null, viewIds));
    }
    private LayoutGetNewMissionsGameDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments must follow the base constructor's parameter order. Swapping two slots of
        // different view types fails with ClassCastException.
        super(bindingComponent, view
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (CardView) bindings[13]
            , (TextView) bindings[18]
            , (ImageView) bindings[17]
            , (BezelImageView) bindings[6]
            , (BezelImageView) bindings[7]
            , (BezelImageView) bindings[8]
            , (TextView) bindings[5]
            , (ProgressBar) bindings[14]
            , (TextView) bindings[4]
            , (TextViewWithImage) bindings[12]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[16]
            , (UserBalanceActionBar) bindings[19]
            );
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        Object bindings2 = bindings[2];
        if (bindings2 != null) {
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) bindings2;
        }
        this.rootLayout.setTag(null);
        // Stores this binding on the root view. invalidateAll comes after it, so the rebind is
        // requested only once construction is done.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The flags are written under the binding's own lock, the same one hasPendingBindings and
        // executeBindings take.
        synchronized(this) {
                // Only whether the value is nonzero is ever tested, so this single bit marks the
                // binding as pending.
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
