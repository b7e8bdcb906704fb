/*
 * Binds the draw winners header, laid out as three winner blocks. Each block has a container, a
 * BezelImageView avatar, an avatar border image, rank and name texts, and a reward text with its
 * icon. mapBindings fills 22 slots, with the root in slot 0 and the 21 mapped children in slots 1
 * to 21. The constructor passes 18 of those children to the base, and the root FrameLayout is kept
 * in mboundView0. There are no variables, so the only state is the dirty flag, which invalidateAll
 * sets and executeBindings clears under the instance lock.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class ViewDrawWinnersHeaderBindingImpl extends ViewDrawWinnersHeaderBinding  {

    /**
     * Slots run block by block in the order 2, 1, 3: slots 1 to 7 hold the second block, 8 to 14
     * the first, and 15 to 21 the third, seven views each.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout2, 1);
        sViewsWithIds.put(R.id.avatar2, 2);
        sViewsWithIds.put(R.id.avatar2Border, 3);
        sViewsWithIds.put(R.id.rank2, 4);
        sViewsWithIds.put(R.id.name2, 5);
        sViewsWithIds.put(R.id.reward2, 6);
        sViewsWithIds.put(R.id.reward2Icon, 7);
        sViewsWithIds.put(R.id.layout1, 8);
        sViewsWithIds.put(R.id.avatar1, 9);
        sViewsWithIds.put(R.id.avatar1Border, 10);
        sViewsWithIds.put(R.id.rank1, 11);
        sViewsWithIds.put(R.id.name1, 12);
        sViewsWithIds.put(R.id.reward1, 13);
        sViewsWithIds.put(R.id.reward1Icon, 14);
        sViewsWithIds.put(R.id.layout3, 15);
        sViewsWithIds.put(R.id.avatar3, 16);
        sViewsWithIds.put(R.id.avatar3Border, 17);
        sViewsWithIds.put(R.id.rank3, 18);
        sViewsWithIds.put(R.id.name3, 19);
        sViewsWithIds.put(R.id.reward3, 20);
        sViewsWithIds.put(R.id.reward3Icon, 21);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ViewDrawWinnersHeaderBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 22 is the highest slot, 21, plus one; any id added above means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private ViewDrawWinnersHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are grouped by kind across the blocks, not by slot. First come the avatar and
        // border for blocks 1, 2 and 3 (slots 9, 10, 2, 3, 16, 17), then the names (12, 5, 19) and
        // the ranks (11, 4, 18). Last come the reward text and icon pairs (13, 14, 6, 7, 20, 21).
        // A view placed at the wrong position lands in the wrong field, or fails its cast when the
        // types differ.
        super(bindingComponent, root
            , (com.galvibex.android.app.view.BezelImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.galvibex.android.app.view.BezelImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.galvibex.android.app.view.BezelImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            );
        // The root in slot 0 is kept in its own field, and its tag is cleared before setRootTag
        // attaches this binding.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write consistent with hasPendingBindings and
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the all-ones initial value, reads as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // True for any id; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so changes never trigger rebinds.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the 18 views, so the rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
