/*
 * Attaches the intro screen's views to BazaarIntroActivity's fields and its buttons to the
 * activity's click methods, and undoes both in unbind. The sign-up button fills mBtnSignUp and
 * calls onSignUpClicked, while the login button only calls onLoginClicked.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;

public class BazaarIntroActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BazaarIntroActivity target;

    private View signUpView;

    private View loginView;

    @UiThread
    public BazaarIntroActivity_ViewBinding(final BazaarIntroActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if btn_sign_up is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'mBtnSignUp' and method 'onSignUpClicked'");
        target.mBtnSignUp = view;
        signUpView = view;
        // The debouncing listener drops further clicks until the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignUpClicked();
            }
        });
        target.mVideoBackground = Utils.findRequiredViewAsType(source, R.id.video_intro, "field 'mVideoBackground'", VideoView.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClicked'");
        // Kept only so that unbind can remove its listener; the activity holds no field for this
        // button.
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BazaarIntroActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnSignUp = null;
        target.mVideoBackground = null;

        // Removing the listeners stops the views from calling into the activity after unbind.
        signUpView.setOnClickListener(null);
        signUpView = null;
        loginView.setOnClickListener(null);
        loginView = null;

        super.unbind();
    }
}
