/*
 * Binds the challenge hint dialog's views to its fragment after the parent binding runs, attaching
 * debounced click listeners: the root view calls onCloseClick and the challenge button calls
 * onSendGameClick. unbind clears the fragment fields, detaches both listeners through privately
 * kept references and then unbinds the parent.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

public class ChallengeUsersHintDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
    private ChallengeUsersHintDialogFragment target;

    private View rootView;
    private View challengeButtonView;

    @UiThread
    public ChallengeUsersHintDialogFragment_ViewBinding(final ChallengeUsersHintDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A missing id throws IllegalStateException at bind time, with this description string in
        // the message.
        view = Utils.findRequiredView(source, R.id.root, "field 'mRoot' and method 'onCloseClick'");
        target.mRoot = view;
        rootView = view;
        // The debounce flag is shared by all debouncing listeners, so a tap on the root and a tap
        // on the button before its reset runs trigger only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        target.mLayoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'mLayoutHint'", FrameLayout.class);
        target.mTextMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'mTextMessage'", TextView.class);
        // castView checks that the view is a FrameLayout to match the fragment field; the fragment
        // later also reads its layout params as LinearLayout params.
        view = Utils.findRequiredView(source, R.id.btn_challenge_friends, "field 'mBtnChallengeFriends' and method 'onSendGameClick'");
        target.mBtnChallengeFriends = Utils.castView(view, R.id.btn_challenge_friends, "field 'mBtnChallengeFriends'", FrameLayout.class);
        challengeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendGameClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChallengeUsersHintDialogFragment target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mLayoutHint = null;
        target.mTextMessage = null;
        target.mBtnChallengeFriends = null;

        // Both listeners capture target, so they are detached to let the fragment be released.
        rootView.setOnClickListener(null);
        rootView = null;
        challengeButtonView.setOnClickListener(null);
        challengeButtonView = null;

        super.unbind();
    }
}
