/*
 * Lets the user choose a spot on a map, name it, and hand it back to the caller as a Place result.
 * The map loads asynchronously. Once it is ready and location permission is held, it gets fixes
 * from the network provider through an inner LocationSource, which centres the camera on the first
 * fix. Each time the camera settles without a touch on the wrapper, the camera centre becomes the
 * selected position and a reverse-geocoding service is started for it. A receiver registered in
 * onCreate handles the service's success or error broadcast and fills the address label. Done is
 * enabled only while the name field holds text, and it returns the name, address and coordinates.
 */
package com.galvibex.android.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.model.Place;
import com.galvibex.android.app.service.ReverseLocationIntentService;
import com.galvibex.android.app.ui.activity.base.BaseActivity2;
import com.galvibex.android.app.view.TouchableFrameLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.perf.metrics.AppStartTrace;

/**
 * Implementing OnMapReadyCallback lets setupMap pass this activity straight to getMapAsync.
 */
public class BattleCreateBattlefieldActivity extends BaseActivity2 implements OnMapReadyCallback {

    @BindView(R.id.layout_map_wrapper) TouchableFrameLayout mMapWrapper;
    @BindView(R.id.input_place) EditText mInputPlaceName;
    @BindView(R.id.text_location) TextView mTextLocation;

    private static final String logTag = AppUtils.getTag(BattleCreateBattlefieldActivity.class);
    private GoogleMap map;
    private BroadcastReceiver locationReceiver;
    /**
     * Null until the first location fix or the first untouched camera idle. Done refuses to finish
     * while it is null.
     */
    private LatLng selectedPosition;
    /**
     * Holds the last address from a success broadcast and is reset to null by an error broadcast.
     * It is still null if no broadcast has arrived before Done, so the Place may carry no address.
     */
    private String placeAddress;
    /**
     * Null until onCreateOptionsMenu runs.
     */
    private MenuItem doneItem;

    /**
     * Builds an explicit intent with no extras. The chosen place comes back only as a result extra
     * under "extra_battlefield".
     */
    public static Intent newIntent(Context caller) {
        Intent intent = new Intent(caller, BattleCreateBattlefieldActivity.class);
        return intent;
    }

    //region Lifecycle ----------------------------------------------------------------------->>>>>

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.galvibex.android.app.ui.activity.BattleCreateBattlefieldActivity");
        super.onCreate(savedInstanceState);

        setActionBarLayout(R.layout.ab_custom_view_black);
        // Registered here and unregistered in onDestroy, so address broadcasts are handled for the
        // whole life of the activity, including while it is paused.
        registerLocationReceiver();
        setupMap();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_battlefield;
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.galvibex.android.app.ui.activity.BattleCreateBattlefieldActivity");
        super.onStart();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.galvibex.android.app.ui.activity.BattleCreateBattlefieldActivity");
        super.onResume();
        // map is null until onMapReady, so a resume before the map arrives leaves the layer to
        // onMapReady. The permission is checked first, so the caught SecurityException only covers
        // a permission lost in between, and in that case the layer stays off.
        if (map != null && !map.isMyLocationEnabled() && AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            try {
                map.setMyLocationEnabled(true);
            } catch (SecurityException e) { }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turning off the my-location layer while paused lets the map deactivate the location
        // source, which removes the network updates.
        if (map != null && map.isMyLocationEnabled() && AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            try {
                map.setMyLocationEnabled(false);
            } catch (SecurityException e) { }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        if (locationReceiver != null) unregisterReceiver(locationReceiver);
    }

    //endregion <<<<-------------------------------------------------------------------------------

    //region Actionbar ----------------------------------------------------------------------->>>>>

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_battlefield, menu);
        doneItem = menu.findItem(R.id.action_done);
        // Done is enabled only while the place-name field holds at least one character.
        AppUtils.setMenuItemEnabled(doneItem, mInputPlaceName.getText().length() > 0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        switch (item.getItemId()) {
            case R.id.action_done:
                // Done is enabled by the name text alone, so the position still has to be checked
                // here.
                if(selectedPosition == null) {
                    Toaster.showToast(AppUtils.getString(R.string.msg_have_to_pick_place_on_map));
                }
                else {
                    // On the toast path consumed stays false, so the click is reported as
                    // unhandled.
                    returnPlaceResult();
                    consumed = true;
                }
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }

        return consumed;
    }

    //endregion <<<<-------------------------------------------------------------------------------

    //region Setup --------------------------------------------------------------------------->>>>

    private void setupMap() {
        // The cast assumes the layout holds a SupportMapFragment with id googleMap. onMapReady
        // arrives later, not during this call.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        mapFragment.getMapAsync(this);

        mInputPlaceName.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: deleting the last character gives length 0 and disables Done, and
                // typing "a" enables it again.
                boolean empty = s.toString().length() == 0;
                AppUtils.setMenuItemEnabled(doneItem, !empty);
            }
        });
    }

    private void registerLocationReceiver() {
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter admits only two actions, so this else branch handles the error
                // broadcast. That clears the stored address and shows "N/A" in the label.
                if(intent.getAction().equals("com.galvibex.android.app.geolocation.obtained")) {
                    placeAddress = intent.getStringExtra("extra_location_name");
                    mTextLocation.setText(placeAddress);
                }
                else {
                    placeAddress = null;
                    mTextLocation.setText("N/A");
                }

                // The label is made visible in both cases, so after the first broadcast it always
                // shows either an address or "N/A".
                AppUtils.showViews(mTextLocation);
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galvibex.android.app.geolocation.obtained");
        filter.addAction("com.galvibex.android.app.geolocation.error");
        registerReceiver(locationReceiver, filter);
    }

    //endregion <<<<-------------------------------------------------------------------------------

    //region Helpers --------------------------------------------------------------------------->>>>

    private void returnPlaceResult() {
        // The caller has already made sure selectedPosition is non-null; placeAddress may still be
        // null.
        Place place = new Place();
        place.setName(mInputPlaceName.getText().toString());
        place.setAddress(placeAddress);
        place.setLatitude(selectedPosition.latitude);
        place.setLongitude(selectedPosition.longitude);

        Intent intent = new Intent();
        // The cast picks the Parcelable overload of putExtra, which requires Place to implement
        // Parcelable.
        intent.putExtra("extra_battlefield", (Parcelable) place);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    //endregion <<<<-------------------------------------------------------------------------------

    //region Map ----------------------------------------------------------------------------->>>>

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Without the permission, no location source or my-location layer is set. selectedPosition
        // is then filled only by the camera-idle listener.
        if(AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            map.setLocationSource(new NetworkLocationSource(this));
            try {
                map.setMyLocationEnabled(true);
            } catch (SecurityException e) { }
        }

        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // If the camera stops while the wrapper still reports a touch, no position is
                // taken and no lookup starts. The next idle without a touch sets both.
                if (!mMapWrapper.isTouched()) {
                    selectedPosition = map.getCameraPosition().target;
                    ReverseLocationIntentService.start(BattleCreateBattlefieldActivity.this, selectedPosition);
                }
            }
        });
    }

    /**
     * Feeds network-provider fixes to the map's my-location layer. It is an inner class so it can
     * read map and write selectedPosition.
     */
    private class NetworkLocationSource implements LocationListener, LocationSource {

        /**
         * The first fix is shown at zoom level 17 with a 2500 ms animation. Updates come at most
         * every 5000 ms and only after a move of at least 10 m.
         */
        private final float zoomLevel = 17;
        private final int animDurationMs = 2500;
        private final int updateIntervalMs = 5000;
        private final int minDistanceM = 10;

        private OnLocationChangedListener listener;
        private LocationManager locationManager;
        private boolean hasCentered = false;

        public NetworkLocationSource(Context context) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        @Override
        public void activate(OnLocationChangedListener onLocationChangedListener) {
            listener = onLocationChangedListener;
            try {
                // With minDistance set to 10, a move of 8 m produces no update.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, updateIntervalMs, minDistanceM, this);
            } catch (SecurityException e) { }
        }

        @Override
        public void deactivate() {
            // Clearing the listener first makes onLocationChanged drop any fix that arrives after
            // deactivation.
            listener = null;
            try {
                locationManager.removeUpdates(this);
            } catch (SecurityException e) { }
        }

        @Override
        public void onLocationChanged(Location location) {
            if(listener != null) {
                listener.onLocationChanged(location);
                // Center the camera only on the first location fix
                if(!hasCentered && map != null) {
                    // The first fix also sets selectedPosition, so Done works before any camera
                    // idle. The camera animation then ends in an idle, which starts the address
                    // lookup if the wrapper is not touched.
                    selectedPosition = new LatLng(location.getLatitude(), location.getLongitude());
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedPosition, zoomLevel), animDurationMs, null);
                    // The flag belongs to this source instance, and onMapReady creates only one,
                    // so the camera is centred at most once per map.
                    hasCentered = true;
                }
            }
        }

        @Override public void onStatusChanged(String provider, int status, Bundle extras) { }
        @Override public void onProviderEnabled(String provider) { }
        @Override public void onProviderDisabled(String provider) { }
    }

    //endregion <<<<-------------------------------------------------------------------------------
}
