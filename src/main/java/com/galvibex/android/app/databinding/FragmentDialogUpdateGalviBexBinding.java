/*
 * Holds the update dialog's update icon, the frame around the update content and the update button
 * as final fields. Its static inflate creates fragment_dialog_update_galvi_bex with no parent or
 * component and returns the binding.
 */
package com.galvibex.android.app.databinding;

import com.galvibex.android.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogUpdateGalviBexBinding extends ViewDataBinding {

    @NonNull
    public final ImageView updateIcon;
    @NonNull
    public final FrameLayout updateLayout;
    @NonNull
    public final ButtonView updateBtn;


    public FragmentDialogUpdateGalviBexBinding(DataBindingComponent _bindingComponent, View _root, ImageView updateIcon, FrameLayout updateLayout, ButtonView updateBtn) {
        // Reports 0 observed local fields to ViewDataBinding.
        super((Object) _bindingComponent, _root, 0);
        this.updateIcon = updateIcon;
        this.updateLayout = updateLayout;
        this.updateBtn = updateBtn;
    }

    public static final int layoutId = 0;

    @NonNull
    public static FragmentDialogUpdateGalviBexBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentDialogUpdateGalviBexBinding>inflateInternal(inflater, R.layout.fragment_dialog_update_galvi_bex, null, false, null);
    }
}
