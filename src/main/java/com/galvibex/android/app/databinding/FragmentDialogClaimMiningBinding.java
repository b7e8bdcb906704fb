/*
 * Holds the three views of the claim-mining dialog layout as final fields and gives a static
 * inflate entry point. A generated subclass finds the views and passes them up through the
 * constructor, which hands the binding component to ViewDataBinding with no observable fields.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogClaimMiningBinding extends ViewDataBinding {

    /**
     * Zero observable fields; the constructor passes the same zero to ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final ButtonView closeButton;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final ImageView iconView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameter order is root, icon, amount, component, button, not field order; subclasses must
     * pass views in exactly this order.
     */
    public FragmentDialogClaimMiningBinding(View root
        , ImageView iconView
        , TextView amountView
        , DataBindingComponent bindingComponent
        , ButtonView closeButton
    ) {
        super((Object) bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.amountView = amountView;
        this.iconView = iconView;
    }


    @NonNull
    public static FragmentDialogClaimMiningBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the layout, adding it to root only when attachToRoot is true, and returns the
        // binding the data-binding mapper builds for it.
        return ViewDataBinding.<FragmentDialogClaimMiningBinding>inflateInternal(inflater, com.galvibex.android.app.R.layout.fragment_dialog_claim_mining, root, attachToRoot, null);
    }
}
