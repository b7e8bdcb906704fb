// Stand-in for Google Play services maps (play-services-maps is not served to this build):
// a move of the map's camera (made by CameraUpdateFactory): where it ends and at which zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
