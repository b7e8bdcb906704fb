/*
 * Holds typed references to a lotto-number layout's ImageView and the TextView for the number,
 * each set once in the constructor, with no observed fields.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLottoNumberBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView lottoNumber;

    public ViewLottoNumberBinding(DataBindingComponent component, View view
        , ImageView image, TextView lottoNumber
    ) {
        super((Object) component, view, 0);
        this.image = image;
        this.lottoNumber = lottoNumber;
    }
}
