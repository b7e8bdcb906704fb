/*
 * Holds the single promo badge text view, which the constructor stores. The zero passed to
 * ViewDataBinding means no fields are observed.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPromoBadgeBinding extends ViewDataBinding {
    @NonNull
    public final TextView promoBadge;

    public ViewPromoBadgeBinding(DataBindingComponent dataBindingComponent, View view,
                                 TextView promoBadge) {
        super((Object) dataBindingComponent, view, 0);
        this.promoBadge = promoBadge;
    }
}
