/*
 * Custom FrameLayout that inflates its own layout, shows a ban message chosen by a status string,
 * and on tap opens an explanation dialog for that status. The host must call setData before the
 * box shows the right title or reacts to taps. Until then, clicks do nothing.
 */
package com.galvibex.android.app.view.box;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.BaseGameActivity;
import com.galvibex.android.app.ui.activity.base.BaseActivity;
import com.galvibex.android.app.ui.fragment.dialog.CheaterExplanationDialogFragment;

public class CheaterBoxView extends FrameLayout {

    @BindView(R.id.box_cheater_root)
    LinearLayout mBox;

    @BindView(R.id.text_anticheat_title)
    TextView mTextTitle;

    /**
     * Both fields stay null until setData runs. The click handler checks the activity for that
     * reason.
     */
    BaseActivity mActivity;
    String mBanStatus;

    public CheaterBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.view_cheater_box, this);
        // Inflating with this as parent returns this view, so binding it looks up the children
        // just added.
        ButterKnife.bind(view);
    }

    public void setData(BaseGameActivity activity, String banStatus) {
        mActivity = activity;
        mBanStatus = banStatus;
        // Exact match on "24h" picks the 24-hour text. Any other value, including null
        // (TextUtils.equals is null-safe), picks the permanent-ban text.
        mTextTitle.setText(TextUtils.equals(banStatus, "24h") ?
                mActivity.getString(R.string.text_banned_24_hours) :
                mActivity.getString(R.string.text_banned_permanent)
        );
    }

    @OnClick
    public void onCheaterBoxClicked() {
        // The dialog receives the same status that chose the title, so both show the same ban
        // type.
        if (mActivity != null) {
            CheaterExplanationDialogFragment.newInstance(mBanStatus)
                    .show(mActivity.getSupportFragmentManager(), CheaterExplanationDialogFragment.TAG);
        }
    }
}
