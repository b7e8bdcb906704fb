package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogUnsupportedCountryBinding extends ViewDataBinding {

    @NonNull
    public final ButtonView closeBtn;


    /**
     * closeBtn is the only view exposed. The 0 passed on means no fields are observed.
     */
    public FragmentDialogUnsupportedCountryBinding(DataBindingComponent _bindingComponent, View _root, ButtonView closeBtn) {
        super((Object) _bindingComponent, _root, 0);
        this.closeBtn = closeBtn;
    }

    public static final int layoutId = 0;

}
