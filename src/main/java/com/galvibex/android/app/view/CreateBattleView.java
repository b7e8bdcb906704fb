/*
 * Builds and drives a form for creating a battle for one game. setData fills the bound widgets
 * from the game, the logged-in profile and any earlier BattleCreateData, and asks the server for a
 * suggested name. Location and image results arrive asynchronously from
 * ReverseGeolocationIntentService and ImageBitmapLoaderIntentService through the public
 * onActivityResult, onResume and event methods, so the form state lives in shared fields such as
 * mImagePath, mImageUri, mBase64LoadedCover, mCurrentLocationInfo and mDuration. With a custom
 * cover, creating takes two steps: onCreateBattleClick asks for a Base64 image, and the resulting
 * event calls createBattle, which sends the request and posts BattleCreatedEvent on success.
 */
package com.galvibex.android.app.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.cardview.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.ApiClient2;
import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.rpc.request.BattleCreateRequest;
import com.galvibex.android.app.client.rpc.request.RandomBattleNameRequest;
import com.galvibex.android.app.client.rpc.response.BattleResponse;
import com.galvibex.android.app.client.rpc.response.RandomBattleNameResponse;
import com.galvibex.android.app.common.SharedPrefsHelper;
import com.galvibex.android.app.common.PermissionHelper;
import com.galvibex.android.app.event.bus.BattleCreatedEvent;
import com.galvibex.android.app.event.bus.BattleDataSelectedEvent;
import com.galvibex.android.app.event.bus.GeolocationObtainedEvent;
import com.galvibex.android.app.exception.ApiException;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.LocationUpdater;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.core.utils.RemoteConfig;
import com.galvibex.android.app.helper.listener.SimpleTextWatcher;
import com.galvibex.android.app.model.BattleCreateData;
import com.galvibex.android.app.model.LocationInfo;
import com.galvibex.android.app.model.NewBattle;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.service.ImageBitmapLoaderIntentService;
import com.galvibex.android.app.service.ReverseGeolocationIntentService;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.OnSuccessListener;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class CreateBattleView extends LinearLayout {
    public static final String TAG = AppUtils.getClassTag(CreateBattleView.class);

    /**
     * Large cover; it shows the game image, a picked photo preview or a restored Base64 cover, and
     * removing the photo reloads the game image here.
     */
    @BindView(R.id.image_game)
    BezelImageView mImageGame;
    @BindView(R.id.image_user)
    BezelImageView mImageUser;
    /**
     * Always loaded with the game image in setWidgets, even when the large cover is replaced.
     */
    @BindView(R.id.image_game_small)
    BezelImageView mImageGameSmall;

    @BindView(R.id.text_game_name)
    TextView mTextGameName;
    /**
     * Set to the current-location label, the unknown label, or cleared when the user removes the
     * location.
     */
    @BindView(R.id.text_location_name)
    TextView mTextLocationName;
    @BindView(R.id.text_duration)
    TextView mTextDuration;
    @BindView(R.id.text_battle_cost)
    TextView mTextBattleCost;

    /**
     * Clicks toggle between adding and removing a location, depending on whether
     * mCurrentLocationInfo is set.
     */
    @BindView(R.id.layout_location)
    View mLayoutLocation;
    @BindView(R.id.layout_description)
    View mLayoutDescription;
    @BindView(R.id.btn_remove_location)
    View mBtnRemoveLocation;
    /**
     * Shown or hidden opposite to mNewSpecialBattle by showSpecial.
     */
    @BindView(R.id.text_normal_battle)
    View mNormalBattle;
    @BindView(R.id.layout_new_special_battle)
    View mNewSpecialBattle;

    /**
     * Visible only when the remote config value battle_default_type equals "energy-limited".
     */
    @BindView(R.id.layout_spend_energy)
    View mViewBattleCost;

    @BindView(R.id.btn_battle_duration)
    CardView mBtnDuration;

    /**
     * Passed to mCloseListener when another game is picked, and clicked programmatically after a
     * battle is created, so closing runs whatever listener this button carries.
     */
    @BindView(R.id.btn_close_create_battle)
    View mBtnClose;
    @BindView(R.id.btn_create_battle)
    View mBtnCreateBattle;

    @BindView(R.id.nestedScrollView)
    NestedScrollView mScrollContainer;

    /**
     * Visible only for a logged-in, verified user.
     */
    @BindView(R.id.btn_change_cover)
    FloatingActionButton mBtnBattleNewCover;

    @BindView(R.id.image_add_location)
    ImageView mImageLocationAdd;
    @BindView(R.id.image_location)
    ImageView mImageLocation;

    /**
     * Shown while a location lookup is pending and hidden when the geolocation event arrives.
     */
    @BindView(R.id.progress_bar_location)
    ProgressWheel mLoadingLocation;

    /**
     * An empty name is allowed; createBattle then sends the server-suggested name.
     */
    @BindView(R.id.input_battle_name)
    EditText mInputBattleName;
    @BindView(R.id.input_description)
    EditText mInputDescription;

    /**
     * Visible only while the name input holds text.
     */
    @BindView(R.id.text_hint_battle)
    TextView mTextHintBattle;

    @BindView(R.id.btn_select_game)
    CardView mBtnSelectGame;

    @BindView(R.id.view_bottom_divider)
    View mBottomDivider;

    /**
     * Stores the flag that limits the location snackbar to its first showing.
     */
    @Inject
    protected SharedPrefsHelper mPrefsHelper;

    /**
     * Required for the image picker, the bottom sheet and permission requests; set in setData.
     */
    private Activity mActivity;
    /**
     * Read by setWidgets, loadRandomBattleName and createBattle, so setData must receive a
     * non-null game.
     */
    private NewGame mGame;
    /**
     * Earlier form state to restore; may be null.
     */
    private BattleCreateData mPreviouslyAssignedData;
    private String mScreen;
    private Profile mLoggedInUser;
    /**
     * Null means no location; it is sent as is in the create request.
     */
    private LocationInfo mCurrentLocationInfo;
    private LocationRequest mLocationRequest;
    /**
     * Starts at ONE_DAY; mDurationIndex is kept equal to mDuration.ordinal() so cycling continues
     * from the current value.
     */
    private NewBattle.Duration mDuration = NewBattle.Duration.ONE_DAY;
    private int mDurationIndex = mDuration.ordinal();
    private LocationCallback mLocationCallback;
    /**
     * mImagePath and mImageUri are the custom cover source; either one being set counts as a
     * custom cover.
     */
    private String mImagePath;
    private Uri mImageUri;
    /**
     * Base64 cover sent with the create request; it comes from restored data or from the Base64
     * load event.
     */
    private String mBase64LoadedCover;

    /**
     * Supplied by the host in setData and used for the last location and for location updates.
     */
    private FusedLocationProviderClient mLocationProviderClient;

    private View.OnClickListener mCloseListener;
    /**
     * Used to play the not-enough-energy animation on a failed create.
     */
    private UserProgressView mUserProgressView;
    /**
     * Stays null until loadRandomBattleName succeeds.
     */
    private String mRandomBattleNameFromServer;
    /**
     * Copied from restored data and passed unchanged into the create request.
     */
    private String mInitData;
    private String mDefaultBattleType;

    @Inject
    protected ApiService mApiService;

    /**
     * Sends the create-battle and random-name requests.
     */
    @Inject
    protected ApiClient2 mNewApiService;

    /**
     * Used when the view is built in code; it inflates and binds the layout, then injects
     * dependencies.
     */
    public CreateBattleView(@NonNull Context context) {
        super(context);
        init();
        ((AppController) context.getApplicationContext()).getAppComponent().inject(this);
    }

    /**
     * The two-argument constructor is the one Android uses when inflating from XML; it injects
     * before inflating.
     */
    public CreateBattleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ((AppController) context.getApplicationContext()).getAppComponent().inject(this);
        init();
    }

    /**
     * Reads the default battle type from remote config before binding, because the cost view's
     * visibility depends on it.
     */
    private void init() {
        this.mDefaultBattleType = RemoteConfig.Companion.getStringValue("battle_default_type");
        // Inflating with this as root attaches the layout to this LinearLayout; ButterKnife.bind
        // then fills every @BindView field and wires the @OnClick handlers, so no widget may be
        // touched before this line.
        ButterKnife.bind(inflate(getContext(), R.layout.fragment_sheet_create_battle, this));

        // TextUtils.equals accepts null, so a missing config value simply hides the cost view.
        if (TextUtils.equals(this.mDefaultBattleType, "energy-limited")) {
            this.mViewBattleCost.setVisibility(VISIBLE);
        } else
            this.mViewBattleCost.setVisibility(GONE);
    }

    /**
     * Must be called before the user interacts, since it loads every widget. The fields are
     * assigned before setWidgets because it reads mGame, mLoggedInUser and
     * mPreviouslyAssignedData. mLocationProviderClient is read only later, when updates are
     * requested or removed, so assigning it after setWidgets works.
     */
    public void setData(NewGame game, String screen, BattleCreateData previouslyAssignedData, boolean showBottomDivider, FusedLocationProviderClient locationProviderClient, Activity activity, UserProgressView progressView) {
        mGame = game;
        mScreen = screen;
        mPreviouslyAssignedData = previouslyAssignedData;
        mActivity = activity;
        mUserProgressView = progressView;

        mLoggedInUser = Profile.getLoggedInUser();

        setWidgets();

        mBottomDivider.setVisibility(showBottomDivider ? VISIBLE : GONE);

        mLocationProviderClient = locationProviderClient;
        // Resizing the window for the soft keyboard keeps the inputs reachable while typing.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    // ------------------------
    // Activity
    // ------------------------
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the cover picker result and starts a preview load whose bitmap comes back
        // through getImageBitmapLoadedEvent.
        Timber.d("onActivityResult");

        Uri imageUri = null;
        // Only the request code used in onChangeBattleCoverClick, with an OK result, is handled;
        // everything else is ignored.
        if (requestCode == 24024 && resultCode == Activity.RESULT_OK) {
            // With no result intent, the photo is read from AppUtils.getTempImageUri().
            if (data == null) {
                mImagePath = AppUtils.getTempImageUri().getPath();
            } else {
                imageUri = data.getData();
                if (imageUri != null) {
                    // The URI is resolved to a file path; mImageUri is stored only when that path
                    // comes back empty, so a path wins over a URI.
                    mImagePath = ImageLoader.getPath(imageUri);
                } else {
                    mImagePath = AppUtils.getTempImageUri().getPath();
                }
            }
            // Load bitmap
            if (!TextUtils.isEmpty(mImagePath)) {
                // Use path
                ImageBitmapLoaderIntentService.loadPath(getContext(), mImagePath, 160);
            } else if (imageUri != null) {
                // Use Uri
                mImageUri = imageUri;
                // The preview is requested at size 160, while creation later requests 250 in
                // Base64.
                ImageBitmapLoaderIntentService.loadUri(getContext(), mImageUri, 160);
            }

        }
    }

    /**
     * Fetches the last known location when permission is granted and a provider is set, and starts
     * reverse geocoding; the result arrives in getGeolocationObtainedEvent.
     */
    public void onResume() {
        // Get last location
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                mLocationProviderClient != null) {
            mLocationProviderClient.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // A null last location is only logged, so the location row stays as it
                            // was.
                            if (location == null) {
                                Timber.e("Last location is not available");
                            } else {
                                AppUtils.show(mImageLocation);

                                // Start service
                                ReverseGeolocationIntentService.start(getContext(), location.getLatitude(), location.getLongitude(), ReverseGeolocationIntentService.GeolocationMode.CITY);
                            }
                        }
                    });
        } else {
            // Without permission or a provider, the spinner is hidden and the add icon is offered
            // instead.
            AppUtils.hide(mLoadingLocation);
            AppUtils.show(mImageLocationAdd);
        }
    }

    // ------------------------
    // Click listeners
    // ------------------------

    @OnClick(R.id.btn_select_game)
    void onSelectNewBattleGameClick() {
        // Packs duration, location, description, game id and image source into BattleCreateData
        // and posts it, then calls the close listener as if the close button had been clicked.
        Timber.d("onSelectNewBattleGameClick");

        BattleCreateData batteData = new BattleCreateData();
        batteData.setLocationInfo(mCurrentLocationInfo);
        batteData.setDuration(mDuration);
        batteData.setGameId(mGame.getId());
        batteData.setDescription(mInputDescription.getText().toString());
        batteData.setImagePath(mImagePath);
        batteData.setImageUri(mImageUri);
        EventBus.getDefault().post(new BattleDataSelectedEvent(batteData));

        if (mCloseListener != null) {
            mCloseListener.onClick(mBtnClose);
        }
    }

    @OnClick(R.id.btn_create_battle)
    void onCreateBattleClick() {
        // Without a custom cover it creates at once, using any restored mBase64LoadedCover;
        // otherwise it asks for a Base64 encoding, and createBattle runs later from
        // getImageBitmapBase64LoadedEvent.
        Timber.d("onCreateBattleClick");

        // Show info
        Toaster.show(getContext().getString(R.string.msg_please_wait));

        // Check if we have image to upload
        if (TextUtils.isEmpty(mImagePath) && mImageUri == null) {
            createBattle(); // Process... no image to upload
        } else {
            // Load bitmap
            if (!TextUtils.isEmpty(mImagePath)) {
                // A path is preferred over a URI, matching the order used in onActivityResult.
                ImageBitmapLoaderIntentService.loadPathWithMode(getContext(), mImagePath, 250, ImageBitmapLoaderIntentService.OutputMode.BASE64);
            } else {
                ImageBitmapLoaderIntentService.loadUriWithMode(getContext(), mImageUri, 250, ImageBitmapLoaderIntentService.OutputMode.BASE64);
            }
        }
    }

    /**
     * True when a path or a URI is set; it decides whether the sheet offers the remove option.
     */
    private boolean isSelectedCustomCover() {
        return !TextUtils.isEmpty(mImagePath) || mImageUri != null;
    }

    @OnClick(R.id.btn_change_cover)
    void onChangeBattleCoverClick() {
        Timber.d("onChangeBattleCoverClick");

        // With a custom cover the sheet also offers removal; otherwise it offers only picking.
        new com.cocosw.bottomsheet.BottomSheet.Builder(mActivity).
                sheet(isSelectedCustomCover() ? R.menu.menu_create_battle : R.menu.menu_create_battle_only_pick).
                listener(item -> {
                    switch (item.getItemId()) {
                        case R.id.action_pick_photo:
                            // This request code is the one onActivityResult checks.
                            mActivity.startActivityForResult(AppUtils.getImagePickerIntent(), 24024);
                            break;
                        case R.id.action_remove_photo:
                            // Clearing both sources makes isSelectedCustomCover false and reverts
                            // the cover to the game image.
                            mImagePath = null;
                            mImageUri = null;
                            ImageLoader.loadImage(mImageGame, mGame.getImage());
                            return true;
                        default:
                            // Unknown items return false; the pick case breaks out to return true.
                            return false;
                    }
                    return true;
                }).show();
    }

    @OnClick(R.id.layout_location)
    void onUpdateLocation() {
        // Check if we have location already
        if (mCurrentLocationInfo != null) {
            // A set location is removed; clearing mCurrentLocationInfo means the next create sends
            // none and the next tap adds one.
            Timber.d("onRemoveLocation");

            // Remove location
            AppUtils.hide(mImageLocation, mBtnRemoveLocation);
            AppUtils.show(mImageLocationAdd);
            mTextLocationName.setText("");
            mCurrentLocationInfo = null;
        } else {
            Timber.d("onAddLocation");

            // Check location
            checkLocation();
        }
    }

    @OnClick(R.id.btn_battle_duration)
    void onChangeBattleDurationClick() {
        Timber.d("onChangeBattleDurationClick");

        updateBattleDuration();
    }

    // ------------------------
    // Help
    // ------------------------

    private void setWidgets() {
        // Initialize the request
        mLocationRequest = new LocationRequest();
        // setWidgets first builds a balanced-power request with a 15000 ms interval and a 5000 ms
        // fastest interval; the callback below stops after the first batch, so in practice one fix
        // is used.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest.setInterval(15000);
        mLocationRequest.setFastestInterval(5000);
        // A one-shot callback: it geocodes the first location of the first non-empty batch, then
        // removes itself from updates.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                Timber.d("onLocationResult");

                List<Location> locationList = locationResult.getLocations();
                if (locationList.size() > 0) {
                    Timber.d("New location is available");

                    Location location = locationList.get(0);

                    // Start the geolocation service
                    ReverseGeolocationIntentService.start(getContext(), location.getLatitude(), location.getLongitude(), ReverseGeolocationIntentService.GeolocationMode.CITY);

                    // Remove location updates
                    if (getContext() != null) {
                        LocationUpdater.removeUpdates(getContext(), mLocationProviderClient, mLocationCallback);
                    }
                }
            }
        };

        // User
        String userImageUrl = mLoggedInUser != null ? mLoggedInUser.getPhoto() : null;
        // The placeholder is used when there is no logged-in user or no photo.
        ImageLoader.loadImageWithPlaceholder(getContext(), mImageUser, userImageUrl, R.drawable.ic_avatar_placeholder);

        // Game
        mTextGameName.setText(mGame.getName());

        // Photo button & description input
        mBtnBattleNewCover.setVisibility(mLoggedInUser != null && mLoggedInUser.isVerified() ? VISIBLE : GONE);
        // A null user is treated as unverified, so both the cover button and the description stay
        // hidden.
        mLayoutDescription.setVisibility(mLoggedInUser != null && mLoggedInUser.isVerified() ? VISIBLE : GONE);

        // Duration
        mTextDuration.setText(mDuration.getValue());

        // Data
        if (mPreviouslyAssignedData != null) {
            // A restored duration also resyncs mDurationIndex, so the next tap cycles from it.
            if (mPreviouslyAssignedData.getDuration() != null) {
                mDuration = mPreviouslyAssignedData.getDuration();
                mDurationIndex = mDuration.ordinal();
                mTextDuration.setText(mDuration.getValue());
            }

            // Restored location replaces the current one, even with null.
            mCurrentLocationInfo = mPreviouslyAssignedData.getLocationInfo();

            if (!TextUtils.isEmpty(mPreviouslyAssignedData.getDescription())) {
                mInputDescription.setText(mPreviouslyAssignedData.getDescription());
            }

            if (mCurrentLocationInfo != null) {
                // Only the generic current-location label is shown for restored data; no name is
                // read from LocationInfo.
                mTextLocationName.setText(getContext().getString(R.string.text_current_location));
            }


            // A restored Base64 cover is decoded below instead of loading the game image, and it
            // is sent on create.
            mBase64LoadedCover = mPreviouslyAssignedData.getBase64Image();
            mInitData = mPreviouslyAssignedData.getInitData();
            if (!TextUtils.isEmpty(mPreviouslyAssignedData.getDescription())) {
                mInputDescription.setText(mPreviouslyAssignedData.getDescription());
            }
        }

        ImageLoader.loadImage(mImageGameSmall, mGame.getImage());
        if (!TextUtils.isEmpty(mBase64LoadedCover)) {
            mImageGame.setImageBitmap(ImageLoader.decodeBase64(mBase64LoadedCover));
        } else {
            ImageLoader.loadImage(mImageGame, mGame.getImage());
        }

        // Battle name hint
        mInputBattleName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The suggested-name hint is replaced by the generic name hint when the text is
                // cleared, not restored.
                mInputBattleName.setHint(s.length() > 0 ? "" : getContext().getString(R.string.text_battle_name));
                mTextHintBattle.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });

        // Random battle name from server
        loadRandomBattleName();

        // The configured cost is shown with a minus sign; a config value of "5" displays "-5".
        mTextBattleCost
                .setText("-" + RemoteConfig.Companion.getStringValue( "battle_energy_create_cost"));

    }

    private void scrollDown() {
        mScrollContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInputDescription == null) {
                    return;
                }


                mInputDescription.clearFocus();
                mInputBattleName.requestFocus();

                mScrollContainer.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        }, 1250);
    }

    /**
     * A trimmed name shorter than 3 characters is rejected; for example " ab " trims to "ab",
     * length 2, and shows a toast. An empty name skips this check.
     */
    private void createBattle() {
        if (!TextUtils.isEmpty(mInputBattleName.getText())) {
            if (mInputBattleName.getText().toString().trim().length() < 3) {
                Toaster.showResource(R.string.text_battle_name_min_length);
                return;
            }
        }

        String desc = mInputDescription.getText().toString();
        // An empty description is sent as null.
        desc = TextUtils.isEmpty(desc) ? null : desc;


        String name = mInputBattleName.getText().toString();


        // Falls back to the suggested name, which is still null if that request has not succeeded.
        if (TextUtils.isEmpty(name))
            name = mRandomBattleNameFromServer;

        // Build request
        BattleCreateRequest request = new BattleCreateRequest(name, mBase64LoadedCover, mGame.getId(), mCurrentLocationInfo, mDuration.getValue(), desc, "", "", mInitData);

        // Call the API
        ApiClient.subscribe(mNewApiService.createBattle(request), new ApiClient.ResponseCallback<BattleResponse>() {
            @Override
            public void onNext(BattleResponse response) {
                // Runs before the null-battle check, so it reads the user's energy on every
                // response.
                processResponse(response);

                Timber.d("Battle created");

                NewBattle battle = response.getBattle();

                if (battle != null) {
                    // Success
                    // Notify new battle created
                    EventBus.getDefault().post(new BattleCreatedEvent(battle));

                    // Hide create sheet
                    mBtnClose.performClick();
                } else {
                    Toaster.show(getContext().getString(R.string.msg_network_error));
                }


            }

            @Override
            public void onError(Throwable error) {
                Timber.d("Unable to create battle");
                if (error instanceof ApiException) {
                    // This error code plays the energy animation; every other failure shows a
                    // generic network message.
                    if (((ApiException) error).getErrorCode() == -32021) {
                        mUserProgressView.animateBattleEnergyNoEnough();
                    } else
                        Toaster.show(getContext().getString(R.string.msg_network_error));
                } else
                    Toaster.show(getContext().getString(R.string.msg_network_error));
            }
        });




        // Records game, screen, duration, and whether a location and a custom cover source were
        // set.
        Analytics.logBattleCreate(mGame.getName(), mScreen, mDuration.getValue(), mCurrentLocationInfo != null, mImagePath != null || mImageUri != null);
    }

    /**
     * Logs an extra event when the returned user's energy is exactly 0; response.getUser() and its
     * energy must be non-null.
     */
    private void processResponse(BattleResponse response) {
        if (response.getUser().getEnergy().getValue() == 0) {
            Analytics.logCreateBattleAction(mGame.getName(), "create battle");
        }
    }

    /**
     * The lint warning is suppressed because permission is checked via AppController.hasPermission
     * before requesting updates.
     */
    @SuppressLint("MissingPermission")
    private void checkLocation() {
        // Check if the user has granted the location permission
        if (!AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            Timber.d("User didn't grant location permission yet");

            // The grant callback re-enters checkLocation, which then takes the granted branch.
            requestForPermission();
        } else {

            // Change UI
            AppUtils.show(mLoadingLocation, mImageLocation);
            AppUtils.hide(mImageLocationAdd);

            // Get location
            if (getContext() != null && mLocationProviderClient != null) {
                // Results go to mLocationCallback from setWidgets, which starts reverse geocoding.
                LocationUpdater.requestUpdates(getContext(), mLocationProviderClient, mLocationRequest, mLocationCallback);
            }
        }
    }

    /**
     * Only the granted case has a listener, so a denial leaves the location row unchanged.
     */
    private void requestForPermission() {
        PermissionHelper.Request permissionResult = new PermissionHelper.PermissionRequestBuilder(PermissionHelper.Permission.LOCATION)
                .listener(new PermissionHelper.PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Timber.d("onPermissionGranted");

                        checkLocation();
                    }
                }).build();

        PermissionHelper.request(mActivity, permissionResult);
    }

    /**
     * On success it stores the name for createBattle and shows it in the hint as "name + battle
     * label"; on failure it only logs, leaving the fallback null.
     */
    private void loadRandomBattleName() {
        // Get a random battle name from the server with the help of the API client
        RandomBattleNameRequest request = new RandomBattleNameRequest(mGame.getId());
        ApiClient.subscribe(mNewApiService.getRandomBattleName(request), new ApiClient.ResponseCallback<RandomBattleNameResponse>() {
            @Override
            public void onNext(RandomBattleNameResponse response) {
                Timber.d("Random battle name obtained");

                mRandomBattleNameFromServer = response.getData().getName();

                // Set hint
                mInputBattleName.setHint(String.format("%s %s", mRandomBattleNameFromServer, getContext().getString(R.string.text_battle)));
            }

            @Override
            public void onError(Throwable error) {
                Timber.e("Unable to obtain random battle name");
            }
        });
    }

    /**
     * Cycles through NewBattle.Duration in declaration order; with N values, index N-1 is reset to
     * -1 and then incremented to 0, wrapping to the first value.
     */
    private void updateBattleDuration() {
        int length = NewBattle.Duration.values().length;
        if (mDurationIndex == length - 1) {
            mDurationIndex = -1;
        }

        mDurationIndex += 1;
        mDuration = NewBattle.Duration.values()[mDurationIndex];

        // Update UI
        mTextDuration.setText(mDuration.getValue());
    }

    public void getGeolocationObtainedEvent(GeolocationObtainedEvent event) {
        // The preference defaults to true, so the snackbar appears on the first geolocation result
        // only and is then switched off.
        if (mPrefsHelper.getBoolean("pref_first_adding_location_to_battle", true)) {
            Snackbar snackbar = Snackbar.make(this, R.string.text_information_about_adding_location_to_battle, Snackbar.LENGTH_INDEFINITE);
            TextView text = snackbar.getView().findViewById(R.id.snackbar_text);
            // Allows up to five lines so the longer message is not cut short.
            text.setMaxLines(5);
            snackbar.setAction(R.string.text_got_it, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });
            snackbar.show();

            mPrefsHelper.putBoolean("pref_first_adding_location_to_battle", false);
        }

        // Without a location the previous mCurrentLocationInfo is kept and only the label changes
        // to unknown; either way the remove button is shown.
        if (event.hasLocation()) {
            // Location fetched
            mCurrentLocationInfo = event.getLocationInfo();

            // Set current location name
            mTextLocationName.setText(getContext().getString(R.string.text_current_location));
        } else {
            mTextLocationName.setText(getContext().getString(R.string.text_unknown));
        }

        // Change UI
        AppUtils.hide(mLoadingLocation, mImageLocationAdd);
        AppUtils.show(mTextLocationName, mBtnRemoveLocation);
    }

    /**
     * Shows the picked photo as a preview; on failure only a toast appears, and mImagePath and
     * mImageUri stay set.
     */
    public void getImageBitmapLoadedEvent(ImageBitmapLoaderIntentService.BitmapEvent event) {
        if (event.hasBitmap()) {
            Bitmap bitmap = event.getBitmap();

            mImageGame.setImageBitmap(bitmap);
        } else {
            Toaster.show(getContext().getString(R.string.msg_image_cannot_be_loaded));
        }
    }

    /**
     * Completes the second step of onCreateBattleClick: the encoded cover is stored, then the
     * battle is created; any encoded-image event delivered here triggers a create.
     */
    public void getImageBitmapBase64LoadedEvent(ImageBitmapLoaderIntentService.EncodedImageEvent event) {
        // Save image data
        mBase64LoadedCover = event.getEncoded();

        // Create battle
        createBattle();
    }

    // ------------------------
    // Setters
    // ------------------------

    public void setCloseListener(View.OnClickListener listener) {
        // Invoked from onSelectNewBattleGameClick with mBtnClose as the view.
        this.mCloseListener = listener;
    }

    /**
     * Shows exactly one of the special and normal battle views.
     */
    public void showSpecial(boolean show) {
        mNewSpecialBattle.setVisibility(show ? VISIBLE : GONE);

        mNormalBattle.setVisibility(show ? GONE : VISIBLE);
    }
}
