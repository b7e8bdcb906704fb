/*
 * Holds a single view of a spacer layout, which the constructor stores. The zero passed to
 * ViewDataBinding means no fields are observed.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewSpaceBinding extends ViewDataBinding {

    @NonNull
    public final View spaceView;

    public ViewSpaceBinding(DataBindingComponent bindingComponent, View root_, View spaceView) {
        super((Object) bindingComponent, root_, 0);
        this.spaceView = spaceView;
    }

}
