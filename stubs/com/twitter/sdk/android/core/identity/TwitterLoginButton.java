package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Stand-in for Twitter Kit's sign-in button (Twitter Kit is not served by Maven Central). There is
 * no Twitter account on this device to sign in with: a click hands the callback the session a test
 * set ({@code Twitter.getSessionManager().setActiveSession(...)}), else a failure.
 */
public class TwitterLoginButton extends Button {

    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        super(context);
        init();
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback cannot be null");
        }
        this.callback = callback;
    }

    public Callback<TwitterSession> getCallback() {
        return callback;
    }

    private void signIn() {
        if (callback == null) {
            throw new IllegalStateException("Callback must not be null, did you call setCallback?");
        }
        TwitterSession session = Twitter.getSessionManager().getActiveSession();
        if (session != null) {
            callback.success(new Result<>(session));
        } else {
            callback.failure(new TwitterException("Authorize failed: no Twitter account on this device"));
        }
    }

    /** The sign-in ends at the click here: no result of another screen belongs to this button. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
