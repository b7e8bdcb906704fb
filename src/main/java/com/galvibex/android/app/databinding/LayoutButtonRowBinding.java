/*
 * Holds one ButtonView, set once from the constructor, and a public View field mView that this
 * class never writes. The zero passed to ViewDataBinding means no observable fields are tracked.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.button.ButtonView;

/** Base binding of the button row (layout_button_row): one button. */
public abstract class LayoutButtonRowBinding extends ViewDataBinding {
    @NonNull
    public final ButtonView button;
    public View mView;

    protected LayoutButtonRowBinding(DataBindingComponent bindingComponent, View root, ButtonView button) {
        super((Object) bindingComponent, root, 0);
        this.button = button;
    }
}
