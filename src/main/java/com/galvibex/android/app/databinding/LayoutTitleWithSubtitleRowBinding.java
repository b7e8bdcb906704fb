/*
 * Holds the single description TextView of the row, stored once by the constructor, with no
 * inflate method and no layout variable.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the title-with-subtitle row (layout_title_with_subtitle_row): the row's
 * subtitle text, which TitleWithSubtitleViewType fills.
 */
public abstract class LayoutTitleWithSubtitleRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView descriptionTextView;

    protected LayoutTitleWithSubtitleRowBinding(DataBindingComponent bindingComponent, View root,
                                                TextView descriptionTextView) {
        // Zero local fields: no observable is tracked for this row.
        super((Object) bindingComponent, root, 0);
        this.descriptionTextView = descriptionTextView;
    }
}
