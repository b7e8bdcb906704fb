/*
 * Runs the first sign-up screen, where the user enters an email and a password and moves on to a
 * profile step. One text watcher serves both inputs: it moves the floating labels, marks the
 * password valid at five or more characters, and restarts a 500 ms delayed email check on every
 * edit. The handler, the checkingEmail and emailAvailable flags, and the API callback all share
 * this state, and the Next button is enabled from it after each change. A valid form starts the
 * profile step with a shared Profile, and the same Profile and avatar data come back in
 * onActivityResult. Credentials from Google Play services can prefill the email and the profile
 * names.
 */
package com.galvibex.android.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.rpc.request.CheckEmailAvailabilityRpcRequest;
import com.galvibex.android.app.client.rpc.response.CheckEmailAvailabilityRpcResponse;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AccountHelper;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.KeyboardInterceptActivity;
import com.galvibex.android.app.view.CheckableEditText;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class SignUpActivity extends KeyboardInterceptActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private static final String logTag = AppUtils.makeLogTag(SignUpActivity.class);

    @BindView(R.id.input_email_container)
    CheckableEditText mInputEmail;

    @BindView(R.id.input_password_container)
    CheckableEditText mInputPassword;
    @BindView(R.id.label_email)
    TextView mLabelEmail;
    @BindView(R.id.label_password)
    TextView mLabelPassword;
    /**
     * Not bound by ButterKnife; onCreate looks it up, and it must be set before bindListeners
     * attaches the click listener.
     */
    FrameLayout nextButton;

    private final Handler handler = new Handler();
    private boolean emailAvailable = false;
    /**
     * Length of the email text at the last edit, or -1 before any edit; the delayed check compares
     * against it.
     */
    private int emailLength = -1;
    /**
     * True only while the current email text has been confirmed available by the server and shows
     * the check mark.
     */
    private boolean emailChecked = false;
    private Profile profile = new Profile();
    private String imagePath = null;
    /**
     * imagePath, userAvatar and avatarId are not set here; they are passed to the profile step and
     * replaced by what it returns.
     */
    private boolean userAvatar = false;
    private int avatarId;
    /**
     * True from the moment a check is scheduled until it runs, finishes or is dropped; while true,
     * validateForm refuses to submit.
     */
    private boolean checkingEmail = false;

    public static void start(Context c) {
        c.startActivity(new Intent(c, SignUpActivity.class));
    }

    public static void startWithNickname(Context c, String nickname) {
        Intent i = new Intent(c, SignUpActivity.class);
        // Stored under "extra_nickname"; nothing in this class reads that key.
        i.putExtra("extra_nickname", nickname);
        c.startActivity(i);
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            int len = editable.length();
            int animId = len >= 1 ? R.animator.anim_label_move_up : R.animator.anim_label_move_back;
            // Both inputs share this watcher, so the source is found by matching the Editable's
            // hash against each input's getHashCode().
            View labelView = getLabelView(editable.hashCode());

            final CheckableEditText input = editable.hashCode() == mInputEmail.getHashCode() ? mInputEmail : mInputPassword;

            if (labelView != null) {
                // The label's tag marks "label is up": a non-null tag skips the animation on later
                // keystrokes. For example, typing "a" (len 1, tag null) plays move-up and sets the
                // tag to "". Typing "ab" plays nothing. Clearing the field resets the tag, so
                // move-back plays once and the tag stays null.
                if (len == 0) labelView.setTag(null);
                if (labelView.getTag() == null) {
                    AppUtils.startAnimator(labelView, animId);
                    labelView.setTag(len >= 1 ? "" : null);
                }

                if (editable.hashCode() == mInputEmail.getHashCode()) {
                    // The check mark is kept only if the server already confirmed this email and
                    // it is still valid; otherwise the confirmation is dropped.
                    if (emailChecked && AppUtils.isValidEmail(input.getText())) {
                        input.showChecked();
                    } else {
                        emailChecked = false;
                        input.showDefault();
                    }
                    emailLength = len;
                    // Every edit cancels the pending check and starts a new 500 ms wait, so a
                    // request goes out only after typing pauses.
                    cancelEmailCheck();
                    scheduleEmailCheck();
                } else if (editable.hashCode() == input.getHashCode()) {
                    // Five characters is the same minimum that validateForm and isFormReady use.
                    if (len < 5)
                        input.showDefault();
                    else
                        input.showChecked();
                }
            }
            nextButton.setEnabled(isFormReady());
        }
    };

    private final View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Only the key-down half of Enter submits, so one press does not submit twice; the
            // event is consumed only when the form passes.
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (validateForm()) {
                    openProfileStep();
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setup Toolbar
        View toolbar = setActionBarLayout(R.layout.ab_custom_sign_up);
        toolbar.setBackgroundColor(AppUtils.getColor(R.color.grey_dark));
        nextButton = (FrameLayout) findViewById(R.id.btn_next);
        nextButton.setEnabled(false);
        bindListeners();

        setGoogleApiClient(AccountHelper.connectGoogleApiClient(this, getGoogleApiClient()));
        // A picked credential is passed to fillFromCredential; a picker result comes back through
        // onActivityResult instead.
        AccountHelper.requestCredentials(this, getGoogleApiClient(), this::fillFromCredential);
        Analytics.logSignUpStart("email");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the pending delayed check; checkingEmail stays true, so onResume can schedule it
        // again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check dropped in onPause is scheduled again, replacing any posted since.
        if (checkingEmail) {
            cancelEmailCheck();
            scheduleEmailCheck();
        }
    }

    private void bindListeners() {
        mInputEmail.addTextChangedListener(textWatcher);
        mInputEmail.setOnFocusChangeListener(this::onEmailFocusChanged);
        mInputEmail.setIsBottomTextDefault();
        mInputEmail.setBottomText(AppUtils.getString(R.string.label_email_no_share));
        mInputEmail.showDefault();

        mInputPassword.addTextChangedListener(textWatcher);
        mInputPassword.addOnKeyListener(keyListener);
        mInputPassword.setIsBottomTextDefault();
        mInputPassword.setBottomText(AppUtils.getString(R.string.label_password_hint));
        mInputPassword.showDefault();

        nextButton.setOnClickListener(this::onNextClicked);
    }

    private void onEmailFocusChanged(View view, boolean isFocused) {
        if (!isFocused) {
            if (TextUtils.isEmpty(mInputEmail.getText())) {
                mInputEmail.showError(AppUtils.getString(R.string.msg_required_email));
            } else if (!AppUtils.isValidEmail(mInputEmail.getText())) {
                mInputEmail.showError(AppUtils.getString(R.string.msg_invalid_email));
            }
        }
    }

    private void onNextClicked(View view) {
        if (validateForm()) {
            openProfileStep();
        }
    }

    /**
     * The profile step (SignUpProfileActivity, named by class: it waits on the onboarding screens);
     * it hands the profile back under request code 24029.
     */
    private void openProfileStep() {
        Intent starter = new Intent().setClassName(this, "com.galvibex.android.app.ui.activity.SignUpProfileActivity");
        // The same Profile instance is reused across visits, so names and photo from a credential,
        // and data returned by the profile step, are kept.
        starter.putExtra("extra_profile", (android.os.Parcelable) buildProfile());
        starter.putExtra("extra_image_path", imagePath);
        starter.putExtra("extra_user_avatar", userAvatar);
        starter.putExtra("extra_avatar_id", avatarId);
        startActivityForResult(starter, 24029);
    }

    private Profile buildProfile() {
        profile.email = mInputEmail.getText();
        profile.setPassword(mInputPassword.getText());
        return profile;
    }

    private boolean validateForm() {
        // Submitting is blocked while a check is pending or in flight, even if the fields are
        // valid.
        if (checkingEmail) {
            return false;
        }

        CheckableEditText wrong = null;
        String msg = null;

        if (TextUtils.isEmpty(mInputEmail.getText())) {
            wrong = mInputEmail;
            msg = AppUtils.getString(R.string.msg_empty_email);
        } else if (!AppUtils.isValidEmail(mInputEmail.getText())) {
            wrong = mInputEmail;
            msg = AppUtils.getString(R.string.msg_invalid_email);
        } else if (TextUtils.isEmpty(mInputPassword.getText())) {
            wrong = mInputPassword;
            msg = AppUtils.getString(R.string.msg_empty_password);
        } else if (mInputPassword.getText().length() < 5) {
            wrong = mInputPassword;
            msg = AppUtils.getString(R.string.msg_password_is_short);
        }

        if (wrong != null) {
            wrong.showError(msg);
            wrong.requestFocus();
            return false;
        }
        // When every field passes, the result still depends on the server having reported the
        // email as free.
        return emailAvailable;
    }

    private boolean isFormReady() {
        // Has the same rules as validateForm but shows no errors and ignores checkingEmail; it
        // only drives the Next button.
        return emailAvailable && AppUtils.isValidEmail(mInputEmail.getText()) && mInputPassword.getText().length() >= 5;
    }

    private void checkEmailAvailability(String email) {
        mInputEmail.showProgress();
        ApiClient.execute(apiService.checkEmailAvailability(new CheckEmailAvailabilityRpcRequest(email)),
                new ApiClient.ResponseCallback<CheckEmailAvailabilityRpcResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the activity through addDisposable.
                        SignUpActivity.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(CheckEmailAvailabilityRpcResponse checkEmailResponse) {
                        handleResponse(checkEmailResponse);
                    }

                    public void handleResponse(CheckEmailAvailabilityRpcResponse checkEmailResponse) {
                        // The result is ignored if the field has changed since the request.
                        // checkingEmail is then left to the newer check that the edit scheduled.
                        if (!email.equals(mInputEmail.getText())) {
                            return;
                        }
                        Timber.d("Email is checked successfully");
                        emailAvailable = !checkEmailResponse.getResult().isTaken();
                        // The button state is updated before emailChecked changes, because
                        // isFormReady reads only emailAvailable and the field texts.
                        nextButton.setEnabled(isFormReady());
                        if (!emailAvailable) {
                            emailChecked = false;
                            mInputEmail.showError(AppUtils.getString(R.string.msg_email_is_used));
                            mInputEmail.requestFocus();
                        } else {
                            emailChecked = true;
                            mInputEmail.showChecked();
                        }
                        checkingEmail = false;
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed check leaves the email unconfirmed.
                        if (!email.equals(mInputEmail.getText())) {
                            return;
                        }
                        Timber.e("Unable to check email");
                        emailAvailable = false;
                        emailChecked = false;
                        mInputEmail.showDefault();
                        nextButton.setEnabled(isFormReady());
                        checkingEmail = false;
                    }
                });
    }

    private TextView getLabelView(int checkable) {
        if (checkable == mInputEmail.getHashCode()) {
            return mLabelEmail;
        } else if (checkable == mInputPassword.getHashCode()) {
            return mLabelPassword;
        }
        // Returns null for any Editable that belongs to neither input; the watcher then skips all
        // label and mark updates.
        return null;
    }

    private void scheduleEmailCheck() {
        // Set at once, not when the timer fires, so Enter or Next during the 500 ms wait cannot
        // submit.
        checkingEmail = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.debug(logTag, "Input controlling timer is invoked");
                int len = mInputEmail.getText().length();
                String email = mInputEmail.getText();
                // A request is sent only if the text length still equals the length at the last
                // edit and the address is valid. Otherwise the pending state is cleared.
                if (len == emailLength && AppUtils.isValidEmail(email)) {
                    checkEmailAvailability(email);
                } else {
                    checkingEmail = false;
                }
            }
        }, 500L);
    }

    private void cancelEmailCheck() {
        // Removes everything posted to this handler; the delayed email check is the only thing
        // this class posts.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled profile step keeps the current
        // profile and avatar fields.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case AccountHelper.RC_READ_CREDENTIAL:
                    Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                    fillFromCredential(credential);
                    break;

                case 24029:
                    // get Profile and image path
                    profile = data.getExtras().getParcelable("extra_profile");
                    imagePath = data.getStringExtra("extra_image_path");
                    userAvatar = data.getBooleanExtra("extra_user_avatar", false);
                    avatarId = data.getIntExtra("extra_avatar_id", 0);
                    break;
            }
        }
    }

    private void fillFromCredential(Credential credential) {
        final String email = credential.getId();
        // Setting the text fires the watcher, so a prefilled email also gets the label animation
        // and a delayed availability check.
        mInputEmail.setText(email);
        profile.email = email;
        String name = credential.getName();
        if (name != null) {
            // Splits on single spaces. The first word becomes firstName, the second becomes
            // lastName, and any more are dropped: "Ann Lee Smith" gives "Ann" and "Lee". A null
            // name leaves both names unchanged.
            String[] names = name.split(" ");
            profile.firstName = names[0];
            profile.lastName = names.length > 1 ? names[1] : "";
        }
        profile.photo = credential.getProfilePictureUri() != null ? credential.getProfilePictureUri().toString() : "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
