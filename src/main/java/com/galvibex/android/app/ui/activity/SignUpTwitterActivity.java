/*
 * Collects a nickname, an email and a profile picture to finish sign-up, then sends them in one
 * profile update. Each edit in either field is debounced through the shared Handler: the change
 * cancels and reposts a check runnable, which asks the server whether the value is free and stores
 * the answer in nickAvailable or emailAvailable. Next is enabled only while isFormValid holds. On
 * click, the chosen carousel avatar or picked photo is uploaded first and its URL passed to
 * updateProfile, or the update is sent directly. Success opens onboarding and closes this screen.
 */
package com.galvibex.android.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.task.ImageLoadTask;
import com.galvibex.android.app.adapter.SignUpAvatarsAdapter;
import com.galvibex.android.app.util.AppSessionManager;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.PreferenceHelper;
import com.galvibex.android.app.util.PushPreferences;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.client.request.CheckUserRequest;
import com.galvibex.android.app.client.request.UpdateProfileRequest;
import com.galvibex.android.app.client.request.UploadFileRequest;
import com.galvibex.android.app.client.response.CheckUserResponse;
import com.galvibex.android.app.client.response.UpdateProfileResponse;
import com.galvibex.android.app.client.response.UploadFileResponse;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.model.Avatar;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.KeyboardInterceptActivity;
import com.galvibex.android.app.view.CheckableEditText;
import com.galvibex.android.app.view.FancyCoverFlow;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Completes a Twitter sign-up: the user sets nickname, email and avatar/photo,
 * then the profile is updated in a single request.
 */
public class SignUpTwitterActivity extends KeyboardInterceptActivity {

    public static final String TAG = AppUtils.getTag(SignUpTwitterActivity.class);

    /**
     * Milliseconds to wait after the last edit before an availability check runs, and before a
     * freshly picked photo is shown.
     */
    private static final int DELAY = 500;

    @BindView(R.id.btn_next)
    TextView mBtnNext;

    @BindView(R.id.layout_carousel)
    FancyCoverFlow mCoverFlow;
    @BindView(R.id.label_nickname)
    TextView mLabelNickname;
    @BindView(R.id.label_email)
    TextView mLabelEmail;
    @BindView(R.id.input_nickname_container)
    CheckableEditText mInputNickName;
    @BindView(R.id.input_email_container)
    CheckableEditText mInputEmail;

    /**
     * Main-thread handler shared by the debounced checks and the delayed photo display; onPause
     * drops everything queued on it.
     */
    private final Handler handler = new Handler();

    private Profile profile;
    private SignUpAvatarsAdapter avatarsAdapter;
    /**
     * Item last reported by the carousel's selection listener; null until the first selection
     * event.
     */
    private Avatar selectedAvatar;

    /**
     * Path of a photo from the camera or gallery. It is saved and restored across recreation, and
     * cleared when the user removes the photo.
     */
    private String photoPath;
    /**
     * Set only after loadImage has decoded an image whose Uri gave no file path.
     */
    private Uri photoUri; // local image
    private ImageLoadTask bitmapTask;

    /**
     * Server answers for the current text. Every edit resets them to false, so Next stays disabled
     * until a fresh check succeeds.
     */
    private boolean nickAvailable = false;
    private boolean emailAvailable = false;
    /**
     * True while the shown picture is the one already in the profile, which lets submit skip the
     * upload; a newly picked photo sets it back to false.
     */
    private boolean hasProfilePhoto = false;

    /**
     * Text lengths recorded at the last edit. The check runnables compare against them to see
     * whether the text is still the one that scheduled them.
     */
    private int nickLength;
    private int emailLength;

    private final Runnable nickCheckRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug(TAG, "NickName controlling thread is invoked");

            String nick = mInputNickName.getText();
            int currentLength = nick.length();
            // Example: typing "al" then "ali" within 500 ms cancels the first post. The run 500 ms
            // after "ali" sees length 3, equal to nickLength 3, and checks it. An empty field is
            // never checked.
            if (currentLength == nickLength && currentLength > 0) {
                checkNickname(nick);
            }
        }
    };

    private final Runnable emailCheckRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug(TAG, "Email controlling thread is invoked");

            String email = mInputEmail.getText();
            int currentLength = email.length();
            // Only a well-formed email whose length has not changed since it was scheduled reaches
            // the server.
            if (currentLength == emailLength && AppUtils.isValidEmail(email)) {
                checkEmail(email);
            }
        }
    };

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // nop
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // nop
        }

        @Override
        public void afterTextChanged(Editable et) {
            int length = et.length();
            // Any text raises the floating label; an empty field sends it back.
            int animation = length >= 1 ? R.animator.anim_label_move_up : R.animator.anim_label_move_back;

            // animate label
            TextView label = findLabelByHash(et.hashCode());
            // The label's tag marks whether it is raised: null means resting, the empty string
            // means up. Example: typing "a" finds a null tag, plays the move-up animator and sets
            // the tag, so "ab" plays nothing. Deleting back to empty clears the tag first, so the
            // move-back animator runs once and the tag stays null.
            if (label != null) {
                if (length == 0) {
                    label.setTag(null);
                }

                if (label.getTag() == null) {
                    AppUtils.startAnimator(label, animation);
                    label.setTag(length >= 1 ? "" : null);
                }

                if (et.hashCode() == mInputEmail.getHashCode()) {
                    if (AppUtils.isValidEmail(mInputEmail.getText())) {
                        // valid format
                        mInputEmail.showChecked();
                    } else {
                        // form invalid
                        mInputEmail.showDefault();
                    }

                    // Any edit invalidates the previous server answer and restarts the 500 ms
                    // wait, so only the last value typed is checked.
                    emailAvailable = false;
                    emailLength = length;
                    cancelCheck(emailCheckRunnable);
                    scheduleCheck(emailCheckRunnable);
                } else if (et.hashCode() == mInputNickName.getHashCode()) {
                    if (length > 0) {
                        // valid format
                        mInputNickName.showChecked();
                    } else {
                        // form invalid
                        mInputNickName.showDefault();
                    }

                    nickAvailable = false;
                    nickLength = length;
                    cancelCheck(nickCheckRunnable);
                    scheduleCheck(nickCheckRunnable);
                }
            }

            // Re-evaluated on every edit, which disables Next at once because the availability
            // flag was just reset.
            mBtnNext.setEnabled(isFormValid());
        }
    };

    /**
     * Opens this screen with the profile as a Parcelable extra; the cast requires Profile to
     * implement Parcelable.
     */
    public static void start(Context context, Profile profile) {
        Intent intent = new Intent(context, SignUpTwitterActivity.class);
        intent.putExtra("extra_profile", (Parcelable) profile);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records start-up timing for Firebase Performance before the lifecycle work runs.
        AppStartTrace.setLauncherActivityOnCreateTime("com.galvibex.android.app.ui.activity.SignUpTwitterActivity");
        super.onCreate(savedInstanceState);

        // setup action bar
        setActionBarLayout(R.layout.ab_custom_view_black);
        setActionBarColor(AppUtils.getColor(R.color.grey_dark));
        setHomeAsUpEnabled(false);

        // Read back under the same key that start writes.
        profile = getIntent().getParcelableExtra("extra_profile");

        // setupViews must run first: it creates avatarsAdapter, which populateFromProfile uses,
        // and it attaches the text watcher before the fields are filled.
        setupViews();
        populateFromProfile();

        // rotation, restore last selected photo
        if (savedInstanceState != null) {
            // Re-shows the picked photo after recreation; photoPath is the only picture state
            // written to the saved bundle.
            photoPath = savedInstanceState.getString("extra_path");
            if (!TextUtils.isEmpty(photoPath) && avatarsAdapter != null) {
                avatarsAdapter.setPhotoFromPath(photoPath);
            }
        }

        // animate button along with showing/hiding keyboard
        setKeyboardListener(new KeyboardVisibilityListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean visible) {
                if (visible) {
                    slideViewUp(mBtnNext, null, null);
                } else {
                    slideViewDown(mBtnNext, null, null);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up_twitter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Same request code that onPhotoClick passes to startActivityForResult.
        if (requestCode == 24024) {
            if (resultCode == Activity.RESULT_OK) {
                Uri imageUri = null;
                // A null intent, or one without a data Uri, is treated as a camera capture written
                // to the app's camera image file; otherwise the Uri is resolved to a file path.
                if (data == null) {
                    // camera
                    photoPath = AppUtils.getCameraImageFile().getPath();
                } else {
                    imageUri = data.getData();
                    if (imageUri != null) {
                        // gallery
                        photoPath = ImageLoader.getPathFromUri(imageUri);
                    } else {
                        // camera
                        photoPath = AppUtils.getCameraImageFile().getPath();
                    }
                }

                // photo from camera/gallery
                if (!TextUtils.isEmpty(photoPath)) {
                    // A new photo replaces the profile one, so submit will upload it. Display is
                    // posted 500 ms later on the shared handler, so onPause drops it if the screen
                    // pauses first.
                    hasProfilePhoto = false;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            avatarsAdapter.setPhotoFromPath(photoPath);
                        }
                    }, DELAY);
                } else if (imageUri != null) {
                    // No file path could be resolved from the Uri, so the image is decoded from
                    // the Uri itself; photoUri is set only once that succeeds.
                    loadImage(imageUri);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Persists the picked photo path so onCreate can restore it after rotation.
        outState.putString("extra_path", photoPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("extra_path");
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back navigation is blocked and the user is only told to finish
        // registering.
        Toaster.show(AppUtils.getString(R.string.msg_complete_registration));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels pending availability checks and the delayed photo display so none of them runs
        // while paused.
        handler.removeCallbacksAndMessages(null);
    }

    private void setupViews() {
        avatarsAdapter = new SignUpAvatarsAdapter(this, AppUtils.getAvatars(),
                R.layout.adapter_row_sign_up_avatar_small, new SignUpAvatarsAdapter.PhotoActionListener() {
            @Override
            public void onPhotoClick() {
                // The result arrives in onActivityResult with this request code.
                startActivityForResult(AppUtils.getPickImageIntent(),
                        24024);
            }

            @Override
            public void onRemovePhotoClick() {
                // set defaults
                photoPath = null;
                photoUri = null;
                avatarsAdapter.clearPhoto();
                hasProfilePhoto = false;
            }
        });

        mCoverFlow.setAdapter(avatarsAdapter);
        mCoverFlow.setActionDistance(Integer.MAX_VALUE);
        mCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Tracks the carousel item under selection; its image id becomes the upload source
                // when the position is not 0.
                selectedAvatar = (Avatar) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // nop
            }
        });

        // Nickname input passes through the app's nickname filter and is capped at 25 characters.
        mInputNickName.setFilters(com.galvibex.android.app.utility.Utility.getNicknameInputFilter(), new InputFilter.LengthFilter(25));
        // One watcher serves both fields; afterTextChanged tells them apart by hash.
        mInputNickName.addTextChangedListener(textWatcher);
        mInputEmail.addTextChangedListener(textWatcher);

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    // check if non-default avatar is chosen
                    int position = mCoverFlow.getSelectedItemPosition();
                    // Carousel position 0 counts as no avatar chosen; any other position uploads
                    // that avatar.
                    boolean isSelectedAvatar = position != 0;

                    int avatarId = 0;
                    if (selectedAvatar != null) {
                        avatarId = selectedAvatar.getImageId();
                    }

                    // Stored on profile so updateProfile and both upload callbacks read the same
                    // values.
                    profile.setNickName(mInputNickName.getText());
                    profile.setEmail(mInputEmail.getText());

                    showProgress();

                    // keeping the existing profile photo, or having no photo at all: just update the profile
                    // otherwise the photo/avatar is uploaded on Amazon first
                    if (!isSelectedAvatar && (hasProfilePhoto || photoPath == null && photoUri == null)) {
                        // && binds tighter than ||. The direct path is taken when no avatar is
                        // chosen and either the existing profile picture is shown or no local
                        // photo exists. Example: position 0, hasProfilePhoto false and photoPath
                        // set lead to the upload branch with the path.
                        updateProfile(profile.getNickName(), profile.getEmail(), profile.getPhoto());
                    } else {
                        // a predefined avatar is selected in the carousel: upload it as the profile photo
                        UploadFileRequest uploadRequest;
                        // An avatar choice wins over any picked photo; for a photo, a decoded Uri
                        // is preferred over a path.
                        if (isSelectedAvatar) {
                            uploadRequest = new UploadFileRequest(avatarId, "user_profile");
                        } else {
                            // photo from gallery/camera: upload by uri or by path
                            if (photoUri != null) {
                                uploadRequest = new UploadFileRequest(photoUri, "user_profile");
                            } else {
                                uploadRequest = new UploadFileRequest(photoPath, "user_profile");
                            }
                        }
                        uploadPhoto(uploadRequest);
                    }
                }
            }
        });
    }

    private void populateFromProfile() {
        // A null profile leaves both fields empty and the carousel without a photo.
        if (profile != null) {
            String nick = profile.getNickName();
            String email = profile.getEmail();

            if (!TextUtils.isEmpty(nick)) {
                // An empty nickname falls back to the full name when the profile has one.
                mInputNickName.append(nick);
            } else if (profile.hasName()) {
                mInputNickName.append(profile.getFullName()); // fullname fallback
            }

            if (!TextUtils.isEmpty(email)) {
                mInputEmail.append(email);
            }

            String photo = profile.getPhoto();
            if (!TextUtils.isEmpty(photo)) {
                // A remote profile picture counts as already set, so submit skips the upload
                // unless another avatar or photo is chosen.
                avatarsAdapter.setPhotoFromUrl(photo);
                hasProfilePhoto = true;
            }
        }
    }

    /**
     * Check nickname availability
     *
     * @param nickName nickname
     */
    private void checkNickname(String nickName) {
        // Email is null, so only the nickname is checked.
        CheckUserRequest request = new CheckUserRequest(null, nickName);

        getSpiceManager().execute(request, new ActivityRequestListener<CheckUserResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // On failure nickAvailable stays false, leaving Next disabled until another edit
                // triggers a new check.
                Logger.error(TAG, "Unable to check nickname");
            }

            @Override
            public void onRequestSuccess(CheckUserResponse checkUserResponse) {
                super.onRequestSuccess(checkUserResponse);
                Logger.debug(TAG, "Nickname is checked successfully");

                // Next enables only when this answer and the other conditions together satisfy
                // isFormValid. A taken nickname also shows an error and moves focus to the field.
                nickAvailable = checkUserResponse.isNickNameAvailable();
                mBtnNext.setEnabled(isFormValid());
                if (!nickAvailable) {
                    mInputNickName.showError(AppUtils.getString(R.string.msg_nickname_is_used));
                    mInputNickName.requestFocus();
                }
            }
        });
    }

    /**
     * Check email availability
     *
     * @param email email
     */
    private void checkEmail(String email) {
        // Nickname is null, so only the email is checked; failure leaves emailAvailable false and
        // Next disabled.
        CheckUserRequest request = new CheckUserRequest(email, null);

        getSpiceManager().execute(request, new ActivityRequestListener<CheckUserResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.error(TAG, "Unable to check email");
            }

            @Override
            public void onRequestSuccess(CheckUserResponse checkUserResponse) {
                super.onRequestSuccess(checkUserResponse);
                Logger.debug(TAG, "Email is checked successfully");

                emailAvailable = checkUserResponse.isEmailAvailable();
                mBtnNext.setEnabled(isFormValid());
                if (!emailAvailable) {
                    mInputEmail.showError(AppUtils.getString(R.string.msg_email_is_used));
                    mInputEmail.requestFocus();
                }
            }
        });
    }


    /**
     * Upload user's profile photo/predefined avatar on Amazon
     *
     * @param uploadRequest request for upload
     */
    private void uploadPhoto(UploadFileRequest uploadRequest) {
        // Both outcomes continue to updateProfile, which hides the progress shown by the click.
        getSpiceManager().execute(uploadRequest, new RequestListener<UploadFileResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.error(TAG, "Unable to upload photo on Amazon");

                // if photo is not uploaded, it's not fatal error
                updateProfile(profile.getNickName(), profile.getEmail(), null);
            }

            @Override
            public void onRequestSuccess(UploadFileResponse uploadFileResponse) {
                Logger.debug(TAG, "Photo uploaded on Amazon successfully");

                String photoUrl = uploadFileResponse.getFileUrl();
                updateProfile(profile.getNickName(), profile.getEmail(), photoUrl);
            }
        });
    }

    private void loadImage(final Uri uri) {
        // Decodes the image from the Uri. On success the Uri is kept for upload and the bitmap is
        // shown in the carousel; on failure only a log line is written.
        bitmapTask = new ImageLoadTask(this, uri, 160);
        bitmapTask.setListener(new ImageLoadTask.ImageLoadListener() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                Logger.debug(TAG, "Image retrieved successfully");

                photoUri = uri;
                hasProfilePhoto = false;
                avatarsAdapter.setPhotoBitmap(bitmap);
            }

            @Override
            public void onImageLoadFailed() {
                Logger.error(TAG, "Unable to obtain image");
            }
        });
        bitmapTask.execute();
    }

    /**
     * Update nickname, email, photo and country of the user's profile in a single request
     *
     * @param nickName          nickName
     * @param email             email
     * @param photoLink         link to uploaded photo on Amazon
     */
    private void updateProfile(String nickName, String email, String photoLink) {
        // Arguments left null are profile fields this screen does not edit.
        String countryId = AppUtils.getCountryId();

        UpdateProfileRequest updateRequest = new UpdateProfileRequest(PushPreferences.getPushToken(),
                email, null, null, nickName, null, null, photoLink, countryId);

        getSpiceManager().execute(updateRequest, new ActivityRequestListener<UpdateProfileResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException e) {
                // Progress from the Next click is hidden on every outcome; after a network failure
                // the user stays here and can retry.
                hideProgress();

                Logger.error(TAG, "Unable to update profile");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }

            @Override
            public void onRequestSuccess(UpdateProfileResponse updateProfileResponse) {
                super.onRequestSuccess(updateProfileResponse);
                hideProgress();

                // Only a confirmed update completes registration: it tracks it, refreshes the
                // session, sets the completion preference, then replaces this screen with
                // onboarding. Otherwise the server error code is turned into a toast and the user
                // stays.
                if (updateProfileResponse.isUpdated()) {
                    Analytics.trackSignUp("tw");

                    AppSessionManager.refreshSession();
                    // mark registration as completed
                    PreferenceHelper.putBoolean("pref_reg_tw_completed", true);

                    OnboardingActivity.start(SignUpTwitterActivity.this);
                    finish();
                } else {
                    Logger.error(TAG, "Unable to update profile");
                    Toaster.show(AppUtils.getErrorMessage(updateProfileResponse.getErrorCode()));
                }
            }
        });
    }

    /**
     * Validate input
     *
     * @return true if input is valid and both nickname and email are available
     */
    private boolean validateInput() {
        // Checks run in order: nickname empty, email empty, email format. A later failure
        // overwrites the earlier target and message, so only one field shows an error.
        boolean valid = true;
        CheckableEditText requestFocusOn = null;
        String errorMsg = null;

        // validate nickname
        if (TextUtils.isEmpty(mInputNickName.getText())) {
            requestFocusOn = mInputNickName;
            errorMsg = AppUtils.getString(R.string.msg_empty_nickname);
        }

        // validate email
        if (TextUtils.isEmpty(mInputEmail.getText())) {
            requestFocusOn = mInputEmail;
            errorMsg = AppUtils.getString(R.string.msg_empty_email);
        }
        if (!AppUtils.isValidEmail(mInputEmail.getText())) {
            requestFocusOn = mInputEmail;
            errorMsg = AppUtils.getString(R.string.msg_invalid_email);
        }

        // put focus on broken field
        if (requestFocusOn != null) {
            valid = false;

            requestFocusOn.requestFocus();
            requestFocusOn.showError(errorMsg);
        } else {
            // With all fields well-formed, submit still needs both server checks to have
            // succeeded.
            valid = emailAvailable && nickAvailable;
        }

        return valid;
    }

    /**
     * Maps the hash of an edited Editable to its floating label; returns null for any other text.
     */
    private TextView findLabelByHash(int hashCode) {
        TextView label = null;
        if (hashCode == mInputNickName.getHashCode()) {
            label = mLabelNickname;
        } else if (hashCode == mInputEmail.getHashCode()) {
            label = mLabelEmail;
        }
        return label;
    }

    /**
     * Same conditions as validateInput but with no error display; used to enable Next.
     */
    private boolean isFormValid() {
        return emailAvailable && nickAvailable && AppUtils.isValidEmail(mInputEmail.getText()) && !TextUtils.isEmpty(mInputNickName.getText());
    }

    private void scheduleCheck(Runnable runnable) {
        // Paired with cancelCheck, so at most one instance of a runnable is queued at a time.
        handler.postDelayed(runnable, DELAY);
    }

    private void cancelCheck(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.galvibex.android.app.ui.activity.SignUpTwitterActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.galvibex.android.app.ui.activity.SignUpTwitterActivity");
        super.onStart();
    }
}
