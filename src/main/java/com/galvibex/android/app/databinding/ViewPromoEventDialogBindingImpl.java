/*
 * Binds the promo event dialog layout, a root plus eight identified views, to typed superclass
 * fields, and has no data variables. mapBindings fills nine slots. The private constructor passes
 * every non-root slot up, keeps the root FrameLayout and requests a first rebind. executeBindings
 * only clears the dirty flag, under the same lock that invalidateAll and hasPendingBindings use.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.button.ButtonView;

public class ViewPromoEventDialogBindingImpl extends ViewPromoEventDialogBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1. executeBindings clears it to 0.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS = new SparseIntArray();
        // The ids take slots 1 to 8. The count of nine passed to mapBindings adds the root at 0.
        VIEW_IDS.put(R.id.dialogBackgroundView, 1);
        VIEW_IDS.put(R.id.dialogSubtitle, 2);
        VIEW_IDS.put(R.id.dialogTimeToEnd, 3);
        VIEW_IDS.put(R.id.dialogImage, 4);
        VIEW_IDS.put(R.id.dialogPromoBadgeView, 5);
        VIEW_IDS.put(R.id.dialogCloseBtn, 6);
        VIEW_IDS.put(R.id.dialogTitle, 7);
        VIEW_IDS.put(R.id.dialogCloseBtn2, 8);
    }

    public ViewPromoEventDialogBindingImpl(@NonNull View root,
                                           @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                null, VIEW_IDS));
    }

    private ViewPromoEventDialogBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // Arguments follow the superclass parameter order. The background FrameLayout from slot 1
        // comes first, then the ButtonView from slot 6 and the image from slot 8. The
        // DialogTitleView from slot 7 comes last.
        super(bindingComponent, root, (FrameLayout) bindings[1], (ButtonView) bindings[6],
                (ImageView) bindings[8], (ImageView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[2], (TextView) bindings[3], (DialogTitleView) bindings[7]);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Runs after rootLayout and the root tag are set, so the rebind it requests sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int token) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
