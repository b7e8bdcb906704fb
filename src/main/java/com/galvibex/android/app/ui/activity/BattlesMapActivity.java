/*
 * Puts a marker on a map for each battle in the intent that has a location, then moves the camera
 * to the first of them. start() serializes the list into the intent. onCreate reads the list back
 * and asks the map fragment for its map. onMapReady places the markers once the map exists.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.NewBattle;
import com.galvibex.android.app.model.Place;
import com.galvibex.android.app.ui.activity.base.BaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * The nearby battles on a map (the feed's battles carousel opens it), one marker a battle that has a
 * place, as BattleLocationActivity marks one battle; the camera goes to the first.
 */
public class BattlesMapActivity extends BaseActivity implements OnMapReadyCallback {

	/**
	 * Filled in onCreate before the map is requested, so it is already set when onMapReady loops
	 * over it.
	 */
	private ArrayList<NewBattle> battles;

	public static void start(Context context, ArrayList<NewBattle> battles) {
		Intent i = new Intent(context, BattlesMapActivity.class);
		i.putExtra("extra_battles", battles);
		context.startActivity(i);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.text_nearby_battles);
		battles = (ArrayList<NewBattle>) getIntent().getSerializableExtra("extra_battles");
		((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap)).getMapAsync(this);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_battles_map;
	}

	@Override
	public void onMapReady(GoogleMap map) {
		// Stays null when no battle has a place; the camera then stays where it is.
		LatLng first = null;
		for (NewBattle battle : battles) {
			Place place = battle.getLocation();
			if (place == null) {
				continue;
			}
			LatLng point = new LatLng(place.getLatitude(), place.getLongitude());
			map.addMarker(new MarkerOptions().position(point)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_battle_place)));
			// Only the first battle with a place sets the camera target; later ones only add
			// markers.
			if (first == null) {
				first = point;
			}
		}
		if (first != null) {
			// Zoom level 13 on that point, animated over 2500 ms, with no callback when it
			// finishes.
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(first, 13.0F), 2500, null);
		}
	}
}
