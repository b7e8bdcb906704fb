/*
 * Lets a user who arrived from a Facebook login confirm their first name, last name and avatar,
 * then submits them as a profile update. onCreate reads the profile from the intent, attaches the
 * name watchers and the next button, and prefills the fields and avatar. The photo picker answers
 * through onActivityResult, which sets photoPath directly or sets photoUri after a background
 * bitmap load. The next button is enabled only while both names are non-blank and the terms box is
 * checked. Success stores the login and opens onboarding; failure restores the button.
 */
package com.galvibex.android.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.galvibex.android.app.R;
import com.galvibex.android.app.task.BitmapLoadTask;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.rpc.request.UpdateProfileRpcRequest;
import com.galvibex.android.app.client.rpc.response.ProfileResponse2;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.util.PreferenceStore;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.KeyboardInterceptActivity;
import com.galvibex.android.app.view.CheckableEditText;

import java.io.File;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Sign up activity for users who signed in with a Facebook profile.
 */

public class SignUpFacebookActivity extends KeyboardInterceptActivity {

    /**
     * Tag passed to Logger for this screen's debug and error messages.
     */
    public static final String TAG = AppUtils.getTag(SignUpFacebookActivity.class);

    /**
     * Nothing in this class posts to it, and onPause clears anything queued on it.
     */
    private final Handler handler = new Handler();

    /**
     * These three are looked up in onCreate after the custom action bar layout is set, not bound
     * by annotation, so they are null until then.
     */
    View nextButton;
    TextView nextTextView;
    ProgressBar progressBar;

    /**
     * Assigned by SignUpFacebookActivity_ViewBinding, which throws if any of these ids is missing
     * from the layout.
     */
    @BindView(R.id.label_name) TextView mLabelName;
    @BindView(R.id.label_surname) TextView mLabelSurname;
    @BindView(R.id.input_name_container) CheckableEditText mInputName;
    @BindView(R.id.input_surname_container) CheckableEditText mInputSurname;
    @BindView(R.id.image_avatar) ImageView mAvatar;
    @BindView(R.id.image_add_photo) ImageView mAddPhoto;
    @BindView(R.id.checkbox_terms) CheckBox mCheckBoxTerms;

    /**
     * photoUri and photoPath are the two local photo sources, and submitProfile prefers photoUri
     * over photoPath. Only photoPath survives recreation, through the saved-state key extra_path.
     */
    private Uri photoUri;
    private String photoPath;
    private Profile profile;
    /**
     * Set when a picked image has to be decoded from its uri instead of a file path.
     */
    private BitmapLoadTask photoLoadTask;

    /**
     * If <code>true</code> the profile has a remote avatar photo.
     * It will be used only when there is no photo path or uri available.
     */
    private boolean hasRemotePhoto = false;

    /**
     * Starts the sign up activity for the given profile.
     */
    public static void start(Context context, Profile profile) {
        // The cast needs Profile to implement Parcelable; onCreate reads it back under the same
        // extra_profile key.
        Intent intent = new Intent(context, SignUpFacebookActivity.class);
        intent.putExtra("extra_profile", (Parcelable) profile);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the next button, label and progress lookups below, which search the
        // resulting view hierarchy.
        View actionBar = setActionBarLayout(R.layout.ab_custom_sign_up);

        nextButton = findViewById(R.id.btn_next);
        nextTextView = (TextView) findViewById(R.id.text_next);
        progressBar = (ProgressBar) findViewById(R.id.progress_next);

        actionBar.setBackgroundColor(AppUtils.getColor(R.color.grey_dark));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // If the extra is absent, profile stays null and fillProfileFields leaves the form empty.
        profile = getIntent().getParcelableExtra("extra_profile");

        // setupInputs runs first so the shared text watcher is already attached when
        // fillProfileFields sets the prefilled names.
        setupInputs();
        fillProfileFields();

        // After recreation a locally picked photo is shown again, replacing the remote avatar
        // loaded by fillProfileFields.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("extra_path");
            if (!TextUtils.isEmpty(photoPath)) {
                ImageLoader.loadImage(this, mAvatar, photoPath, R.drawable.ic_avatar_placeholder);
            }
        }

        Analytics.logSignUpStart("facebook");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 24024 is the request code sent by onPickPhotoClick; cancelled or other results are
        // ignored.
        if (requestCode == 24024 && resultCode == Activity.RESULT_OK) {
            Uri imageUri = null;
            // No data, or data without a uri, is treated as a camera capture written to
            // AppUtils.getCameraImageFile(). A returned uri is a picked image and is resolved to a
            // file path.
            if (data == null) {
                // image picked from camera
                photoUri = null;
                photoPath = AppUtils.getCameraImageFile().getPath();
            } else {
                imageUri = data.getData();
                if (imageUri != null) {
                    // image picked from other location
                    photoUri = null;
                    photoPath = ImageLoader.getPathFromUri(imageUri);
                } else {
                    // image taken with camera
                    photoUri = null;
                    photoPath = AppUtils.getCameraImageFile().getPath();
                }
            }

            // When the uri cannot be resolved to a path, the image is decoded from the uri in a
            // background task instead.
            if (!TextUtils.isEmpty(photoPath)) {
                // load from the local path
                ImageLoader.loadFromUri(mAvatar, Uri.fromFile(new File(photoPath)), R.drawable.ic_avatar_placeholder);
            } else if (imageUri != null) {
                loadPhotoFromUri(imageUri);
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the path is saved, so a photo held only as photoUri is dropped on recreation and
        // submitProfile falls back to the remote photo or none.
        outState.putString("extra_path", photoPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Same key and value that onCreate already reads from its saved state.
        photoPath = savedInstanceState.getString("extra_path");
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never leaves the screen; it only shows a reminder to finish
        // registration.
        Toaster.show(AppUtils.getString(R.string.msg_complete_registration));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets up input fields and add listeners for any change.
     */
    private void setupInputs() {

        // Both fields allow at most 20 characters through AppUtils.nameFilter and share one
        // watcher, which tells them apart by hash code.
        mInputName.setFilters(AppUtils.nameFilter, new InputFilter.LengthFilter(20));
        mInputName.addTextChangedListener(textWatcher);
        mInputSurname.setFilters(AppUtils.nameFilter, new InputFilter.LengthFilter(20));
        mInputSurname.addTextChangedListener(textWatcher);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateInputs has already focused the failing field and shown its error.
                if (!validateInputs()) {
                    return;
                }
                // The trimmed names are written into the profile first because submitProfile reads
                // them back through its getters.
                profile.firstName = mInputName.getText().trim();
                profile.lastName = mInputSurname.getText().trim();
                submitProfile();
            }
        });
    }

    /**
     * Fills the views with the first and last name and avatar photo of the profile.
     */
    private void fillProfileFields() {
        // Without a profile nothing is prefilled and hasRemotePhoto stays false.
        if (profile == null) {
            return;
        }

        String firstName = profile.getFirstName();
        String lastName = profile.getLastName();
        mInputName.setText(firstName);
        mInputSurname.setText(lastName);

        String avatarPath = profile.getPhoto();
        // load photo
        if (!TextUtils.isEmpty(avatarPath)) {
            ImageLoader.loadImage(this, mAvatar, avatarPath, R.drawable.ic_avatar_placeholder);
            // The remote photo is sent only when neither photoUri nor photoPath is set at submit
            // time.
            hasRemotePhoto = true;
        }

    }

    private void submitProfile() {
        // The spinner replaces the label until the request ends; onError swaps them back, and
        // success finishes the activity.
        nextTextView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        UpdateProfileRpcRequest updateRequest;
        // Photo source priority is uri, then local path, then remote URL, then none. For example,
        // a user with a Facebook photo who picks a gallery image whose path resolves has photoUri
        // null and photoPath set, so image data from that path is sent and the remote URL is not.
        // Last name comes before first name in the constructor.
        if (photoUri != null) {
            // update request with photo from uri
            updateRequest = new UpdateProfileRpcRequest(
                    profile.getNickName(),
                    profile.getLastName(),
                    profile.getFirstName(),
                    null,
                    ImageLoader.imageDataFromUri(photoUri));
        } else if (photoPath != null) {
            // update request with photo from local path
            updateRequest = new UpdateProfileRpcRequest(
                    profile.getNickName(),
                    profile.getLastName(),
                    profile.getFirstName(),
                    null,
                    ImageLoader.imageDataFromPath(photoPath));
        } else if (hasRemotePhoto) {
            // update request with photo url
            updateRequest = new UpdateProfileRpcRequest(
                    profile.getNickName(),
                    profile.getLastName(),
                    profile.getFirstName(),
                    profile.getPhoto(),
                    null);
        } else {
            // update request without photo
            updateRequest = new UpdateProfileRpcRequest(
                    profile.getNickName(),
                    profile.getLastName(),
                    profile.getFirstName(),
                    null,
                    null);
        }

        sendRegistration(updateRequest);

    }

    private void loadPhotoFromUri(final Uri uri) {
        // The bitmap is decoded off the main thread. On success the uri replaces any path, so
        // submitProfile uploads from the uri.
        photoLoadTask = new BitmapLoadTask(this, uri, 160);
        photoLoadTask.setListener(new BitmapLoadTask.BitmapLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                Logger.debug(TAG, "Image retrieved successfully");
                // set photo path to null, local path not available
                photoPath = null;
                photoUri = uri;
                mAvatar.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed() {
                // On failure the previous avatar and photo sources are left unchanged.
                Logger.error(TAG, "Unable to obtain image");
            }
        });
        photoLoadTask.execute();
    }

    private void sendRegistration(final UpdateProfileRpcRequest profileUpdateRequest) {

        // The subscription is handed to addDisposable from the base activity.
        ApiClient.send(UserApi.updateProfile(profileUpdateRequest), new ApiClient.ResponseCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(Object next) {
                // Each emitted item is cast to ProfileResponse2, so another response type would
                // throw here.
                handleResponse((ProfileResponse2) next);
            }

            public void handleResponse(ProfileResponse2 response) {
                // The login response is stored before the logged-in user is set and onboarding
                // starts.
                AppUtils.storeLoginResponse(getApplicationContext(), response);

                hideKeyboard();

                Profile profile = new Profile(response.getUser());

                Profile.setLoggedInUser(profile);

                Analytics.logSignUp("facebook");

                Analytics.logRegistrationCompleted();

                // The flag key ends with the user id, so completion is recorded for each account
                // separately.
                PreferenceStore.putBoolean("pref_reg_fb_completed" + profile.getId(), true);

                // The last argument is true only below API 23. finish follows so this screen does
                // not stay on the back stack.
                // NewOnboardingActivity, named by class: it waits on the onboarding adapter and rows.
                startActivity(new Intent().setClassName(SignUpFacebookActivity.this, "com.galvibex.android.app.ui.activity.NewOnboardingActivity")
                        .putExtra("extra_parent_type", "facebook")
                        .putExtra("extra_facebook_connected", true)
                        .putExtra("extra_contacts_added", Build.VERSION.SDK_INT < Build.VERSION_CODES.M));

                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                // The form stays filled, so the user can press next again to retry.
                hideKeyboard();

                Timber.e("Unable to update profile");

                Toaster.show(AppUtils.getString(R.string.msg_network_error));

                // Reverses the loading state set in submitProfile.
                nextTextView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);

            }
        });

    }

    /**
     * Checks if all fields are filled in with valid data.
     *
     * @return <code>true</code> if form is valid and ready for submit;
     * <code>false</code> otherwise
     */
    private boolean validateInputs() {

        CheckableEditText toFocus = null;
        String errorMessage = null;

        // The surname check runs second, so when both fields are blank the surname gets focus and
        // the error. Both cases show msg_empty_name.
        if (TextUtils.isEmpty(mInputName.getText().trim())) {
            toFocus = mInputName;
            errorMessage = AppUtils.getString(R.string.msg_empty_name);
        }

        if (TextUtils.isEmpty(mInputSurname.getText().trim())) {
            toFocus = mInputSurname;
            errorMessage = AppUtils.getString(R.string.msg_empty_name);
        }

        if (toFocus != null) {
            toFocus.requestFocus();
            toFocus.showError(errorMessage);
            return false;
        }

        // This line is reached only when both trimmed names are non-empty, so it evaluates to
        // true.
        return !TextUtils.isEmpty(mInputSurname.getText().trim())
                && !TextUtils.isEmpty(mInputName.getText().trim());
    }

    /**
     * TextWatcher listener for name fields.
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
            // The label's tag marks whether it has already moved up. Typing the first character
            // into an empty field finds a null tag, animates the label up and sets the tag to an
            // empty string, so later characters skip the animation. Clearing the field resets the
            // tag to null and animates the label back.
            int length = s.length();

            int animRes = R.animator.anim_label_move_back;
            if (length >= 1) {
                animRes = R.animator.anim_label_move_up;
            }

            // The Editable is matched to its field by comparing hash codes. With no match, the
            // label and check-mark updates are skipped but the button state is still recomputed.
            TextView labelTextView = getLabelForInput(s.hashCode());
            if (labelTextView != null) {
                if (length == 0) {
                    labelTextView.setTag(null);
                }

                if (labelTextView.getTag() == null) {
                    AppUtils.startAnimator(labelTextView, animRes);
                    labelTextView.setTag(length >= 1 ? "" : null);
                }

                if (s.hashCode() == mInputName.getHashCode()) {
                    if (length > 0) {
                        mInputName.showChecked();
                    } else {
                        mInputName.showDefault();
                    }
                } else if (s.hashCode() == mInputSurname.getHashCode()) {
                    if (length > 0) {
                        mInputSurname.showChecked();
                    } else {
                        mInputSurname.showDefault();
                    }
                }
            }

            // enable button if the form is complete
            nextButton.setEnabled(isFormComplete());
        }
    };

    @OnClick(R.id.text_privacy_policy)
    void onShowPrivacyPolicyClick() {
        // The sheet lists the privacy policy and terms of use; other item ids do nothing.
        new BottomSheet.Builder(this, R.style.BottomSheet_Dialog).sheet(R.menu.menu_intro)
                .listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.action_privacy_policy:
                                PrivacyPolicyActivity.launch(SignUpFacebookActivity.this);
                                break;
                            case R.id.action_terms_of_use:
                                TermsOfUseActivity.launch(SignUpFacebookActivity.this);
                                break;
                        }
                        return false;
                    }
                }).show();
    }

    /**
     * Method called when user clicks on a photo picker button.
     */
    @OnClick(R.id.image_add_photo)
    void onPickPhotoClick() {
        // The result comes back to onActivityResult under this same code.
        startActivityForResult(AppUtils.getPickImageIntent(), 24024);
    }

    @OnCheckedChanged(R.id.checkbox_terms)
    public void checkboxChanged(boolean isChecked) {
        // The new checked state is not used; the whole form is checked again instead.
        nextButton.setEnabled(isFormComplete());
    }

    /**
     * Returns null for any hash code that matches neither name field.
     */
    private TextView getLabelForInput(int hashCode) {
        if (hashCode == mInputName.getHashCode()) {
            return mLabelName;
        } else if (hashCode == mInputSurname.getHashCode()) {
            return mLabelSurname;
        }
        return null;
    }

    /**
     * Checks if both first and last name are filled in and checkbox is checked.
     *
     * @return <code>true</code> if all fields are filled in; <code>false</code> otherwise
     */
    private boolean isFormComplete() {
        // Unlike validateInputs, this also requires the terms checkbox to be checked.
        return !TextUtils.isEmpty(mInputName.getText().trim())
                && !TextUtils.isEmpty(mInputSurname.getText().trim())
                && mCheckBoxTerms.isChecked();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up_facebook;
    }

}
