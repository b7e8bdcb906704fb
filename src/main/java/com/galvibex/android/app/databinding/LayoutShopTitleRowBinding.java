/*
 * Holds the shop title row's icon and title text as final views, plus two bindable slots, title
 * and boundView. A subclass sets these slots from setVariable and reads them when it rebinds. The
 * zero passed to the parent means no observable fields are watched.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutShopTitleRowBinding extends ViewDataBinding {
    @Bindable
    public String title;
    @Bindable
    public View boundView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;

    public LayoutShopTitleRowBinding(DataBindingComponent bindingComponent,
                                     View root,
                                     ImageView icon,
                                     TextView titleText
    ) {
        super((Object) bindingComponent, root, 0);
        this.icon = icon;
        this.titleText = titleText;
    }
}
