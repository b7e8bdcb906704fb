/*
 * Shows a draggable password-recovery notice that closes either on its OK button or when the user
 * flings it away. Both paths go through dismiss, and no result is passed to the host. Handlers are
 * set in onCreateView after the superclass returns the bound view.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.view.DraggingView;

public class ForgotPasswordDialogFragment extends BaseDragDialogFragment {

    //===========================================================
    // Constants
    //===========================================================

    public static final String TAG = AppUtils.getTag(ForgotPasswordDialogFragment.class);

    /**
     * The only button; tapping it dismisses the dialog.
     */
    @BindView(R.id.btn_ok)
    TextView mBtnOk;

    //===========================================================
    // Constructors
    //===========================================================

    public static ForgotPasswordDialogFragment newInstance() {
        return new ForgotPasswordDialogFragment();
    }

    //===========================================================
    // Overridden methods
    //===========================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mBtnOk must be bound by the time the superclass returns, since setupViews uses it
        // immediately.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        return view;
    }

    //===========================================================
    // Methods
    //===========================================================

    private void setupViews() {
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotPasswordDialogFragment.this.dismiss();
            }
        });

        // Registers with the inherited drag support so that a fling gesture also dismisses, just
        // as the OK button does.
        setDraggingCallback(new DraggingView.DraggingCallback() {
            @Override
            public void onFlingAway() {
                ForgotPasswordDialogFragment.this.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_forgot_password;
    }

    @Override
    protected void onDismissRequested() {

    }
}
