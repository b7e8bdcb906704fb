/*
 * Shows a battle's place on a map with a marker and fills in a readable address for it. onCreate
 * reads the coordinates and names from the intent, registers a broadcast receiver, then asks the
 * map fragment for its map. Once onMapReady supplies the map, the camera moves to the point,
 * ReverseLocationIntentService is started for it, and the marker is placed. The service's outcome
 * arrives as one of two broadcast actions handled by the receiver, which onDestroy unregisters.
 */
package com.galvibex.android.app.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.service.ReverseLocationIntentService;
import com.galvibex.android.app.ui.activity.base.BaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class BattleLocationActivity extends BaseActivity implements OnMapReadyCallback {

	@BindView(R.id.text_location_name)
	TextView mTextLocationName;
	@BindView(R.id.text_location)
	TextView mTextLocation;

	private String locationName;
	private BroadcastReceiver receiver;
	/**
	 * Each coordinate defaults to 0 when its extra is missing.
	 */
	private double lat;
	private double lng;
	private GoogleMap map;

	public static void start(Context context, double lat, double lng, String battleName, String locationName) {
		Intent i = new Intent(context, BattleLocationActivity.class);
		i.putExtra("extra_lat", lat);
		i.putExtra("extra_lng", lng);
		i.putExtra("extra_battle_name", battleName);
		i.putExtra("extra_location_name", locationName);
		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setActionBarLayout(R.layout.ab_custom_view_black);

		locationName = getIntent().getStringExtra("extra_location_name");
		String battleName = getIntent().getStringExtra("extra_battle_name");
		lat = getIntent().getDoubleExtra("extra_lat", 0);
		lng = getIntent().getDoubleExtra("extra_lng", 0);

		setTitle(AppUtils.getString(R.string.label_battle_location_detail, battleName));

		// The receiver is registered before the map is set up, so it is already listening when
		// onMapReady starts the service.
		registerLocationReceiver();
		initMap();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_battle_location;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the registration in onCreate, so the receiver does not outlive the activity.
		unregisterReceiver(receiver);
	}

	private void registerLocationReceiver() {
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The intent's location name is shown on either action. The local locationName
				// below shadows this field and holds the address carried by the broadcast.
				mTextLocationName.setText(locationName);
				if (intent.getAction().equals("com.galvibex.android.app.geolocation.obtained")) {
					String locationName = intent.getStringExtra("extra_location_name");
					mTextLocation.setText(locationName);
				} else {
					// The error action, the only other registered action, shows "N/A" instead of
					// an address.
					mTextLocation.setText("N/A");
				}
				AppUtils.showViews(mTextLocation);
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.galvibex.android.app.geolocation.obtained");
		intentFilter.addAction("com.galvibex.android.app.geolocation.error");
		registerReceiver(receiver, intentFilter);
	}

	private void initMap() {
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.googleMap);
		mapFragment.getMapAsync(this);
	}

	private void showMarker() {
		LatLng point = new LatLng(lat, lng);
		map.addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_battle_place)));
		// Zoom 17 over 2500 ms, the same as in onMapReady, so the second animation targets the
		// same view.
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 17.0F), 2500, null);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		// The map field is first set here. showMarker reads it, so it may only run after this
		// assignment.
		map = googleMap;
		LatLng point = new LatLng(lat, lng);
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 17.0F), 2500, null);
		ReverseLocationIntentService.start(this, point);

		showMarker();
	}
}
