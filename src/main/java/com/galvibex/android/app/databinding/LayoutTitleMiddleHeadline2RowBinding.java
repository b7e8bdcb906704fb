/*
 * Holds the headline TextView as a final field and two bindable slots, text and boundView, that a
 * subclass fills through setVariable. The subclass writes text into the headline when it rebinds,
 * and no observable fields are watched.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutTitleMiddleHeadline2RowBinding extends ViewDataBinding {
    @Bindable
    public String text;
    @Bindable
    public View boundView;
    @NonNull
    public final TextView headlineView;

    public LayoutTitleMiddleHeadline2RowBinding(DataBindingComponent bindingComponent,
                                                View root,
                                                TextView headlineView
    ) {
        super((Object) bindingComponent, root, 0);
        this.headlineView = headlineView;
    }
}
