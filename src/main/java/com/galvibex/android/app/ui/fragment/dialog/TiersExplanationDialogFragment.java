/*
 * Shows a fixed explanation dialog on a draggable base dialog and closes it either from its close
 * button or when the user flings it away. setupListeners() must run after super.onCreateView(),
 * because it uses mButtonClose, which is only filled once the view is bound. There are no
 * arguments or content to load, so onContentReady() does nothing.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.view.DraggingView;

public class TiersExplanationDialogFragment extends BaseDragDialogFragment {

    public static final String TAG = AppUtils.getTag(TiersExplanationDialogFragment.class);

    @BindView(R.id.btn_close)
    View mButtonClose;

    public static TiersExplanationDialogFragment newInstance() {
        return new TiersExplanationDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must follow super.onCreateView(): before that, mButtonClose is still null and setting
        // its listener would throw.
        setupListeners();

        return view;
    }

    private void setupListeners() {
        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A fling away closes the dialog the same way as the close button, with no event posted.
        setDraggingCallback(new DraggingView.DraggingCallback() {
            @Override
            public void onFlingAway() {
                dismiss();
            }
        });
    }

    @Override
    protected void onContentReady() {
        // ignore
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_tiers_explanation;
    }
}
