/*
 * Shows battles around the user as sections of a list, namely joined battles, featured battles
 * under a header and other available battles, with a footer that opens past battles and offers to
 * turn on location. Coordinates come from the stored device location when one exists, otherwise
 * from network-provider updates delivered to locationListener, and each set of coordinates
 * triggers loadBattles; when permission is missing or declined, battles load at 0,0. The flags
 * locationTracking, locationUpdatesPaused and resumeLocationPending tie this to the lifecycle:
 * onPause removes updates and marks a reload pending, and onResume reloads and requests updates
 * again. A providers-changed receiver registered in onCreate and unregistered in onDestroy keeps
 * the location-disabled notice current.
 */
package com.galvibex.android.app.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FeaturedBattlesItem;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.PermissionStore;
import com.galvibex.android.app.util.PreferenceHelper;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.client.request.BattlesAroundRequest;
import com.galvibex.android.app.client.response.GetBattlesResponse;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.helper.listener.BattleClickListener;
import com.galvibex.android.app.helper.listener.BattleListener;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.model.section.battles.AvailableBattlesItem;
import com.galvibex.android.app.model.section.battles.FeaturedBattlesHeader;
import com.galvibex.android.app.model.section.battles.JoinedBattlesItem;
import com.galvibex.android.app.ui.activity.base.ListActivity;
import com.galvibex.android.app.client.LegacyApi;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.BattlesOverViewHintDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.EnableGpsDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.PermissionExplanationDialogFragment;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.List;

import timber.log.Timber;

public class BattlesActivity extends ListActivity implements EnableGpsDialogFragment.OnGpsDialogListener, PermissionExplanationDialogFragment.PermissionActionListener {
    private final static String TAG = AppUtils.getTag(BattlesActivity.class);

    /**
     * Shared by every battle section item, so each click from any section is handled here in this
     * activity.
     */
    private final BattleClickListener<Battle> battleListener = new BattleListener<Battle>() {

        @Override
        public void onBattleClick(Battle battle) {
            Timber.d("onBattleJoin");
            BattleDetailsActivity.openBattle(BattlesActivity.this, battle);
        }

        @Override
        public void onBattleShowResults(Battle battle) {
            Timber.d("onBattleShowResults");
            // Results open only when the battle holds exactly three games; a battle with two or
            // four games shows the not-available message instead.
            if (battle.getGames().size() != 3) {
                Toaster.show(AppUtils.getString(R.string.msg_battle_not_available));
            }
            else {
                BattleDetailsActivity.openBattle(BattlesActivity.this, battle);
            }
        }

        @Override
        public void onAuthorClick(int battleAuthorId) {
            Timber.d("onAuthorClick");
            ProfileActivity.start(BattlesActivity.this, false, battleAuthorId);
        }
    };

    private View footerView;
    private Button turnOnButton;
    private FrameLayout createBattleLayout;
    private LinearLayout locationDisabledLayout;
    private View emptyLayout;

    private LocationManager locationManager;
    private SectionAdapter sectionAdapter;
    private DialogFragment gpsDialog;
    private DialogFragment permissionDialog;

    private BroadcastReceiver providersReceiver;
    private BaseDragDialogFragment overviewHintDialog;
    /**
     * Set on every onPause and cleared in onResume once permission is granted; while true,
     * onResume reloads battles from the stored device location.
     */
    private boolean resumeLocationPending = false;
    /**
     * True once startLocationUpdates has run with GPS on; only then do onPause and onResume remove
     * or request updates.
     */
    private boolean locationTracking = false;
    /**
     * True between onPause removing updates and onResume requesting them again, so neither side
     * acts twice in a row.
     */
    private boolean locationUpdatesPaused = false;
    private boolean permissionRequested = false;

    public static void start(Context context) {
        Intent i = new Intent(context, BattlesActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.galvibex.android.app.ui.activity.BattlesActivity");
        super.onCreate(savedInstanceState);

        // change activity transition type
        overridePendingTransition(R.anim.anim_go_in_transition, R.anim.anim_go_out_transition);
        // Fetched before anything else in onCreate because startLocationUpdates, which may run at
        // its end, uses it.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        setActionBarLayout(R.layout.ab_custom_view_black);
        setActionBarColor(AppUtils.getColor(R.color.grey_dark));
        // initViews must come before setupClickListeners, which attaches footerView and sets
        // listeners on the views found there.
        initViews();
        registerProvidersReceiver();
        // setupClickListeners also creates permissionDialog, so it has to run before the
        // permission branch below shows it.
        setupClickListeners();

        if (AppUtils.isNetworkAvailable()) {
            if (!AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // show permission dialog unless finishing
                if (!isFinishing()) {
                    permissionDialog.show(getSupportFragmentManager(), PermissionExplanationDialogFragment.TAG);
                    // Records that the explanation dialog was shown; its outcome arrives later in
                    // onAllowClicked or onCloseClicked.
                    PreferenceHelper.putBoolean("pref_allow_location_dialog_shown", true);
                } else {
                    // just show and load battles normally without location update
                    updateLocationVisibility();
                    // 0.0, 0.0 stand in for the coordinates whenever battles load without a
                    // location, as elsewhere in this class.
                    loadBattles(0.0, 0.0);
                }
            } else {
                startLocationUpdates();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_battles;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array counts as a denial and is recorded in PermissionStore; like
        // closing the explanation dialog, a denial loads battles without location and shows the
        // location-disabled notice.
        // Request code 5 must match the code passed to requestPermissions by the turn-on button
        // and by onAllowClicked.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only request code 5 is handled; a grant under any other code does nothing here.
            switch (requestCode) {
                case 5:
                    // With permission granted, GPS must also be on before updates start; otherwise
                    // the user is asked to enable it.
                    if (AppUtils.isGpsEnabled()) {
                        startLocationUpdates();
                    } else {
                        showEnableGpsDialog();
                    }
                    break;
            }
        } else {
            PermissionStore.markDenied("key_location_permission");
            updateLocationVisibility();
            loadBattles(0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 24026 is the code onGpsEnableRequested uses to open location settings; GPS is checked
        // again on return since the user may leave it off.
        if (requestCode == 24026) {
            if (AppUtils.isGpsEnabled()) {
                startLocationUpdates();
            } else {
                Toaster.show(AppUtils.getString(R.string.msg_gps_have_to_enable_gps_for_battles));
            }
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.galvibex.android.app.ui.activity.BattlesActivity");
        super.onResume();

        boolean isPermissionGranted = AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        if (isPermissionGranted) {
            // resumeLocationPending is only true after an onPause, so the first onResume after
            // onCreate does not load battles again.
            if (resumeLocationPending && AppUtils.isNetworkAvailable()) {
                double lat = AppUtils.getLatitude();
                double lng = AppUtils.getLongitude();
                loadBattles(lat, lng);
            }
            updateLocationVisibility();

            // trigger location updating again
            if (locationTracking && locationUpdatesPaused) {
                try {
                    // Same provider, 15000 ms minimum interval and 100 m minimum distance as the
                    // request in startLocationUpdates.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 15000L, 100.0f, locationListener);
                    locationUpdatesPaused = false;
                    Logger.debug(TAG, "requestLocationUpdates");
                } catch (SecurityException e) {
                    Logger.error(TAG, "Unable to request location updates");
                } catch (IllegalArgumentException e) {
                    Logger.error(TAG, "Unable find network provider");
                }
            }
            // Cleared only inside the permission branch; without permission the pending flag stays
            // set across resumes.
            resumeLocationPending = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // stop location updates while paused
        if (locationTracking && !locationUpdatesPaused) {
            try {
                // If removal throws SecurityException, locationUpdatesPaused stays false, so
                // onResume will not request updates again.
                locationManager.removeUpdates(locationListener);
                locationUpdatesPaused = true;
                Logger.debug(TAG, "removeUpdates");
            } catch (SecurityException e) {
            }
        }
        // Set on every pause whether or not location is tracked, so the next onResume with
        // permission reloads battles.
        resumeLocationPending = true;

        // revert activity transition when finishing
        if (isFinishing()) {
            overridePendingTransition(R.anim.anim_back_in_transition, R.anim.anim_back_out_transition);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerProvidersReceiver in onCreate.
        unregisterReceiver(providersReceiver);
    }

    private void initViews() {
        // Inflated with the list as parent for its layout params but not attached;
        // setupClickListeners adds it as the list footer.
        footerView = getLayoutInflater().inflate(R.layout.layout_footer_past_battles_with_padding, (ListView) findViewById(R.id.list), false);
        createBattleLayout = (FrameLayout) findViewById(R.id.layout_create_battle);
        // These views live inside the separately inflated footer, so they are found on footerView
        // rather than on the activity.
        locationDisabledLayout = footerView.findViewById(R.id.layout_location_disabled);
        turnOnButton = footerView.findViewById(R.id.btn_turn_on);
        emptyLayout = footerView.findViewById(R.id.layout_empty);
    }

    private void registerProvidersReceiver() {
        providersReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only provider changes refresh the location-disabled notice; this keeps it in
                // step when GPS is toggled outside the app.
                if (intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                    updateLocationVisibility();
                }
            }
        };

        IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        registerReceiver(providersReceiver, filter);
    }

    private void setupClickListeners() {
        permissionDialog = PermissionExplanationDialogFragment.newLocationInstance();
        sectionAdapter = new SectionAdapter(this);
        ((ListView) findViewById(R.id.list)).addFooterView(footerView);
        setAdapter(sectionAdapter);

        createBattleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anonymous logged-in users get a dialog instead of the create screen; a null user
                // goes straight to creation.
                if (Profile.getLoggedInUser()!=null && Profile.getLoggedInUser().isAnonymous())
                    AppUtils.showAnonymousUserDialog(BattlesActivity.this);
                else
                    BattleCreateActivity.start(BattlesActivity.this);
            }
        });

        // open past battles
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BattlesPastActivity.start(BattlesActivity.this);
            }
        });

        turnOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Uses request code 5, the only code onRequestPermissionsResult acts on.
                    ActivityCompat.requestPermissions(BattlesActivity.this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 5);
                } else if (AppUtils.isGpsEnabled()) {
                    startLocationUpdates();
                } else {
                    showEnableGpsDialog();
                }
            }
        });
    }

    /**
     * Show or hide location disabled layout if permission is not granted or GPS is disabled.
     */
    private void updateLocationVisibility() {
        int visibility = View.GONE;
        // Visible when either check fails; for example, permission granted but GPS off still shows
        // the notice.
        if (!AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) || !AppUtils.isGpsEnabled()) {
            visibility = View.VISIBLE;
        }
        locationDisabledLayout.setVisibility(visibility);
    }

    private void addFeaturedBattles(List<Battle> battles) {
        // An empty list adds no header, so the featured header never appears without items under
        // it.
        if (battles.size() == 0) return;

        sectionAdapter.addItem(new FeaturedBattlesHeader());
        for (Battle battle : battles) {
            FeaturedBattlesItem featuredBattlesItem = new FeaturedBattlesItem(this, battle, battleListener);
            sectionAdapter.addItem(featuredBattlesItem);
        }
    }

    private SectionItem createAvailableBattlesItem(List<Battle> battles) {
        // Returns null for an empty list; loadBattles only calls these builders when the matching
        // count is above zero.
        if (battles.size() == 0) return null;
        return new AvailableBattlesItem(this, battles, battleListener);
    }

    private SectionItem createJoinedBattlesItem(List<Battle> battles) {
        if (battles.size() == 0) return null;
        return new JoinedBattlesItem(this, battles, battleListener);
    }

    private void showOverviewHint() {
        // Shown at most once, since the preference is set right after the dialog is shown.
        if (!isFinishing() && !PreferenceHelper.getBoolean("pref_battles_overview_hint_dialog_shown")) {
            overviewHintDialog = BattlesOverViewHintDialogFragment.newInstance();
            overviewHintDialog.show(getSupportFragmentManager(), TAG);
            PreferenceHelper.putBoolean("pref_battles_overview_hint_dialog_shown", true);
        }
    }

    private void showEnableGpsDialog() {
        // A new fragment is created on each call, replacing the earlier reference.
        gpsDialog = new EnableGpsDialogFragment();
        // show gps dialog
        if (!isFinishing()) {
            gpsDialog.show(getSupportFragmentManager(), EnableGpsDialogFragment.TAG);
        }
    }

    /**
     * Gets user location if GPS & permission are enabled and loads available battles.
     * If device location is not available, waits until it becomes & loads the battles.
     */
    private void startLocationUpdates() {
        // GPS is checked first; with it off only the enable dialog appears and locationTracking
        // keeps its value.
        if (AppUtils.isGpsEnabled()) {
            showLoading();
            // Set even when the stored location is used and no updates are requested.
            locationTracking = true;

            // check if device location is available
            if (AppUtils.isLocationAvailable()) {
                Logger.debug(TAG, "Device location is available");
                // Coordinates stay 0,0 when permission is missing, so battles still load without a
                // location.
                double lat = 0, lng = 0;

                // get location if permission. otherwise load without updating location
                if (AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    lat = AppUtils.getLatitude();
                    lng = AppUtils.getLongitude();
                }
                loadBattles(lat, lng);

            } else {
                Logger.debug(TAG, "Device location is not available");
                try {
                    // Each network-provider fix reaches locationListener, which hides the progress
                    // dialog and loads battles; updates keep arriving until onPause removes them.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 15000L, 100.0f, locationListener);
                    // The progress dialog appears only if the request call returned; on either
                    // exception only a log line is written.
                    showProgressDialog(this, AppUtils.getString(R.string.msg_waiting_for_location));
                    Logger.debug(TAG, "requestLocationUpdates");
                } catch (SecurityException e) {
                    Logger.error(TAG, "Unable to request location updates");
                } catch (IllegalArgumentException e) {
                    Logger.error(TAG, "Unable find network provider");
                }
            }

        } else {
            showEnableGpsDialog();
        }
    }

    /**
     * Loads available battles after obtaining location coordinates
     */
    private void loadBattles(double latitude, final double longitude) {
        // get available battles
        BattlesAroundRequest battlesRequest = new BattlesAroundRequest("active_invited_around", latitude, longitude);
        // Each call sends a new request, so every location fix produces a separate response that
        // rebuilds the sections.
        new LegacyApi(this).execute(battlesRequest, new ActivityRequestListener<GetBattlesResponse>(this) {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.error(TAG, "Unable to obtain available battles");
                showError();
            }

            @Override
            public void onRequestSuccess(GetBattlesResponse getBattlesResponse) {
                super.onRequestSuccess(getBattlesResponse);

                if (getBattlesResponse == null) {
                    showError();
                } else {
                    Logger.debug(TAG, "Available battles obtained successfully");
                    final List<Battle> battles = getBattlesResponse.getBattles();
                    final int featuredBattlesCount = AppUtils.countFeaturedBattles(battles);
                    final int availableBattlesCount = AppUtils.countAvailableBattles(battles);
                    final int joinedBattlesCount = AppUtils.countJoinedBattles(battles);

                    // add items to list if there is at least one
                    sectionAdapter.clearItems(false);

                    // Sections are added in a fixed order: joined battles, featured battles with
                    // their header, then available battles.
                    if (joinedBattlesCount > 0) {
                        sectionAdapter.addItem(createJoinedBattlesItem(AppUtils.getJoinedBattles(battles)));
                    }

                    if (featuredBattlesCount > 0) {
                        addFeaturedBattles(AppUtils.getFeaturedBattles(battles));
                    }

                    if (availableBattlesCount > 0) {
                        sectionAdapter.addItem(createAvailableBattlesItem(AppUtils.getAvailableBattles(battles)));
                    }

                    // show empty view if there are no battles
                    emptyLayout.setVisibility(battles.size() == 0 ? View.VISIBLE : View.GONE);

                    showContent();
                    // The overview hint is offered only after a successful load.
                    showOverviewHint();
                }
            }
        });
    }

    @Override
    public void onGpsEnableRequested() {
        try {
            // Code 24026 ties this launch to the GPS check in onActivityResult; devices without
            // the settings screen get a toast.
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 24026);
        } catch (ActivityNotFoundException e) {
            Toaster.show(AppUtils.getString(R.string.msg_gps_not_available));
        }
    }

    @Override
    public void onGpsDialogClosed() {
        // Closing the GPS dialog only shows a message; no battles are loaded on this path.
        Toaster.show(AppUtils.getString(R.string.msg_gps_have_to_enable_gps_for_battles));
    }

    @Override
    public void onAllowClicked() {
        permissionRequested = true;
        // Uses code 5 like the turn-on button, so the result reaches the same branch of
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 5);
    }

    @Override
    public void onCloseClicked() {
        permissionRequested = true;
        // Declining the explanation loads battles without location and shows the notice, the same
        // as a denied permission.
        updateLocationVisibility();
        loadBattles(0, 0);
    }

    // Define a listener that responds to location updates
    private final LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            Logger.debug(TAG, "onLocationChanged");
            hideProgressDialog();
            // Every fix, not only the first, reloads battles; hideProgressDialog does nothing
            // after the first has dismissed the dialog.
            loadBattles(location.getLatitude(), location.getLongitude());
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }
    };

    // The progress dialog shown while the first location fix is awaited
    private android.app.ProgressDialog progressDialog;

    private void showProgressDialog(Context context, String message) {
        // Indeterminate dialog with no title; the reference is kept so hideProgressDialog can
        // dismiss it.
        progressDialog = android.app.ProgressDialog.show(context, null, message, true);
    }

    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Nulled so that later location fixes skip the dismiss.
            progressDialog = null;
        }
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.galvibex.android.app.ui.activity.BattlesActivity");
        super.onStart();
    }
}
