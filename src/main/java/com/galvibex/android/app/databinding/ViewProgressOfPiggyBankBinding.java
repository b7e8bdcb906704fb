/*
 * Declares five typed view fields for the piggy bank progress layout, two of them plain View, and
 * a static inflate that builds the binding from the layout resource. The subclass passes in each
 * view. The base class is given 0 local fields, so no observable data is tracked.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public abstract class ViewProgressOfPiggyBankBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final TextView capacityText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView ticketsText;
    @NonNull
    public final View tooltipProgress;
    @NonNull
    public final View tooltipProgress2;
    public ViewProgressOfPiggyBankBinding(DataBindingComponent _bindingComponent, View _root
        , TextView capacityText
        , ProgressBar progressBar
        , TextView ticketsText
        , View tooltipProgress
        , View tooltipProgress2
    ) {
        super((Object) _bindingComponent, _root, 0);
        this.capacityText = capacityText;
        this.progressBar = progressBar;
        this.ticketsText = ticketsText;
        this.tooltipProgress = tooltipProgress;
        this.tooltipProgress2 = tooltipProgress2;
    }

    @NonNull
    public static ViewProgressOfPiggyBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // Calls inflateInternal with view_progress_of_piggy_bank and a null binding component. When
      // attachToRoot is true, the inflated view is added to root.
      return ViewDataBinding.<ViewProgressOfPiggyBankBinding>inflateInternal(inflater, R.layout.view_progress_of_piggy_bank, root, attachToRoot,
          null);
    }
}
