// Stand-in for Google Play services maps (play-services-maps is not served to this build):
// a marker's picture (a drawable resource).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
