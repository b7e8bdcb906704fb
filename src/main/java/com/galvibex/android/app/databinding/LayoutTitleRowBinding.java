package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.common.TitleView;

/**
 * Base binding of the title row (layout_title_row): the title view and the row's text (variable 4), which
 * the Impl pushes into it.
 */
public abstract class LayoutTitleRowBinding extends ViewDataBinding {
    @NonNull
    public final TitleView titleView;
    @Bindable
    @Nullable
    public String title;
    public View boundView;

    protected LayoutTitleRowBinding(DataBindingComponent bindingComponent, View root, TitleView titleView) {
        super((Object) bindingComponent, root, 0);
        this.titleView = titleView;
    }
}
