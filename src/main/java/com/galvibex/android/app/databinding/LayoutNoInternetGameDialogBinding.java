/*
 * Holds the no-internet dialog's frame layout as a final field set by the constructor, for a
 * subclass to fill from the inflated view; the zero passed to the parent means no observable
 * fields are tracked.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutNoInternetGameDialogBinding extends ViewDataBinding {
    public final static int bindingFlags;
    @NonNull
    public final FrameLayout dialogLayout;

    static {
        bindingFlags = 0;
    }

    public LayoutNoInternetGameDialogBinding(DataBindingComponent bindingComponent,
                                             View root,
                                             FrameLayout frameLayout
    ) {
        super((Object) bindingComponent, root, 0);
        this.dialogLayout = frameLayout;
    }
}
