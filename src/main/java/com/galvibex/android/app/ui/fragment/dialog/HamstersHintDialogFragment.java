/*
 * Shows a hint dialog that closes either when its close button is tapped or when the base class
 * reports, through the dragging callback, that the dialog was flung away. Both listeners are
 * installed in onCreateView after the base class has inflated and bound the layout, since
 * mBtnClose is null before that.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.view.DraggingView;

public class HamstersHintDialogFragment extends BaseDragDialogFragment {
    public static final String TAG = AppUtils.getTag(HamstersHintDialogFragment.class);

    @BindView(R.id.btn_close)
    ImageView mBtnClose;

    /**
     * Takes no arguments, so there is no per-instance state to restore.
     */
    public static HamstersHintDialogFragment newInstance() {
        return new HamstersHintDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        setupListeners();

        return v;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_hamsters_hint;
    }

    @Override
    protected void onDismissRequested() {

    }

    private void setupListeners() {
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // setDraggingCallback comes from the base class; flinging the dialog away dismisses it the
        // same way the close button does.
        setDraggingCallback(new DraggingView.DraggingCallback() {
            @Override
            public void onFlingAway() {
                dismiss();
            }
        });
    }
}
