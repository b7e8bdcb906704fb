/*
 * Concrete binding for a daily-freebie row that maps its views from the root and binds no
 * expressions. The RPC result variable (id 4) is cast and dropped, while the item view (id 7) is
 * stored. Neither sets a dirty bit, so executeBindings only clears the flags that invalidateAll
 * set.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.client.rpc.response.DailyFreebiesGetInfoRpcResponse;

@SuppressWarnings("unchecked")
public class LayoutDailyFreebieRowBindingImpl extends LayoutDailyFreebieRowBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 follow the ids in order, and slot 0 is the root, so mapBindings allocates
        // seven entries. The root card in slot 1 gets no field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.boxImage, 2);
        sViewsWithIds.put(R.id.timeToEndLayout, 3);
        sViewsWithIds.put(R.id.timeToEnd, 4);
        sViewsWithIds.put(R.id.claimButtonLayout, 5);
        sViewsWithIds.put(R.id.claimButton, 6);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public LayoutDailyFreebieRowBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private LayoutDailyFreebieRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: boxImage is slot 2, claimButton
        // slot 6, claimButtonLayout 5, timeToEnd 4 and timeToEndLayout 3.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (com.galvibex.android.app.view.button.ButtonView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            );
        // the root card has no field but is still type-checked
        androidx.cardview.widget.CardView rootLayout = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 and schedules a pass; until that pass runs, hasPendingBindings is true.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        if (4 == variableId) {
            // A value that is not this result type fails the cast with ClassCastException, even
            // though it is never stored.
            DailyFreebiesGetInfoRpcResponse.Result result = (DailyFreebiesGetInfoRpcResponse.Result) variable;
            return true;
        }
        if (7 == variableId) {
            this.mItemView = (View) variable;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing else is done here, because no expression reads either variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
