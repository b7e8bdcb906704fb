/*
 * Collects a new user's first name, surname and avatar or photo, checks that the terms box is
 * ticked, and then registers the account. The Profile and image path come in as intent extras and
 * fill the form. The user can pick a photo (request 24024) or an in-app avatar from a carousel,
 * where position 0 is treated as the photo slot. The next button is enabled only while both names
 * are non-blank and the terms box is checked. Pressing next copies the names into the profile and
 * calls register, which sends the encoded image, stores tokens and level on success, saves the
 * credential and moves on. Pressing back returns the edited profile and the carousel position to
 * the caller.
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SignUpAvatarsAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.rpc.request.RegisterRequest;
import com.galvibex.android.core.network.rpc.response.LoginRpcResponse;
import com.galvibex.android.core.utils.RemoteConfig;
import com.galvibex.android.app.model.Avatar;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.task.BitmapLoadTask;
import com.galvibex.android.app.ui.activity.base.KeyboardInterceptActivity;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.CredentialHelper;
import com.galvibex.android.app.util.DeviceUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.view.CheckableEditText;
import com.galvibex.android.app.view.FancyCoverFlow;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class SignUpProfileActivity extends KeyboardInterceptActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Tag passed to every Logger call in this activity.
     */
    public static final String logTag = AppUtils.makeLogTag(SignUpProfileActivity.class);

    @BindView(R.id.text_privacy_policy) TextView mTextPrivacyPolicy;

    @BindView(R.id.label_name) TextView mLabelName;
    @BindView(R.id.input_name_container) CheckableEditText mInputName;
    @BindView(R.id.label_surname) TextView mLabelSurname;
    @BindView(R.id.input_surname_container) CheckableEditText mInputSurname;
    @BindView(R.id.layout_carousel)
    FancyCoverFlow mCoverFlow;
    @BindView(R.id.checkbox_terms) CheckBox mCheckBoxTerms;

    View nextButton;
    TextView nextText;
    ProgressBar nextProgress;

    private SignUpAvatarsAdapter avatarsAdapter;

    private Profile profile;
    private String imagePath;
    private Avatar selectedAvatar;
    private Uri imageUri;
    private BitmapLoadTask imageLoadTask;

    private final Handler handler = new Handler();
    private boolean pending = false;

    /**
     * The context is cast to Activity, so any other Context fails with a ClassCastException. The
     * profile is cast to Parcelable so that the Parcelable overload of putExtra is chosen. The
     * avatar id is read back only when userAvatar is true.
     */
    public static void start(Context context, Profile profile, String imagePath, boolean userAvatar, int avatarId) {
        Intent starter = new Intent(context, SignUpProfileActivity.class);
        starter.putExtra("extra_profile", (Parcelable) profile);
        starter.putExtra("extra_image_path", imagePath);
        starter.putExtra("extra_user_avatar", userAvatar);
        starter.putExtra("extra_avatar_id", avatarId);
        ((Activity) context).startActivityForResult(starter, 24029);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarLayout(R.layout.ab_custom_sign_up);

        // These three views are looked up by hand rather than bound, after the custom action bar
        // layout is set.
        nextButton = findViewById(R.id.btn_next);
        nextText = (TextView) findViewById(R.id.text_next);
        nextProgress = (ProgressBar) findViewById(R.id.progress_next);

        setStatusBarColor(AppUtils.getColor(R.color.grey_dark));

        // Profile must be non-null here, because setupViews and the restore branch below
        // dereference it without a check.
        profile = getIntent().getParcelableExtra("extra_profile");
        imagePath = getIntent().getStringExtra("extra_image_path");

        setupViews();

        // On recreation the saved path replaces the intent's path, but a non-empty photo URL on
        // the profile still takes precedence over it.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("extra_path");
            if (!TextUtils.isEmpty(profile.getPhoto()) && avatarsAdapter != null) {
                avatarsAdapter.setPhotoFromUrl(profile.getPhoto());
            } else if (!TextUtils.isEmpty(imagePath) && avatarsAdapter != null) {
                avatarsAdapter.setPhotoFromPath(imagePath);
            }
        }

        Analytics.trackSignUpShown("email");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker result. Null data, or data without a URI, means the image is expected in the temp
        // file. The field imageUri is cleared so that a stale URI cannot reach resolveImagePath,
        // and it is set again only after loadImage succeeds.
        if (requestCode == 24024 && resultCode == RESULT_OK) {
            this.imageUri = null;
            Uri imageUri = null;
            if (data == null) {
                imagePath = AppUtils.getTempImageFile().getPath();
            } else {
                imageUri = data.getData();
                if (imageUri != null) {
                    imagePath = ImageLoader.getPathFromUri(imageUri);
                } else {
                    imagePath = AppUtils.getTempImageFile().getPath();
                }
            }
            // Drops the old photo URL so that the newly picked image is not overridden by the URL
            // branch on recreation.
            profile.setPhoto(null);
            // A path is preferred. When the URI resolves to an empty path, the URI is decoded
            // instead through loadImage.
            if (!TextUtils.isEmpty(imagePath)) {
                // Set the picked photo after a short delay
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        avatarsAdapter.setPhotoFromPath(imagePath);
                    }
                }, 500);
            } else if (imageUri != null) {
                loadImage(imageUri);
            }
        }

        // A result from a screen started with request code 24029 replaces the whole profile with
        // the one returned under extra_profile.
        if (resultCode == RESULT_OK && requestCode == 24029) {
            profile = (Profile) data.getExtras().getParcelable("extra_profile");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under extra_path, which both onCreate and onRestoreInstanceState read back.
        outState.putString("extra_path", imagePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imagePath = savedInstanceState.getString("extra_path");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a pending delayed photo update so it cannot run while the activity is paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects or reuses the Google API client on each start; register later passes it to
        // CredentialHelper.saveCredential.
        setGoogleApiClient(CredentialHelper.connectApiClient(this, getGoogleApiClient()));
    }

    private void setupViews() {
        // Tapping the photo selects slot 0 and opens the picker. Removing the photo clears the
        // URL, path and URI, so resolveImagePath returns null while slot 0 stays selected.
        avatarsAdapter = new SignUpAvatarsAdapter(this, AppUtils.getAvatars(), new SignUpAvatarsAdapter.PhotoActionListener() {

            @Override
            public void onPhotoClick() {
                mCoverFlow.setSelection(0);
                startActivityForResult(AppUtils.getImagePickerIntent(), 24024);
            }

            @Override
            public void onRemovePhotoClick() {
                avatarsAdapter.clearPhoto();
                profile.setPhoto(null);
                imagePath = null;
                imageUri = null;
            }
        });
        // A photo URL takes precedence over a local path, matching the order used on restore.
        if (!TextUtils.isEmpty(profile.getPhoto())) {
            avatarsAdapter.setPhotoFromUrl(profile.getPhoto());
        } else if (!TextUtils.isEmpty(imagePath)) {
            avatarsAdapter.setPhotoFromPath(imagePath);
        }
        mCoverFlow.setAdapter(avatarsAdapter);
        mCoverFlow.setActionDistance(Integer.MAX_VALUE);

        // Tracks the carousel item so resolveImagePath can read its image resource id.
        mCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedAvatar = (Avatar) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // With no photo at all, position 1 is preselected, so registration starts from a non-photo
        // slot.
        if (TextUtils.isEmpty(profile.getPhoto()) && TextUtils.isEmpty(imagePath)) {
            mCoverFlow.setSelection(1);
        }

        // Swaps the label for a spinner. Only onError swaps them back, because on success the
        // activity finishes.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextText.setVisibility(View.INVISIBLE);
                nextProgress.setVisibility(View.VISIBLE);

                // Names are trimmed here, but onBackPressed hands them back untrimmed.
                profile.setFirstName(mInputName.getText().trim());
                profile.setLastName(mInputSurname.getText().trim());
                register();
            }
        });

        mInputName.addTextChangedListener(textWatcher);
        // Each name field keeps AppUtils.nameFilter and a 20-character maximum.
        mInputName.setFilters(AppUtils.nameFilter, new InputFilter.LengthFilter(20));
        mInputName.setText(profile.getFirstName());
        mInputSurname.addTextChangedListener(textWatcher);
        mInputSurname.setFilters(AppUtils.nameFilter, new InputFilter.LengthFilter(20));
        mInputSurname.setText(profile.getLastName());

        // Restores the carousel position the caller passed back. The default id 0 is the photo
        // slot.
        if (getIntent().getBooleanExtra("extra_user_avatar", false)) {
            int selectedImage = getIntent().getIntExtra("extra_avatar_id", 0);
            mCoverFlow.setSelection(selectedImage, true);
        }
    }

    /**
     * No id is given here; the view binding attaches this handler to text_privacy_policy.
     */
    @OnClick
    void onShowPrivacyPolicyClick() {

        new BottomSheet.Builder(this, R.style.BottomSheet_Dialog)
                .sheet(R.menu.menu_intro).listener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                switch (menuItem.getItemId()) {
                    case R.id.action_privacy_policy:
                        PrivacyPolicyActivity.launch(SignUpProfileActivity.this);
                        break;
                    case R.id.action_terms_of_use:
                        TermsOfUseActivity.start(SignUpProfileActivity.this, false);
                        break;
                }

                return false;
            }

        }).show();
    }

    /**
     * Decodes the URI in a BitmapLoadTask with the argument 160. imageUri is set only in the
     * success callback, so resolveImagePath encodes only a URI that actually loaded; a failure is
     * just logged.
     */
    private void loadImage(final Uri uri) {
        imageLoadTask = new BitmapLoadTask(this, uri, 160);
        imageLoadTask.setListener(new BitmapLoadTask.BitmapLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                Logger.debug(logTag, "Image retrieved successfully");
                imageUri = uri;
                avatarsAdapter.setPhotoBitmap(bitmap);
            }

            @Override
            public void onLoadFailed() {
                Logger.error(logTag, "Unable to obtain image");
            }
        });
        imageLoadTask.execute();
    }

    /**
     * The same check as the text watcher's formValid, used when the terms box changes.
     */
    private boolean isFormValid() {
        return !TextUtils.isEmpty(mInputName.getText().trim()) && !TextUtils.isEmpty(mInputSurname.getText().trim()) && mCheckBoxTerms.isChecked();
    }

    @Override
    public void onBackPressed() {
        // Position 0 is reported as no in-app avatar (extra_user_avatar false). Any other position
        // is sent as the avatar id, which setupViews uses to reselect it.
        int avatarId = mCoverFlow.getSelectedItemPosition();
        Intent intent = new Intent();
        profile.setFirstName(mInputName.getText());
        profile.setLastName(mInputSurname.getText());
        intent.putExtra("extra_profile", (Parcelable) profile);
        intent.putExtra("extra_image_path", imagePath);
        intent.putExtra("extra_avatar_id", avatarId);
        intent.putExtra("extra_user_avatar", avatarId != 0);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    /**
     * The passed state is ignored; validity is recomputed from both names and the checkbox.
     */
    @OnCheckedChanged
    public void checkboxChanged(boolean state) {
        boolean valid = isFormValid();
        nextButton.setEnabled(valid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up_profile;
    }

    /**
     * One watcher serves both inputs. It finds which field changed by comparing the Editable's
     * hashCode with each input's getHashCode.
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
            int length = s.length();

            // The label's tag marks whether it is raised: null means at rest, "" means moved up.
            // Typing the first character (length 1, tag null) animates the label up and sets the
            // tag to "". Further characters skip the animation. Deleting back to length 0 clears
            // the tag, animates the label back, and the tag stays null.
            int animRes = length >= 1 ? R.animator.anim_label_move_up : R.animator.anim_label_move_back;
            TextView label = labelFor(s.hashCode());
            if (label != null) {
                if (length == 0) {
                    label.setTag(null);
                }
                if (label.getTag() == null) {
                    AppUtils.startAnimator(label, animRes);
                    label.setTag(length >= 1 ? "" : null);
                }

                if (s.hashCode() == mInputName.getHashCode()) {
                    // A field of only spaces has non-zero length but trims to empty, so it shows
                    // the default state rather than the checked one.
                    if (length > 0 && !TextUtils.isEmpty(mInputName.getText().trim())) {
                        mInputName.showChecked();
                    } else {
                        mInputName.showDefault();
                    }
                } else if (s.hashCode() == mInputSurname.getHashCode()) {
                    if (length > 0 && !TextUtils.isEmpty(mInputSurname.getText().trim())) {
                        mInputSurname.showChecked();
                    } else {
                        mInputSurname.showDefault();
                    }
                }
            }

            // Recomputed on every edit, so the next button follows the names even if the checkbox
            // has not changed.
            boolean formValid = !TextUtils.isEmpty(mInputName.getText().trim()) && !TextUtils
                    .isEmpty(mInputSurname.getText().trim()) && mCheckBoxTerms.isChecked();

            nextButton.setEnabled(formValid);
        }
    };

    /**
     * Returns null for an Editable that belongs to neither input, and the watcher then skips the
     * label and indicator updates.
     */
    private TextView labelFor(int hashCode){
        if (hashCode == mInputName.getHashCode()) {
            return mLabelName;
        } else if (hashCode== mInputSurname.getHashCode()) {
            return mLabelSurname;
        }
        return null;
    }

    private void register() {
        // The device id is sent as null when DeviceUtils reports it empty, and the image comes
        // from resolveImagePath at the moment of the call.
        ApiClient.subscribe(apiService.registerUser(new RegisterRequest(profile.getEmail(), profile.getPassword(),
                        profile.getLastName(), profile.getFirstName(), profile.getNickName(), resolveImagePath(),
                        DeviceUtils.isDeviceIdEmpty() ? null : DeviceUtils.getDeviceId())),
                new ApiClient.ResponseCallback<LoginRpcResponse>() {
                    @Override
                    public void onNext(LoginRpcResponse socialResponse) {
                        // This local Profile, built from the server's user, shadows the field.
                        // Logged-in state, level and experience come from the server, while the
                        // credential is saved from the form's profile with its email and password.
                        Profile profile = new Profile(socialResponse.getResult().getUser());
                        Profile.setLoggedInUser(profile);
                        sharedPrefsHelper.putInt("pref_user_level", profile.getLevel());
                        sharedPrefsHelper.putInt("pref_user_exp", profile.getExperience());

                        CredentialHelper.saveCredential(SignUpProfileActivity.this, SignUpProfileActivity.this.profile,
                                SignUpProfileActivity.this.profile.getEmail(), SignUpProfileActivity.this.profile
                                        .getPassword(), getGoogleApiClient());
                        Logger.debug(logTag, "Registration was successful");
                        Analytics.trackRegistered();
                        Analytics.trackRegistrationMethod("email");
                        // Stores both the refresh and the authenticate tokens from the response
                        // before leaving the screen.
                        sharedPrefsHelper.putString("pref_jwt_refresh_auth_token", socialResponse.getResult().getTokens().getRefresh());
                        sharedPrefsHelper.putString("pref_jwt_auth_token", socialResponse.getResult().getTokens().getAuthenticate());
                        goToNextScreen();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e("Unable to register");
                        hideKeyboard();
                        Toaster.show(AppUtils.getString(R.string.msg_network_error));
                        nextText.setVisibility(View.VISIBLE);
                        nextProgress.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the activity's addDisposable.
                        SignUpProfileActivity.this.addDisposable(d);
                    }
                });
    }

    /**
     * Picks the image to upload. Any position other than 0 encodes the bundled avatar's bitmap,
     * with resource id 0 if nothing was selected yet. Otherwise it encodes the loaded URI, then
     * the file path, and finally returns null, which sends no image. For example, at position 3
     * the avatar is sent even when a photo was picked.
     */
    private String resolveImagePath() {
        boolean inAppAvatar = mCoverFlow.getSelectedItemPosition() != 0;
        int selectedAvatarResId = selectedAvatar == null ? 0 : selectedAvatar.getImageId();

        if (inAppAvatar) {
            Bitmap previewBitmap = ImageLoader.loadBitmap(selectedAvatarResId);
            return ImageLoader.encodeBitmap(previewBitmap);
        } else if (imageUri != null) {
            return ImageLoader.encodeUri(imageUri);
        } else if (!TextUtils.isEmpty(imagePath)) {
            return ImageLoader.encodePath(imagePath);
        }

        return null;
    }

    private void goToNextScreen() {
        hideKeyboard();

        // Below Android M it goes to phone verification. Otherwise a remote config value that is
        // non-empty and not "default" opens the test contacts screen with that value, and the
        // regular contacts screen opens in all other cases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            VerifyPhoneActivity.start(this, 0, "email");
        } else {
            String testContacts = RemoteConfig.Companion.getStringValue("test_connect_contacts");
            if (!TextUtils.isEmpty(testContacts) && !TextUtils.equals(testContacts, "default")) {
                ConnectContactsTestActivity.start(this, "email", testContacts);
            } else {
                ConnectContactsActivity.start(this, "email");
            }
        }
        // Finishing removes this screen, so back from the next screen does not return to the form.
        finish();
    }

    /**
     * Empty bodies satisfy the Google API client callback interfaces; nothing reacts to connection
     * changes.
     */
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
