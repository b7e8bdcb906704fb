/*
 * A drag dialog with a fixed layout whose root view closes it on any click. BaseDragDialogFragment
 * inflates the layout and binds mLayoutRoot through ButterKnife, and only then is the click
 * listener attached. Each dismissal reaches onDismiss, which passes it on to the activity.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;

/**
 * The hint shown once before the user joins a battle. Any tap closes it; the hosting activity,
 * when it is an {@link OnHintListener}, is told once it is gone.
 */
public class HintDialogFragment extends BaseDragDialogFragment {

    public static final String TAG = AppUtils.getTag(HintDialogFragment.class);

    @BindView(R.id.layout_root)
    View mLayoutRoot;

    public interface OnHintListener {
        void onHintDismissed();
    }

    public static HintDialogFragment newInstance() {
        return new HintDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call inflates getLayoutId() and binds the views, so mLayoutRoot is non-null
        // only after it returns; the listener below depends on that order.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        mLayoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_hint;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for the tap's dismiss and for the base class's back-press and outside-tap closes
        // alike; an activity without the interface is simply not told.
        if (getActivity() instanceof OnHintListener) {
            ((OnHintListener) getActivity()).onHintDismissed();
        }
    }
}
