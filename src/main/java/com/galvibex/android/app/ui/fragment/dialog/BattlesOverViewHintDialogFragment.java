/*
 * Shows a hint dialog that closes when the user taps either the background or the hint text. After
 * the first layout pass, the indicator image is moved horizontally to line up with the title,
 * using the title's position in the window. That alignment listener removes itself once done, so
 * the margin is computed only once.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;

public class BattlesOverViewHintDialogFragment extends BaseDragDialogFragment {

    public static final String LOG_TAG = AppUtils.getTag(BattlesOverViewHintDialogFragment.class);

    @BindView(R.id.image_hint_indicator)
    ImageView mImageIndicator;
    @BindView(R.id.layout_root)
    View mLayoutRoot;
    @BindView(R.id.text_hint)
    TextView mTextHint;
    @BindView(R.id.title)
    TextView mTextTitle;

    public static BattlesOverViewHintDialogFragment newInstance() {
        return new BattlesOverViewHintDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // The listeners use views that must already be bound by the time super.onCreateView
        // returns.
        initListeners();

        return root;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_battles_overview_hint;
    }

    @Override
    protected void onContentReady() {

    }

    private void initListeners() {
        mLayoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTextHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Align the hint indicator with the title once it has been laid out
        mTextTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Filled with the title's x and y in window coordinates; only x is used.
                final int[] pos = new int[2];
                mTextTitle.getLocationInWindow(pos);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mImageIndicator.getLayoutParams();
                // For example, a title at x 200 with 16 px left padding and a 40 px wide indicator
                // gives a margin of 200 + 20 - 8 = 212. Both halves use integer division.
                params.leftMargin = pos[0] + mImageIndicator.getWidth() / 2 - mTextTitle.getPaddingLeft() / 2;
                mImageIndicator.setLayoutParams(params);

                // Removed after the first call; otherwise setLayoutParams would request another
                // layout and rerun this on every pass.
                mTextTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}
