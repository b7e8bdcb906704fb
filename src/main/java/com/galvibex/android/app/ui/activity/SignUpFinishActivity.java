/*
 * Collects the last sign-up fields (first name, surname and age) for a profile handed over by the
 * launching screen, then registers the user. Callers launch it through start, which packs the
 * profile and the avatar choice into extras that onCreate reads back. setupListeners fills the
 * inputs from the profile and wires the next button and the age picker. The next button copies the
 * inputs into the profile, may upload a photo first, and then registerUser sends the profile; on
 * success the returned user and its token are stored and the flow moves on. One shared TextWatcher
 * animates the labels, sets the check marks and enables the next button only while all three
 * fields are filled, and back returns the edited profile as the activity result.
 */
package com.galvibex.android.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.client.request.RegisterRequest;
import com.galvibex.android.app.client.request.UploadFileRequest;
import com.galvibex.android.app.client.response.RegisterResponse;
import com.galvibex.android.app.client.response.UploadFileResponse;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.KeyboardInterceptActivity;
import com.galvibex.android.app.util.AccountHelper;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppSessionManager;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.AuthTokenStore;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.PreferenceHelper;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.view.CheckableEditText;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class SignUpFinishActivity extends KeyboardInterceptActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = AppUtils.makeLogTag(SignUpFinishActivity.class);

    /**
     * Profile passed in by the launching screen; it is edited in place and is either sent for
     * registration or returned on back.
     */
    private Profile profile;
    private String imagePath;
    private Uri imageUri;
    /**
     * Drawable resource id of a cartoon avatar; it is uploaded only when isCartoonAvatarSelected
     * is true.
     */
    private int avatarId;
    private boolean isCartoonAvatarSelected;

    @BindView(R.id.label_name)
    TextView mLabelFirstName;
    @BindView(R.id.label_surname)
    TextView mLabelSurName;
    @BindView(R.id.label_age)
    TextView mLabelAges;
    @BindView(R.id.input_name_container)
    CheckableEditText mInputFirstName;
    @BindView(R.id.input_surname_container)
    CheckableEditText mInputSurName;
    @BindView(R.id.input_age_container)
    CheckableEditText mInputAge;
    @BindView(R.id.btn_input_age)
    FrameLayout mLayoutAges;
    @BindView(R.id.btn_next)
    TextView mBtnNext;

    /**
     * The context is cast to Activity, so a non-Activity caller fails here. Profile must also be
     * Parcelable for the cast to succeed. The caller receives the back-press result under request
     * code 24029.
     */
    public static void start(Context context, Profile profile, int avatarId, String imagePath,
                             Uri imageUri, boolean isSelectedAvatar) {
        Intent i = new Intent(context, SignUpFinishActivity.class);
        i.putExtra("extra_profile", (Parcelable) profile);
        i.putExtra("extra_avatar_id", avatarId);
        i.putExtra("extra_image_path", imagePath);
        i.putExtra("extra_image_uri", imageUri);
        i.putExtra("extra_is_selected_cartoon_avatar", isSelectedAvatar);
        ((Activity) context).startActivityForResult(i, 24029);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sign_up_finish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarLayout(R.layout.ab_custom_view_black);
        setStatusBarColor(AppUtils.getColor(R.color.grey_dark));

        // The profile extra is dereferenced in setupListeners, so a launch without it fails there.
        profile = getIntent().getParcelableExtra("extra_profile");
        imagePath = getIntent().getStringExtra("extra_image_path");
        imageUri = getIntent().getParcelableExtra("extra_image_uri");
        // If no avatar id was passed, the placeholder drawable is used instead.
        avatarId = getIntent().getIntExtra("extra_avatar_id", R.drawable.avatar_placeholder);
        isCartoonAvatarSelected = getIntent().getBooleanExtra("extra_is_selected_cartoon_avatar", false);

        setupListeners();

        initKeyboardIntercept(mBtnNext, null, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The current client, possibly null, is handed to AccountHelper and replaced by whatever
        // it returns. registerUser later uses that client to save credentials.
        setGoogleApiClient(AccountHelper.connectGoogleApiClient(this, getGoogleApiClient()));
    }

    private void setupListeners() {
        mInputFirstName.setFilters(AppUtils.nameFilter);
        mInputSurName.setFilters(AppUtils.nameFilter);

        mInputFirstName.addTextChangedListener(textWatcher);
        mInputSurName.addTextChangedListener(textWatcher);
        mInputAge.addTextChangedListener(textWatcher);

        mInputFirstName.setText(profile.getFirstName());
        mInputSurName.setText(profile.getLastName());
        // An age of 0 means unset, so it shows as an empty field. That keeps the age label down
        // and the next button disabled.
        mInputAge.setText(profile.getAge() == 0 ? "" : String.valueOf(profile.getAge()));

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Names are trimmed before storing. Empty age text maps back to 0, which mirrors
                // how an unset age is shown.
                profile.setFirstName(mInputFirstName.getText().trim());
                profile.setLastName(mInputSurName.getText().trim());
                profile.setAge(TextUtils.isEmpty(mInputAge.getText()) ? 0
                        : Integer.valueOf(mInputAge.getText()));

                // Progress is hidden only inside the registerUser callbacks. Every branch below
                // therefore has to end in registerUser, and the upload callbacks both call it.
                showProgress();
                // Photo source priority: cartoon avatar first, then the picked Uri, then a
                // non-empty file path. With none of these, registration goes ahead without a
                // photo.
                if (isCartoonAvatarSelected) {
                    uploadPhoto(new UploadFileRequest(avatarId, "user_profile"));
                } else if (imageUri != null) {
                    uploadPhoto(new UploadFileRequest(imageUri, "user_profile"));
                } else if (!TextUtils.isEmpty(imagePath)) {
                    uploadPhoto(new UploadFileRequest(imagePath, "user_profile"));
                } else {
                    registerUser();
                }
            }
        });

        mLayoutAges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first so the popup anchored on the age input is not
                // covered.
                AppUtils.hideKeyboard(getApplicationContext(), mLayoutAges);

                Context wrapper = new ContextThemeWrapper(getApplicationContext(), R.style.PopupMenuAges);
                PopupMenu popup = new PopupMenu(wrapper, mInputAge);
                // Offers ages 13 through 120 inclusive, which is 108 entries. Their titles are
                // plain digits, so the Integer.valueOf parse in the next button handler accepts
                // any choice.
                for (int i = 13; i <= 120; i++) {
                    popup.getMenu().add(String.valueOf(i));
                }
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        mInputAge.setText(String.valueOf(item.getTitle()));
                        return true;
                    }
                });
                popup.show();
            }
        });
    }

    /**
     * A failed upload does not stop sign-up: the profile is registered without a photo. On success
     * the returned file URL is stored as the profile photo before registering.
     */
    private void uploadPhoto(UploadFileRequest request) {
        getSpiceManager().execute(request, new RequestListener<UploadFileResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.error(TAG, "Unable to upload photo on Amazon");
                registerUser();
            }

            @Override
            public void onRequestSuccess(UploadFileResponse response) {
                Logger.debug(TAG, "Photo uploaded on Amazon successfully");
                String photoUrl = response.getFileUrl();
                profile.setPhoto(photoUrl);
                registerUser();
            }
        });
    }

    /**
     * Sends the edited profile and ends the progress shown by the next button on every outcome.
     * Failure keeps the user on this screen with a toast.
     */
    private void registerUser() {
        RegisterRequest request = new RegisterRequest(profile);
        getSpiceManager().execute(request, new ActivityRequestListener<RegisterResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to register");
                hideProgress();
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }

            @Override
            public void onRequestSuccess(RegisterResponse response) {
                super.onRequestSuccess(response);
                Profile user = response.getProfile();
                // A successful response without a profile counts as a rejected registration. In
                // that case the toast text is looked up from the response error code.
                if (user == null) {
                    hideProgress();
                    Logger.error(TAG, "Unable to register");
                    Toaster.show(AppUtils.getErrorMessage(response.getErrorCode()));
                } else {
                    Profile.setLoggedInUser(user);

                    // The email and password come from the profile that was sent, not from the
                    // user the response returned.
                    AccountHelper.saveCredentials(SignUpFinishActivity.this, profile, profile.getEmail(),
                            profile.getPassword(), getGoogleApiClient());

                    Logger.debug(TAG, "Registration was successful");
                    Analytics.setUserId(user.getId());

                    AppSessionManager.startSession();
                    Analytics.trackSignUp(user, DateFormatter.getCurrentTime());
                    Analytics.trackSignUpMethod("email");

                    // The auth token of the returned user is stored, and the new-registration
                    // preference flag is set before leaving the screen.
                    AuthTokenStore.saveToken(user.getAuthToken());
                    PreferenceHelper.putBoolean("pref_new_registration", true);
                    hideProgress();

                    // Below Android 6.0 (API 23) the user goes to phone verification; on 6.0 and
                    // above they go to contact connection with "email" as the method. finish then
                    // removes this screen from the back stack.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        VerifyPhoneActivity.start(SignUpFinishActivity.this, 0);
                    } else {
                        ConnectContactsActivity.start(SignUpFinishActivity.this, "email");
                    }
                    finish();
                }
            }
        });

    }

    /**
     * One watcher serves all three inputs. It finds which input changed by comparing the
     * editable's hashCode with each input's getHashCode.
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
            boolean active = true;
            final int textLength = s.length();
            int animationId;
            // Any text moves the label up, and empty text moves it back down.
            if (textLength >= 1) {
                animationId = R.animator.anim_label_move_up;
            } else {
                animationId = R.animator.anim_label_move_back;
            }

            final TextView label = getLabelForHash(s.hashCode());
            if (label != null) {
                // The tag records a label that has moved up. Example: typing "A" finds a null tag,
                // runs move-up and sets the tag to "". Typing "AB" sees the tag and skips the
                // animation. Deleting to "" clears the tag, runs move-back and leaves it null, so
                // the next character can move the label up again.
                if (textLength == 0) {
                    label.setTag(null);
                }
                // The tag marks a label already moved up, so the animation runs only when the state changes
                if (label.getTag() == null) {
                    AppUtils.startAnimator(label, animationId);
                    label.setTag(textLength >= 1 ? "" : null);
                }

                if (s.hashCode() == mInputFirstName.getHashCode()) {
                    // Whitespace-only names count as empty and keep the default state.
                    if (textLength > 0 && !TextUtils.isEmpty(mInputFirstName.getText().trim())) {
                        mInputFirstName.showChecked();
                    } else {
                        mInputFirstName.showDefault();
                    }
                } else if (s.hashCode() == mInputSurName.getHashCode()) {
                    if (textLength > 0 && !TextUtils.isEmpty(mInputSurName.getText().trim())) {
                        mInputSurName.showChecked();
                    } else {
                        mInputSurName.showDefault();
                    }
                } else if (s.hashCode() == mInputAge.getHashCode()) {
                    if (textLength > 0) {
                        mInputAge.showChecked();
                        mInputAge.showGreenCheck(false);
                    } else {
                        mInputAge.showDefault();
                    }
                }
            }
            // Recomputed from all three inputs on every change, whichever field fired. With names
            // "Ann" and "  " the button stays disabled.
            active = (!TextUtils.isEmpty(mInputFirstName.getText().trim())
                    && !TextUtils.isEmpty(mInputSurName.getText().trim())
                    && !TextUtils.isEmpty(mInputAge.getText()));

            mBtnNext.setEnabled(active);
        }
    };


    /**
     * Maps an editable's hash to its label. It returns null for an unknown hash, and the watcher
     * then skips the label and check-mark updates.
     */
    private TextView getLabelForHash(int hashCode) {
        if (hashCode == mInputFirstName.getHashCode()) {
            return mLabelFirstName;
        } else if (hashCode == mInputSurName.getHashCode()) {
            return mLabelSurName;
        } else if (hashCode == mInputAge.getHashCode()) {
            return mLabelAges;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // Values are stored as typed, without the trim the next button applies. Empty age becomes
        // 0.
        profile.setFirstName(mInputFirstName.getText());
        profile.setLastName(mInputSurName.getText());
        profile.setAge(TextUtils.isEmpty(mInputAge.getText()) ? 0
                : Integer.valueOf(mInputAge.getText()));
        Intent returnIntent = new Intent();
        returnIntent.putExtra("extra_profile", (Parcelable) profile);
        // RESULT_OK carries the edited profile, so the previous screen can keep what was entered
        // here.
        setResult(RESULT_OK, returnIntent);

        finish();
        super.onBackPressed();
    }

    /**
     * The activity is the Google API client's callback target but does not act on connection
     * events.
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
