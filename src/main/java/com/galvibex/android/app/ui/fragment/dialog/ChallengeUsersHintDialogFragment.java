package com.galvibex.android.app.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.common.Emoticons;
import com.galvibex.android.app.persistence.event.ChallengeHintEvent;
import com.galvibex.android.app.ui.fragment.dialog.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * A hint dialog positioned so its challenge button sits at a y position chosen by the caller. Each
 * button sends a ChallengeHintEvent and then dismisses the dialog.
 */
public class ChallengeUsersHintDialogFragment extends BaseDialogFragment {
    public static final String TAG = AppUtils.getTag(ChallengeUsersHintDialogFragment.class);

   

    @BindView(R.id.layout_hint)
    FrameLayout mLayoutHint;

    @BindView(R.id.text_message)
    TextView mTextMessage;

    @BindView(R.id.btn_challenge_friends)
    FrameLayout mBtnChallengeFriends;

    /**
     * yPosition goes into the arguments so it survives re-creation of the fragment. Zero or a
     * negative value leaves the root padding as laid out.
     */
    public static ChallengeUsersHintDialogFragment newInstance(int yPosition) {
        ChallengeUsersHintDialogFragment fragment = new ChallengeUsersHintDialogFragment();
        Bundle args = new Bundle();
        args.putInt("extra_position", yPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Must run after super.onCreateView, because it uses mRoot and the other views bound
        // there.
        setupHintPosition();
        return v;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dialog_challenge_users_hint;
    }

    @Override
    protected void onDismissAction() {

    }

    private void setupHintPosition() {
        // Once measured, shift the hint so the challenge button lines up with the given y position
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int yPosition = getArguments().getInt("extra_position");
                int margin = ((LinearLayout.LayoutParams) mBtnChallengeFriends.getLayoutParams()).topMargin;
                // Half the button's top margin plus 1dp. For example, a 20px margin gives 10px
                // plus 1dp.
                margin = (margin / 2) + AppUtils.dp(1);
                if (yPosition > 0) {
                    mRoot.setPadding(mRoot.getPaddingLeft(), yPosition - mLayoutHint.getMeasuredHeight() - mBtnChallengeFriends.getMeasuredHeight() + margin, mRoot.getPaddingRight(), mRoot.getPaddingBottom());
                }
                // The listener removes itself after the first layout pass, so the padding is
                // applied once. Later layouts would otherwise shift it again.
                mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        AppUtils.setEmoticonText(mTextMessage, Emoticons.WRITING_HAND.getCode());
    }

    @OnClick
    void onSendGameClick() {
        // The event carries true here and false from onCloseClick, so the receiver can tell which
        // choice closed the hint.
        EventBus.getDefault().post(new ChallengeHintEvent(true));
        dismiss();
    }

    @OnClick
    void onCloseClick() {
        EventBus.getDefault().post(new ChallengeHintEvent(false));
        dismiss();
    }
}
