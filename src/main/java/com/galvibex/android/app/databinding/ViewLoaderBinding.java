/*
 * Holds the loader layout's root FrameLayout and its ImageView, each set once in the constructor,
 * and offers inflate for callers. inflate passes the view_loader layout id to inflateInternal with
 * no binding component. The view is inflated under the optional parent, attached to it when
 * attachToRoot is true, and the binding is returned.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galvibex.android.app.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLoaderBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final ImageView imageLoader;
    @NonNull
    public final FrameLayout rootLayout;

    public ViewLoaderBinding(View view, FrameLayout rootLayout, ImageView imageLoader
        , DataBindingComponent component
    ) {
        // No observable fields, so the base class gets zero, as LOCAL_FIELD_COUNT says.
        super((Object) component, view, 0);
        this.imageLoader = imageLoader;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ViewLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ViewLoaderBinding>inflateInternal(inflater, R.layout.view_loader, root, attachToRoot,
                null);
    }
}
