/*
 * Holds the three views of the high-amount withdrawal dialog layout as final fields, filled by a
 * generated subclass through the constructor. The static inflate method inflates the layout
 * without a parent and returns the binding the data-binding mapper creates for it.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogHighAmountWithdrawalBinding extends ViewDataBinding {

    /**
     * Zero observable fields, the same zero passed to ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ButtonView continueButton;

    @NonNull
    public final TextView titleView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameter order is root, close, title, component, continue; subclasses must keep to it.
     */
    public FragmentDialogHighAmountWithdrawalBinding(View root
        , ImageView closeButton
        , TextView titleView
        , DataBindingComponent bindingComponent
        , ButtonView continueButton
    ) {
        super((Object) bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.continueButton = continueButton;
        this.titleView = titleView;
    }


    @NonNull
    public static FragmentDialogHighAmountWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false returns the root unattached, with its layout_ attributes
        // not applied to any parent.
        return ViewDataBinding.<FragmentDialogHighAmountWithdrawalBinding>inflateInternal(inflater, R.layout.fragment_dialog_high_amount_withdrawal, null, false, null);
    }
}
