/*
 * Collects a new user's first and last name, terms acceptance and profile picture, then sends them
 * in one profile update call. The picture is either a built-in avatar chosen in a cover-flow
 * carousel or a photo picked through an image intent, which fills the carousel's first slot.
 * photoPath and photoUri hold that photo across the intent round trip, and photoPath also survives
 * recreation through the saved state. Text watchers and the terms checkbox keep the next button
 * enabled only while both names are non-empty and the box is checked. On a successful update the
 * activity stores the login response, marks registration complete, opens the next screen and
 * finishes.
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
import com.galvibex.android.app.client.rpc.request.UpdateProfileRpcRequest;
import com.galvibex.android.app.client.rpc.response.ProfileResponse2;
import com.galvibex.android.core.utils.RemoteConfig;
import com.galvibex.android.app.model.Avatar;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.task.BitmapLoadTask;
import com.galvibex.android.app.ui.activity.base.KeyboardInterceptActivity;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.PreferenceStore;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.view.CheckableEditText;
import com.galvibex.android.app.view.FancyCoverFlow;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class SignUpAccountKitActivity extends KeyboardInterceptActivity {

    public static final String TAG = AppUtils.getTag(SignUpAccountKitActivity.class);
    /**
     * Main-thread handler that runs the delayed photo application; onPause clears every callback
     * posted to it.
     */
    private final Handler handler = new Handler();

    /**
     * Passes the profile as a Parcelable extra under the key onCreate reads, so the profile object
     * must implement Parcelable or the cast throws.
     */
    public static void start(Context context, Profile profile) {
        Intent intent = new Intent(context, SignUpAccountKitActivity.class);
        intent.putExtra("extra_profile", (Parcelable) profile);
        context.startActivity(intent);
    }

    /**
     * Looked up with findViewById in onCreate after the action bar layout is set, unlike the
     * annotated views; nextProgress and nextButton are handled the same way.
     */
    TextView nextText;

    ProgressBar nextProgress;

    @BindView(R.id.label_name)
    TextView mLabelName;

    @BindView(R.id.label_surname)
    TextView mLabelSurname;

    @BindView(R.id.checkbox_terms)
    CheckBox mCheckBoxTerms;

    @BindView(R.id.input_name_container)
    CheckableEditText mInputName;

    @BindView(R.id.input_surname_container)
    CheckableEditText mInputSurname;

    View nextButton;

    @BindView(R.id.layout_carousel)
    FancyCoverFlow mCoverFlow;

    private SignUpAvatarsAdapter avatarsAdapter;
    /**
     * Last item reported by the carousel's selection listener; stays null until the first
     * selection event.
     */
    private Avatar selectedAvatar;

    /**
     * File path of the picked or captured photo, saved and restored under "extra_path".
     */
    private String photoPath;
    /**
     * Set only when a photo is decoded by BitmapLoadTask from a Uri that yielded no file path;
     * cleared when a file path is applied or the photo is removed.
     */
    private Uri photoUri;
    private BitmapLoadTask photoLoadTask;

    private Profile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar layout must be set before the next views are looked up, and those views
        // must exist before setupCarousel attaches the click listener to nextButton.
        setActionBarLayout(R.layout.ab_custom_sign_up);
        nextButton = findViewById(R.id.btn_next);
        nextText = (TextView) findViewById(R.id.text_next);
        nextProgress = (ProgressBar) findViewById(R.id.progress_next);

        setActionBarColor(AppUtils.getColor(R.color.grey_dark));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // setupCarousel reads this profile's photo without a null check, so the extra must be
        // present even though populateFields tolerates null.
        profile = getIntent().getParcelableExtra("extra_profile");
        setupCarousel();
        populateFields();

        // The path is restored only after setupCarousel has created the adapter, so the chosen
        // photo reappears in the carousel after recreation.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("extra_path");
            if (!TextUtils.isEmpty(photoPath) && avatarsAdapter != null) {
                avatarsAdapter.setPhotoFromPath(photoPath);
            }
        }
        initKeyboardIntercept(nextButton, null, null);

        Analytics.trackSignUpStarted("account_kit");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the pick-image request started in onPhotoClick is handled; a cancelled pick leaves
        // the current photo untouched.
        if (requestCode != 24024 || resultCode != Activity.RESULT_OK) {
            return;
        }

        Uri selectedImage = null;
        // With no result data, or data without a Uri, the camera capture file is used; otherwise
        // the Uri is resolved to a file path, which may come back empty.
        if (data == null) {
            photoPath = AppUtils.getCameraPhoto().getPath();
        } else {
            selectedImage = data.getData();
            if (selectedImage != null) {
                photoPath = ImageLoader.getPathFromUri(selectedImage);
            } else {
                photoPath = AppUtils.getCameraPhoto().getPath();
            }
        }

        // A non-empty file path wins and is applied to the adapter after 500 ms; if no path was
        // found but a Uri exists, the image is decoded from the Uri in the background instead.
        if (!TextUtils.isEmpty(photoPath)) {
            photoUri = null;
            handler.postDelayed(this::applyPhotoPath, 500);
        } else if (selectedImage != null) {
            loadPhoto(selectedImage);
        }
    }

    private void applyPhotoPath() {
        avatarsAdapter.setPhotoFromPath(photoPath);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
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
        // super is not called, so the back key never closes this screen; the user only sees a
        // toast asking to complete registration.
        Toaster.show(AppUtils.getString(R.string.msg_complete_registration));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops a pending applyPhotoPath so it cannot run after the activity has paused.
        handler.removeCallbacksAndMessages(null);
    }

    private void setupCarousel() {

        // Position 0 of the carousel is the photo slot; tapping it selects that slot and opens the
        // image picker with request code 24024, the code onActivityResult checks.
        avatarsAdapter = new SignUpAvatarsAdapter(this, AppUtils.getAvatars(),
                R.layout.adapter_row_sign_up_avatar_small, new SignUpAvatarsAdapter.PhotoActionListener() {
            @Override
            public void onPhotoClick() {
                mCoverFlow.setSelection(0);
                startActivityForResult(AppUtils.getPickImageIntent(), 24024);
            }

            @Override
            public void onRemovePhotoClick() {
                // Clearing both photo sources makes selectedPhotoPath return null unless an avatar
                // position is selected.
                photoPath = null;
                photoUri = null;
                avatarsAdapter.clearPhoto();
            }
        });

        mCoverFlow.setAdapter(avatarsAdapter);
        mCoverFlow.setActionDistance(Integer.MAX_VALUE);
        mCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Logger.debug(TAG, "onItemSelected");
                // This is the only place selectedAvatar is assigned, and the cast expects every
                // carousel item to be an Avatar.
                selectedAvatar = (Avatar) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // force display second item by default
        if (TextUtils.isEmpty(profile.getPhoto()) && TextUtils.isEmpty(photoPath)) {
            // With no profile photo and no photo path, position 1 is preselected, so
            // selectedPhotoPath treats the default choice as an avatar rather than the empty photo
            // slot.
            mCoverFlow.setSelection(1);
        }

        // Both name fields share the same name filter, a 20-character cap and the watcher that
        // animates labels and re-evaluates the next button.
        mInputName.setFilters(AppUtils.nameFilter, new InputFilter.LengthFilter(20));
        mInputName.addTextChangedListener(textWatcher);

        mInputSurname.setFilters(AppUtils.nameFilter, new InputFilter.LengthFilter(20));
        mInputSurname.addTextChangedListener(textWatcher);

        nextButton.setOnClickListener(v -> onNextClick(v));

    }

    /**
     * On failed validation the invalid field gets focus and an error, and no request is sent.
     */
    private void onNextClick(View view) {
        boolean isValid = validateInputs();
        if (!isValid) {
            return;
        }

        profile.setFirstName(mInputName.getText().trim());
        profile.setLastName(mInputSurname.getText().trim());

        submitProfile();
    }

    private void submitProfile() {
        // The label is swapped for the spinner while the request runs; both response callbacks
        // call hideProgress.
        nextText.setVisibility(View.INVISIBLE);
        nextProgress.setVisibility(View.VISIBLE);

        // Arguments go in the order last name, first name, encoded picture data or null, then
        // true.
        updateProfile(new UpdateProfileRpcRequest(profile.getLastName(), profile.getFirstName(), selectedPhotoPath(), true));
    }

    /**
     * Returns encoded image data to upload, not a path. Any carousel position other than 0 encodes
     * the selected avatar's drawable, falling back to resource id 0 if no selection event has
     * arrived; otherwise a Uri-loaded photo takes priority over the file path, and null means no
     * picture.
     */
    private String selectedPhotoPath() {
        boolean isAvatarSelected = mCoverFlow.getSelectedItemPosition() != 0;
        int resId = selectedAvatar != null ? selectedAvatar.getImageId() : 0;

        if (isAvatarSelected) {
            return ImageLoader.encodeBitmap(ImageLoader.loadBitmap(resId));
        } else if (photoUri != null) {
            return ImageLoader.getImageData(photoUri);
        } else if (!TextUtils.isEmpty(photoPath)) {
            return ImageLoader.getImageDataFromPath(photoPath);
        }

        return null;
    }

    private void updateProfile(UpdateProfileRpcRequest updateRequest) {
        // The subscription is handed to addDisposable in onSubscribe, and results are routed to
        // onProfileUpdated or onError.
        ApiClient.subscribe(UserApi.updateProfile(updateRequest), new ApiClient.ResponseCallback<ProfileResponse2>() {
            @Override
            public void onNext(ProfileResponse2 profileResponse) {
                onProfileUpdated(profileResponse);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            public void onProfileUpdated(ProfileResponse2 profileResponse) {
                // Login data is stored and the logged-in user replaced before any navigation
                // starts.
                AppUtils.storeLoginResponse(getApplicationContext(), profileResponse);
                hideProgress();

                Profile profile = new Profile(profileResponse.getProfile());
                Profile.setLoggedInUser(profile);

                Analytics.trackSignUpCompleted("account_kit");
                Analytics.logRegistrationCompleted();

                // set flag, the user has completed registration
                String prefKey = "pref_reg_ak_completed" + profile.getId();
                PreferenceStore.putBoolean(prefKey, true);

                // Below Android 6.0 the contacts step is skipped and onboarding opens directly;
                // otherwise a remote config value that is neither null nor "default" routes to the
                // test contacts screen, carrying that value.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // open onboarding
                    NewOnboardingActivity.start(SignUpAccountKitActivity.this, "account_kit", true, true);
                } else {
                    String contactsValue = RemoteConfig.Companion.getStringValue("test_connect_contacts");
                    if (contactsValue != null && !TextUtils.equals(contactsValue, "default")) {
                        ConnectContactsTestActivity.start(SignUpAccountKitActivity.this, "account_kit", contactsValue);
                    } else {
                        ConnectContactsActivity.start(SignUpAccountKitActivity.this, "account_kit");
                    }
                }

                // Finishing removes this screen so the user cannot go back to sign-up from the
                // next screen.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the entered names and picture are kept, so the user can submit again;
                // only a generic network error toast is shown.
                hideProgress();
                Timber.e("Unable to update profile");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });
    }

    private void loadPhoto(Uri uri) {
        // Passes 160 to BitmapLoadTask; only on success are photoUri and the carousel photo set,
        // while a failure just logs and keeps the previous photo.
        photoLoadTask = new BitmapLoadTask(this, uri, 160);
        photoLoadTask.setListener(new BitmapLoadTask.BitmapLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                Logger.debug(TAG, "Image retrieved successfully");
                photoUri = uri;
                avatarsAdapter.setPhotoBitmap(bitmap);
            }

            @Override
            public void onLoadFailed() {
                Logger.error(TAG, "Unable to obtain image");
            }
        });
        photoLoadTask.execute();
    }

    private void populateFields() {
        if (profile == null) {
            return;
        }

        String firstName = profile.getFirstName();
        String lastName = profile.getLastName();

        // setupCarousel has already attached the shared watcher, so prefilled names also move
        // their labels up and update the next button state.
        mInputSurname.setText(lastName);
        mInputName.setText(firstName);

        String photo = profile.getPhoto();
        if(!TextUtils.isEmpty(photo)) {
            avatarsAdapter.setPhotoFromUrl(photo);
        }
    }

    private boolean validateInputs() {
        CheckableEditText errorEditText = null;
        String errorMessage = null;

        // Both checks run, and the surname check comes second, so when both fields are empty focus
        // and the error go to the surname field.
        if (TextUtils.isEmpty(mInputName.getText())) {
            errorEditText = mInputName;
            errorMessage = AppUtils.getString(R.string.msg_empty_name);
        }

        if (TextUtils.isEmpty(mInputSurname.getText())) {
            errorEditText = mInputSurname;
            errorMessage = AppUtils.getString(R.string.msg_empty_name);
        }

        if (errorEditText != null) {
            errorEditText.requestFocus();
            errorEditText.showError(errorMessage);
            return false;
        }

        return true;
    }

    /**
     * Matches an Editable's hash code against each field's getHashCode to find that field's label;
     * returns null when neither matches, and the watcher then skips the label animation.
     */
    private TextView getLabelForInput(int inputHash) {
        if (inputHash == mInputName.getHashCode()) {
            return mLabelName;
        } else if (inputHash == mInputSurname.getHashCode()) {
            return mLabelSurname;
        }
        return null;
    }

    private boolean isFormFilled() {
        return !TextUtils.isEmpty(mInputName.getText()) && !TextUtils.isEmpty(mInputSurname.getText()) && mCheckBoxTerms.isChecked();
    }

    private final TextWatcher textWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // The label's tag marks a label that is already up. The first non-empty edit animates up
        // and sets a non-null tag, and later edits skip the animation. Emptying the field resets
        // the tag, so the move-back animation plays and the next edit can animate up again.
        public void afterTextChanged(Editable s) {
            int length = s.length();
            int resId = length >= 1 ? R.animator.anim_label_move_up : R.animator.anim_label_move_back;
            TextView textView = getLabelForInput(s.hashCode());
            if (textView != null) {
                if (length == 0) {
                    textView.setTag(null);
                }

                if (textView.getTag() == null) {
                    AppUtils.startAnimator(textView, resId);
                    textView.setTag(length >= 1 ? "" : null);
                }
            }

            nextButton.setEnabled(isFormFilled());
        }
    };

    @OnCheckedChanged(R.id.checkbox_terms)
    public void checkboxChanged(boolean checked) {
        // The checkbox is the third condition of isFormFilled, so ticking it enables next only
        // when both names are already filled.
        nextButton.setEnabled(isFormFilled());
    }

    @OnClick(R.id.text_privacy_policy)
    void onShowPrivacyPolicyClick() {
        new BottomSheet.Builder(this, R.style.BottomSheet_Dialog)
                .sheet(R.menu.menu_intro).listener(item -> onMenuItemClick(item)).show();
    }

    /**
     * Each known item opens its screen; the method returns false in every case.
     */
    private boolean onMenuItemClick(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_privacy_policy:
                PrivacyPolicyActivity.launch(this);
                return false;
            case R.id.action_terms_of_use:
                TermsOfUseActivity.start(this, false);
                return false;
        }

        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up_account_kit;
    }
}
