/*
 * Collects a new user's first name and surname, then saves them with an optional photo to the
 * server and moves the user on to onboarding. start packs the profile and the chosen avatar source
 * into intent extras, and onCreate reads them back into fields. The Next button either uploads an
 * image first or goes straight to the profile update. A successful upload feeds its URL into the
 * update, while a failed upload still updates the profile without a photo. One shared TextWatcher
 * animates each field's label, toggles its check mark and enables Next only when both names are
 * filled.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppSessionManager;
import com.galvibex.android.app.util.PushPreferences;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.PreferenceHelper;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.client.request.UpdateProfileRequest;
import com.galvibex.android.app.client.request.UploadFileRequest;
import com.galvibex.android.app.client.response.UpdateProfileResponse;
import com.galvibex.android.app.client.response.UploadFileResponse;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.KeyboardInterceptActivity;
import com.galvibex.android.app.view.CheckableEditText;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class SignUpAccountKitFinishActivity extends KeyboardInterceptActivity {

    private static final String TAG = AppUtils.getTag(SignUpAccountKitFinishActivity.class);

    @BindView(R.id.label_name)
    TextView mLabelFirstName;

    @BindView(R.id.label_surname)
    TextView mLabelSurName;

    @BindView(R.id.input_name_container)
    CheckableEditText mInputFirstName;

    @BindView(R.id.input_surname_container)
    CheckableEditText mInputSurName;

    @BindView(R.id.btn_next)
    TextView mBtnNext;

    /**
     * Read from the intent in onCreate; the Next handler writes the typed names into it, and a
     * successful upload writes the photo URL.
     */
    private Profile profile;

    /**
     * Avatar source chosen before this screen; the click handler tests selectedCartoonAvatar, then
     * imageUri, then imagePath.
     */
    private int avatarId;
    private String imagePath;
    private Uri imageUri;
    private boolean selectedCartoonAvatar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up_account_kit_finish;
    }

    /**
     * The profile goes in as a Parcelable so onCreate can read it with getParcelableExtra; these
     * keys must match the ones read in onCreate.
     */
    public static void start(Context context, Profile profile, int avatarId, String imagePath, Uri imageUri, boolean selectedCartoonAvatar) {
        Intent intent = new Intent(context, SignUpAccountKitFinishActivity.class);
        intent.putExtra("extra_profile", (Parcelable) profile);
        intent.putExtra("extra_avatar_id", avatarId);
        intent.putExtra("extra_image_path", imagePath);
        intent.putExtra("extra_image_uri", imageUri);
        intent.putExtra("extra_is_selected_cartoon_avatar", selectedCartoonAvatar);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reports this activity's onCreate time to the Firebase Performance app-start trace before
        // the superclass runs; onStart and onResume do the same for their steps.
        AppStartTrace.setLauncherActivityOnCreateTime("com.galvibex.android.app.ui.activity.SignUpAccountKitFinishActivity");
        super.onCreate(savedInstanceState);

        setActionBarLayout(R.layout.ab_custom_view_black);
        setStatusBarColor(AppUtils.getColor(R.color.grey_dark));

        profile = (Profile) getIntent().getParcelableExtra("extra_profile");
        imagePath = getIntent().getStringExtra("extra_image_path");
        imageUri = getIntent().getParcelableExtra("extra_image_uri");
        // Defaults to the placeholder drawable id when the extra is absent.
        avatarId = getIntent().getIntExtra("extra_avatar_id", R.drawable.avatar_placeholder);
        selectedCartoonAvatar = getIntent().getBooleanExtra("extra_is_selected_cartoon_avatar", false);

        setupListeners();
        initKeyboardIntercept(mBtnNext, null, null);
    }

    private void setupListeners() {
        // One watcher serves both inputs and tells them apart by comparing the Editable's hash
        // code with each input's getHashCode.
        mInputFirstName.addTextChangedListener(textWatcher);
        mInputSurName.addTextChangedListener(textWatcher);

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are copied into the profile first, so every later path reads them back
                // through getFirstName and getLastName.
                profile.setFirstName(mInputFirstName.getText());
                profile.setLastName(mInputSurName.getText());

                // Progress stays visible until updateProfile's listener hides it; each branch
                // below reaches updateProfile, directly or after the upload.
                showProgress();
                // Precedence example: with selectedCartoonAvatar false and a non-null imageUri,
                // the Uri is uploaded and imagePath is ignored.
                if (selectedCartoonAvatar) {
                    UploadFileRequest request = new UploadFileRequest(avatarId, "user_profile");
                    uploadPhotoAndUpdateProfile(request);
                } else {
                    if (imageUri != null) {
                        UploadFileRequest request = new UploadFileRequest(imageUri, "user_profile");

                        uploadPhotoAndUpdateProfile(request);
                    } else {
                        if (!TextUtils.isEmpty(imagePath)) {
                            UploadFileRequest request = new UploadFileRequest(imagePath, "user_profile");
                            uploadPhotoAndUpdateProfile(request);
                        } else {
                            // No image source at all, so the upload is skipped and a null photo
                            // URL is sent.
                            updateProfile(profile.getFirstName(), profile.getLastName(), profile.getNickName(), profile.getEmail(), null);
                        }
                    }
                }
            }
        });
    }

    /**
     * Either upload outcome continues to updateProfile, so a failed upload still completes
     * sign-up, only without a photo.
     */
    private void uploadPhotoAndUpdateProfile(UploadFileRequest request) {
        getSpiceManager().execute(request, new RequestListener<UploadFileResponse>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                Logger.error(TAG, "Unable to upload photo on Amazon");

                updateProfile(profile.getFirstName(), profile.getLastName(), profile.getNickName(), profile.getEmail(), null);
            }

            @Override
            public void onRequestSuccess(UploadFileResponse response) {
                Logger.debug(TAG, "Photo uploaded on Amazon successfully");

                String photoUrl = response.getFileUrl();
                // Stored on the profile so that getPhoto in the update call returns the uploaded
                // URL.
                profile.setPhoto(photoUrl);

                updateProfile(profile.getFirstName(), profile.getLastName(), profile.getNickName(), profile.getEmail(), profile.getPhoto());
            }
        });
    }

    /**
     * Sends the push token and current country id along with the names, nickname, email and photo
     * URL; photoUrl is null when no image was uploaded.
     */
    private void updateProfile(String firstName, String lastName, String nickName, String email, String photoUrl) {
        String currentCountry = AppUtils.getCountryId();
        UpdateProfileRequest request = new UpdateProfileRequest(PushPreferences.getToken(), email, firstName, lastName, nickName, null, null, photoUrl, currentCountry);
        getSpiceManager().execute(request, new com.galvibex.android.app.helper.listener.ActivityRequestListener<UpdateProfileResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Progress is hidden on failure as on success, so the screen is not left blocked
                // after a reply.
                SignUpAccountKitFinishActivity.this.hideProgress();
                Logger.error(TAG, "Unable to update profile");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }

            @Override
            public void onRequestSuccess(UpdateProfileResponse response) {
                super.onRequestSuccess(response);

                SignUpAccountKitFinishActivity.this.hideProgress();

                // A reply can arrive without a network error yet report isUpdated false; its error
                // code is then turned into a message and the user stays on this screen to try
                // again.
                if (!response.isUpdated()) {
                    Logger.error(TAG, "Unable to update profile");
                    Toaster.show(AppUtils.getErrorMessage(response.getErrorCode()));
                } else {
                    // On success: log the sign-up, start the session and set the completion
                    // preference, then open onboarding and one further screen before finishing
                    // this one.
                    Analytics.logSignUp("accountkit");
                    AppSessionManager.startSession();
                    PreferenceHelper.putBoolean("pref_reg_fb_completed", true);
                    OnboardingActivity.start(SignUpAccountKitFinishActivity.this);

                    // Below API 23 the phone verification screen opens with argument 0; from API
                    // 23 up the contacts screen opens instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        VerifyPhoneActivity.start(SignUpAccountKitFinishActivity.this, 0);
                    } else {
                        ConnectContactsActivity.start(SignUpAccountKitFinishActivity.this, "account_kit");
                    }

                    // Finishing removes this screen from the back stack, so Back does not return
                    // to the name form.
                    SignUpAccountKitFinishActivity.this.finish();
                }
            }
        });
    }

    /**
     * Declared as a field initializer, so it already exists when onCreate calls setupListeners.
     */
    private final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int animResId;
            int length = s.length();
            // Any text selects the move-up animator, and an empty field selects move-back.
            if (length >= 1) {
                animResId = R.animator.anim_label_move_up;
            } else {
                animResId = R.animator.anim_label_move_back;
            }

            // Null when the hash matches neither input; then only the Next button state below is
            // updated.
            TextView view = getLabelForHashCode(s.hashCode());
            if (view != null) {
                // Clearing the tag on empty lets move-back play now and lets the next typed
                // character move the label up again.
                if (length == 0) {
                    view.setTag(null);
                }

                // A non-null tag marks a label that was already moved up
                if (view.getTag() == null) {
                    // Trace: typing "A" into an empty field finds a null tag, plays move-up and
                    // sets the tag to ""; typing "Al" finds the tag set and skips; deleting to
                    // empty clears the tag, plays move-back and leaves the tag null.
                    AppUtils.startAnimator(view, animResId);
                    view.setTag(length >= 1 ? "" : null);
                }

                // The check mark shows for any non-empty text, and the default look returns when
                // the field is emptied.
                if (s.hashCode() == mInputFirstName.getHashCode()) {
                    if (length > 0) {
                        mInputFirstName.showChecked();
                    } else {
                        mInputFirstName.showDefault();
                    }
                } else if (s.hashCode() == mInputSurName.getHashCode()) {
                    if (length > 0) {
                        mInputSurName.showChecked();
                    } else {
                        mInputSurName.showDefault();
                    }
                }
            }

            // Next is enabled only when both names are non-empty; for example "Ann" with an empty
            // surname leaves it disabled.
            boolean enabled = !TextUtils.isEmpty(mInputFirstName.getText()) && !TextUtils.isEmpty(mInputSurName.getText());
            mBtnNext.setEnabled(enabled);
        }
    };

    /**
     * Maps an Editable's hash code to the label above the matching input, or null for any other
     * hash.
     */
    private TextView getLabelForHashCode(int hashCode) {
        if (hashCode == mInputFirstName.getHashCode()) {
            return mLabelFirstName;
        }

        if (hashCode == mInputSurName.getHashCode()) {
            return mLabelSurName;
        }

        return null;
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.galvibex.android.app.ui.activity.SignUpAccountKitFinishActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.galvibex.android.app.ui.activity.SignUpAccountKitFinishActivity");
        super.onStart();
    }
}
