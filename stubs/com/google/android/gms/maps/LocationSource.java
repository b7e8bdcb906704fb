// Stand-in for Google Play services maps (play-services-maps is not served to this build):
// a source of the user's location that the map's my-location layer turns on and off.
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
