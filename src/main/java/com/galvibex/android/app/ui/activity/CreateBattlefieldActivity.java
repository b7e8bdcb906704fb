/*
 * Lets the user pick a spot on a map, type a name for it, and return it to the caller as a Place
 * result. The map fragment loads asynchronously; once it is ready, camera changes reported while
 * the map wrapper is not touched set the selected position and start a reverse-geocoding service.
 * That service's broadcast fills in the address text and the address name. With fine-location
 * permission, a network-provider location source feeds the my-location layer and animates the
 * camera to the first fix. The done action needs a non-empty name to be enabled, and a selected
 * position to succeed.
 */
package com.galvibex.android.app.ui.activity;

import android.Manifest;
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

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.util.ToastUtils;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.Place;
import com.galvibex.android.app.service.ReverseLocationService;
import com.galvibex.android.app.ui.activity.base.BaseActivity;
import com.galvibex.android.app.view.TouchableFrameLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class CreateBattlefieldActivity extends BaseActivity implements OnMapReadyCallback {
    private static final String TAG = AppUtils.getTag(CreateBattlefieldActivity.class);

    private TouchableFrameLayout mapWrapper;
    private EditText placeInput;
    private TextView locationText;

    private GoogleMap map;
    private MenuItem doneItem;

    /**
     * Null until the first location fix or the first untouched camera change, and the done action
     * refuses to finish while it is null.
     */
    private LatLng selectedPosition;
    /**
     * Address from the last geocoding broadcast; null after an error broadcast or before any
     * result, in which case the returned Place has no address.
     */
    private String locationName;

    private BroadcastReceiver locationReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarCustomView(R.layout.ab_custom_view_black);

        findViews();

        // Registered before the map is set up, so a receiver already exists for geocoding results
        // started by the first camera change.
        registerLocationReceiver();

        setupMapAndSearch();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_battlefield;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The map is null until onMapReady runs. The layer is turned back on here because onPause
        // turns it off while the activity is in the background. A SecurityException leaves the
        // layer as it was.
        if (map != null && !map.isMyLocationEnabled() && AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            try {
                map.setMyLocationEnabled(true);
            } catch (SecurityException e) {
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (map != null && map.isMyLocationEnabled() && AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            try {
                map.setMyLocationEnabled(false);
            } catch (SecurityException e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver call in onCreate.
        if (locationReceiver != null) {
            unregisterReceiver(locationReceiver);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_battlefield, menu);

        // Kept in a field so the text watcher can toggle it on each edit.
        doneItem = menu.findItem(R.id.action_done);
        // Enabled only while the input is non-empty.
        AppUtils.setMenuItemEnabled(doneItem, placeInput.getText().length() > 0);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        switch (item.getItemId()) {
            case R.id.action_done:
                // Without a selected position a toast is shown and the activity stays open.
                if (selectedPosition != null) {
                    returnSelectedPlace();
                    result = true;
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.msg_have_to_pick_place_on_map));
                }
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    private void findViews() {
        mapWrapper = (TouchableFrameLayout) findViewById(R.id.layout_map_wrapper);
        placeInput = (EditText) findViewById(R.id.input_place);
        locationText = (TextView) findViewById(R.id.text_location);
    }

    private void setupMapAndSearch() {
        // onMapReady is called later with the map, which is why other methods check map for null.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        mapFragment.getMapAsync(this);

        placeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the name, for example deleting its last character, disables done again.
                boolean disabled = s.toString().length() == 0;
                AppUtils.setMenuItemEnabled(doneItem, !disabled);
            }
        });
    }

    private void registerLocationReceiver() {
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The error action, or any other, shows "N/A" and clears the name, so no earlier
                // address is returned with the new position.
                if (intent.getAction().equals("com.galvibex.android.app.geolocation.obtained")) {
                    locationName = intent.getStringExtra("extra_location_name");
                    locationText.setText(locationName);
                } else {
                    locationName = null;
                    locationText.setText("N/A");
                }
                // Shown on every result, so the text view appears once the first broadcast
                // arrives.
                AppUtils.showViews(locationText);
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galvibex.android.app.geolocation.obtained");
        intentFilter.addAction("com.galvibex.android.app.geolocation.error");

        registerReceiver(locationReceiver, intentFilter);
    }

    private void reverseGeocode(LatLng location) {
        // The service gets the LatLng as an extra, and its answer comes back through
        // locationReceiver.
        Intent i = new Intent(this, ReverseLocationService.class);
        i.putExtra("extra_location", location);
        startService(i);
    }

    private void returnSelectedPlace() {
        Place selectedPlace = new Place();
        // The name comes from the input, while the address may be null if geocoding failed or has
        // not answered yet.
        selectedPlace.setName(placeInput.getText().toString());
        selectedPlace.setAddress(locationName);
        selectedPlace.setLatitude(selectedPosition.latitude);
        selectedPlace.setLongitude(selectedPosition.longitude);

        Intent data = new Intent();
        // The cast selects the Parcelable overload of putExtra.
        data.putExtra("extra_battlefield", (Parcelable) selectedPlace);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        if (AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The source is set before the layer is enabled, so the layer takes its fixes from the
            // network provider through NetworkLocationSource.
            map.setLocationSource(new NetworkLocationSource(this));

            try {
                map.setMyLocationEnabled(true);
            } catch (SecurityException e) {}
        }

        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // While a finger is on the map, isTouched is true and intermediate positions are
                // skipped. Only camera changes reported with no touch update the selection and
                // start a geocode, which avoids one service call per drag frame.
                if (!mapWrapper.isTouched()) {
                    selectedPosition = cameraPosition.target;
                    reverseGeocode(selectedPosition);
                }
            }
        });
    }

    /**
     * Adapts LocationManager network updates to the map's LocationSource. activate starts the
     * updates and deactivate stops them, and each fix is forwarded to the map and may also move
     * the camera.
     */
    private class NetworkLocationSource implements LocationListener, LocationSource {
        private OnLocationChangedListener listener;
        private LocationManager locationManager;

        /**
         * The first fix zooms to level 17 over a 2500 ms animation. Updates are requested at most
         * every 5000 ms or every 10 m moved.
         */
        private final float zoomLevel = 17;
        private final int animationDurationMs = 2500;
        private final int minTimeMs = 5000;
        private final int minDistance = 10;

        /**
         * Lets only the first fix move the camera, so later fixes do not drag the map away from
         * the spot the user picked.
         */
        private boolean initialFixDone = false;

        public NetworkLocationSource(Context context) {
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
        }

        // <editor-fold desc="LocationSource implementation">

        @Override
        public void activate(OnLocationChangedListener onLocationChangedListener) {
            // Cleared in deactivate, so a fix arriving after that is ignored by onLocationChanged.
            listener = onLocationChangedListener;

            try {
                // If permission is missing here the exception is swallowed and no fixes arrive, so
                // the camera never auto-centres.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTimeMs, minDistance, this);
            } catch (SecurityException e) {
            }
        }

        @Override
        public void deactivate() {
            listener = null;

            try {
                // Stops the updates started in activate.
                locationManager.removeUpdates(this);
            } catch (SecurityException e) {
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            if (listener != null) {
                listener.onLocationChanged(location);

                // If the map is still null, the camera is not moved and initialFixDone stays
                // false, so a later fix can still centre it.
                if (!initialFixDone && map != null) {
                    // Set immediately so done works even before the animated camera change
                    // triggers geocoding.
                    selectedPosition = new LatLng(location.getLatitude(), location.getLongitude());
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedPosition, zoomLevel), animationDurationMs, null);
                    initialFixDone = true;
                }
            }
        }

        // </editor-fold>

        // <editor-fold desc="LocationListener implementation">

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        /**
         * Provider enable and disable events are ignored, and the previously requested updates are
         * left as they were.
         */
        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }

        // </editor-fold>
    }
}
