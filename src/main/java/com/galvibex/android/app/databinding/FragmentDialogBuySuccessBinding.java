/*
 * Holds the four views of the buy-success dialog as final fields for subclasses and callers. The
 * constructor passes a local field count of 0 to ViewDataBinding, so no observable field is
 * tracked, then stores each view.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogBuySuccessBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    static {
        // Zero matches the count the constructor passes to ViewDataBinding.
        LOCAL_FIELD_COUNT = 0;
    }

    public FragmentDialogBuySuccessBinding(DataBindingComponent bindingComponent, View root_
        , ButtonView closeBtn, ImageView itemImage, TextView title, TextView titleBig) {
        super((Object) bindingComponent, root_, 0);
        this.closeBtn = closeBtn;
        this.itemImage = itemImage;
        this.title = title;
        this.titleBig = titleBig;
    }

    @NonNull
    public final ButtonView closeBtn;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titleBig;
}
