// Stand-in for Google Play services maps (play-services-maps is not served to this build):
// what a map fragment calls back once its map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
