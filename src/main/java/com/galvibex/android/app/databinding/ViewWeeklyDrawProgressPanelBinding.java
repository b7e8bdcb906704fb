/*
 * Declares the binding for the weekly-draw progress panel, exposing its title TextView, and
 * inflates the panel layout through the data-binding runtime, which supplies the concrete binding
 * class.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewWeeklyDrawProgressPanelBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final TextView title;

    public ViewWeeklyDrawProgressPanelBinding(DataBindingComponent bindingComponent, View root
        , TextView title
        ) {
        // Zero observed local fields, the same count LOCAL_FIELD_COUNT publishes.
        super((Object) bindingComponent, root, 0);
        this.title = title;
    }

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    @androidx.annotation.NonNull
    public static ViewWeeklyDrawProgressPanelBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The null component makes the runtime fall back to its default binding component.
        return androidx.databinding.ViewDataBinding.<ViewWeeklyDrawProgressPanelBinding>inflateInternal(inflater, com.galvibex.android.app.R.layout.view_weekly_draw_progress_panel, root, attachToRoot, null);
    }
}
