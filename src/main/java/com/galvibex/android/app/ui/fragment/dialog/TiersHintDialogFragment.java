/*
 * Shows a full-screen, draggable hint about tiers. Its hint panel can be pushed down by a vertical
 * position passed in through the arguments. Tapping the root dismisses it, while the more-info
 * button opens a tiers explanation dialog as a child of this fragment. Positioning and click
 * handling are set up from onCreateView once the views exist, and the window is resized to fill
 * the screen in onActivityCreated.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;

/**
 * A dialog with a hint about tiers that can open the detailed tiers explanation.
 */
public class TiersHintDialogFragment extends BaseDragDialogFragment {

    public static final String TAG = AppUtils.getTag(TiersHintDialogFragment.class);

    @BindView(R.id.root)
    View mRoot;

    @BindView(R.id.tiers_hint)
    View mLayoutTiers;

    @BindView(R.id.btn_tiers_more_info)
    View mButtonTiersMoreInfo;

    private BaseDragDialogFragment explanationDialog;

    public static TiersHintDialogFragment newInstance(int yPosition) {
        TiersHintDialogFragment frag = new TiersHintDialogFragment();

        Bundle args = new Bundle();
        // setupViews reads the position back; a value of zero or below leaves the layout's own
        // margin untouched.
        args.putInt("extra_position", yPosition);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        setupViews();

        return root;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_tiers_hint;
    }

    @Override
    protected void onContentReady() {
        // Do nothing
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        // Stretch the dialog over the whole screen

        int width = FrameLayout.LayoutParams.MATCH_PARENT;
        int height = FrameLayout.LayoutParams.MATCH_PARENT;

        // Both dimensions use MATCH_PARENT, so the dialog window fills the whole screen.
        dialog.getWindow().setLayout(width, height);
    }

    private void setupViews() {
        int position = getArguments().getInt("extra_position");
        if (position > 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLayoutTiers.getLayoutParams();
            // The panel's own layout height is added to the position. For example, a height of 120
            // and a position of 300 give a top margin of 420.
            params.topMargin = params.height + position;

            mLayoutTiers.setLayoutParams(params);
        }

        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mButtonTiersMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh explanation dialog is created on every click. The isFinishing check
                // keeps it from being shown while the host activity is closing.
                explanationDialog = TiersExplanationDialogFragment.newInstance();
                if (!getActivity().isFinishing()) {
                    // Show dialog with explanations for tiers
                    explanationDialog.show(getChildFragmentManager(), TiersExplanationDialogFragment.TAG);
                }
            }
        });
    }
}
