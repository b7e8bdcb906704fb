/*
 * Binds a Draw model to a row layout. mapBindings fills 10 slots, the private constructor casts
 * them to the row's views and marks everything dirty, and setVariable stores a new Draw and asks
 * for a rebind. executeBindings takes and clears the flags under the lock, then writes the draw's
 * name into nameView when bit 0x1 (from setVariable) or bit 0x4 (from invalidateAll) is set. When
 * the draw is null, the name is set to null.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Draw;
import com.galvibex.android.app.view.button.ButtonView;

public class LayoutDrawRowBindingImpl extends LayoutDrawRowBinding {

    /**
     * Slots 2 to 9 by resource id. Slots 0 and 1, cast to the root frame and the first text view,
     * are not listed here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * 0x1 is set when variable id 4 changes, and 0x4 by invalidateAll. executeBindings tests the
     * mask 0x5, which covers both.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.enteredCheck, 4);
        sViewsWithIds.put(R.id.locked, 5);
        sViewsWithIds.put(R.id.drawPrizePool, 6);
        sViewsWithIds.put(R.id.currencyIcon, 7);
        sViewsWithIds.put(R.id.timeToEnd, 8);
        sViewsWithIds.put(R.id.playBtn, 9);
    }

    public LayoutDrawRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots, 0 to 9, matching the highest index, 9, used in the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private LayoutDrawRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 0 is the frame, 3, 4 and 7 are images, 5 is
        // the linear layout, 1, 6 and 8 are texts, 2 is the card and 9 is the button.
        this(root, (FrameLayout) bindings[0], (ImageView) bindings[3], (ImageView) bindings[4],
                (ImageView) bindings[7], (LinearLayout) bindings[5], (TextView) bindings[1],
                (TextView) bindings[6], (TextView) bindings[8], (CardView) bindings[2], bindingComponent,
                (ButtonView) bindings[9]);
        // Clears the tags on the root frame and name view after mapping, before the root is tagged
        // with this binding.
        rootLayout.setTag(null);
        nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public LayoutDrawRowBindingImpl(View root, FrameLayout frameLayout, ImageView firstImage, ImageView secondImage,
            ImageView thirdImage, LinearLayout linearLayout, TextView firstText, TextView secondText, TextView thirdText,
            CardView cardView, DataBindingComponent bindingComponent, ButtonView buttonView) {
        super(root, frameLayout, firstImage, secondImage, thirdImage, linearLayout, firstText, secondText, thirdText,
                cardView, bindingComponent, buttonView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4. Because 4 & 0x5 = 4, which is nonzero, a full invalidate
                // still rewrites the name.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 takes a Draw. Any other non-null type fails the cast with
        // ClassCastException; null is stored as is.
        if (4 == variableId) {
            this.mDraw = (Draw) variable;
            synchronized(this) {
                // 1 & 0x5 = 1, so the next pass sets the name from the new draw.
                mDirtyFlags |= 0x1L;
            }
            // Notifies listeners of property id 4, then schedules executeBindings.
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        else if (7 == variableId) {
            this.mRootView = (View) variable;
        }
        else {
            // Any other id is reported as not handled.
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
        // Copies and clears the flags under the lock, so bits set by a later setVariable are kept
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // mDraw is read outside the lock, after the snapshot.
            Draw draw = mDraw;
        String drawName = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null draw leaves drawName null, so the text is cleared.
                if (draw != null) {
                    drawName = draw.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Same mask as above. TextViewBindingAdapter.setText leaves the view alone when the
            // text has not changed.
            TextViewBindingAdapter.setText(this.nameView, drawName);
        }
    }
}
