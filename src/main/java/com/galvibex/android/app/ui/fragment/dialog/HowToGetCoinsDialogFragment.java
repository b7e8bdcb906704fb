/*
 * Shows a confirm-style information dialog with a single close button. Both the button and
 * onCloseRequested, the hook this class overrides, end in dismiss. The view is bound by the
 * superclass before setupViews attaches the click handler.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;

public class HowToGetCoinsDialogFragment extends BaseConfirmDialogFragment {

    //===========================================================
    // Constants
    //===========================================================

    public final static String TAG = AppUtils.getTag(HowToGetCoinsDialogFragment.class);

    //===========================================================
    // Views
    //===========================================================

    @BindView(R.id.btn_close)
    View mButtonClose;

    //===========================================================
    // Constructors
    //===========================================================

    public static HowToGetCoinsDialogFragment newInstance() {
        return new HowToGetCoinsDialogFragment();
    }

    //===========================================================
    // Overridden methods
    //===========================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews needs mButtonClose bound, so it runs only after this call returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupViews();

        return view;
    }

    @Override
    protected void onCloseRequested() {
        // Unlike the hint and GPS dialogs, this override closes the dialog instead of doing
        // nothing.
        dismiss();
    }

    //===========================================================
    // Listeners
    //===========================================================

    private void onCloseClicked(View v) {
        // Has the same effect as onCloseRequested; both only dismiss.
        HowToGetCoinsDialogFragment.this.dismiss();
    }

    //===========================================================
    // Methods
    //===========================================================

    private void setupViews() {
        // The field is a plain View, so any clickable view under btn_close works; its binding does
        // no type check.
        mButtonClose.setOnClickListener(this::onCloseClicked);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_how_to_get_coins;
    }
}
