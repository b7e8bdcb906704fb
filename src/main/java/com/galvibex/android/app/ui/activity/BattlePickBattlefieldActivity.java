/*
 * Lets the user choose a place for a battle, either from a list of places near the device's
 * coordinates or by creating one in BattleCreateBattlefieldActivity, and returns the choice to the
 * caller as an activity result. onCreate builds the adapter and then, when the network is up and
 * fine location is granted, fetches nearby places through the spice manager and switches the
 * screen to its content, empty or error state. Tapping a list row and an OK result from the create
 * screen both end in finishWithPlace, which writes the place under one extra key so the caller
 * reads the same key in either case.
 */
package com.galvibex.android.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.BattlefieldsAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.client.request.FindPlacesRequest;
import com.galvibex.android.app.client.response.FindPlacesResponse;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.helper.listener.ItemClickListener;
import com.galvibex.android.app.model.Place;
import com.galvibex.android.app.ui.activity.base.RecyclerActivity;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.List;

public class BattlePickBattlefieldActivity extends RecyclerActivity {
    private static final String TAG = AppUtils.getTag(BattlePickBattlefieldActivity.class);

    private BattlefieldsAdapter battlefieldsAdapter;
    /**
     * Request code for the create-place screen; onActivityResult acts only on results carrying
     * this code together with RESULT_OK.
     */
    private final int pickRequestCode = 2242;

    public static Intent newIntent(Context context) {
        return new Intent(context, BattlePickBattlefieldActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.galvibex.android.app.ui.activity.BattlePickBattlefieldActivity");
        super.onCreate(savedInstanceState);
        setActionBarLayout(R.layout.ab_custom_view_black);
        setupAdapter();

        // load nearby places if possible
        if (AppUtils.isNetworkAvailable()) {
            if (AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                double latitude = AppUtils.getLatitude();
                double longitude = AppUtils.getLongitude();
                loadNearbyPlaces(latitude, longitude);
            } else {
                // Without location permission no request is sent and the empty state is shown;
                // when the network is unavailable neither branch runs and this method changes no
                // view state.
                showEmpty();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pick_battlefield;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // if create place was successful, send place back
        if (requestCode == pickRequestCode && resultCode == RESULT_OK) {
            // Read from the same key that finishWithPlace writes, so the created place is passed
            // through under an unchanged key.
            Place place = data.getParcelableExtra("extra_battlefield");
            // false marks the place as created on the other screen rather than picked from the
            // nearby list.
            finishWithPlace(place, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_battlefield, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            // Search consumes the click without any action, so result stays true.
            case R.id.action_search:
                break;

            case R.id.action_create_place:
                startActivityForResult(BattleCreateBattlefieldActivity.newIntent(this), pickRequestCode);
                break;

            // Any other item goes to the base class, and its return value becomes the result.
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void setupAdapter() {
        battlefieldsAdapter = new BattlefieldsAdapter(this, new ItemClickListener<Place>() {
            @Override
            public void onItemClick(Place item, int position) {
                // Row taps return the tapped place with the flag true, marking it as one picked
                // from the loaded list.
                finishWithPlace(item, true);
            }
        });
        setAdapter(battlefieldsAdapter);
    }

    private void finishWithPlace(Place place, boolean isFourSquarePlace) {
        Intent returnIntent = new Intent();
        // The cast selects the Parcelable overload of putExtra, so a Place that is not Parcelable
        // fails here with ClassCastException.
        returnIntent.putExtra("extra_battlefield", (Parcelable) place);
        returnIntent.putExtra("extra_is_foursquare_place", isFourSquarePlace);
        // RESULT_OK and the intent are set before finish so the caller's onActivityResult receives
        // both extras.
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Loads nearby places
     */
    private void loadNearbyPlaces(double latitude, final double longitude) {
        // get places nearby
        FindPlacesRequest request = new FindPlacesRequest(latitude, longitude);
        // The listener is bound to this activity; every outcome ends by choosing exactly one of
        // the error, empty or content states.
        getSpiceManager().execute(request, new ActivityRequestListener<FindPlacesResponse>(this) {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.error(TAG, "Unable to obtain places");
                showError();
            }

            @Override
            public void onRequestSuccess(FindPlacesResponse findPlacesResponse) {
                super.onRequestSuccess(findPlacesResponse);
                Logger.debug(TAG, "Places obtained successfully");

                // A null response is treated the same as a failed request.
                if (findPlacesResponse == null) {
                    showError();
                } else {
                    final List<Place> places = findPlacesResponse.getPlaces();
                    // An empty list shows the empty state and leaves the adapter's items
                    // untouched.
                    if (places.size() == 0) {
                        showEmpty();
                    } else {
                        battlefieldsAdapter.setItems(places);
                        showContent();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Start-trace hooks are called in onCreate, onStart and onResume, each before the super
        // call.
        AppStartTrace.setLauncherActivityOnResumeTime("com.galvibex.android.app.ui.activity.BattlePickBattlefieldActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.galvibex.android.app.ui.activity.BattlePickBattlefieldActivity");
        super.onStart();
    }
}
