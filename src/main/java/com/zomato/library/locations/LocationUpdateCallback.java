/*
 * Callbacks for a location source: start, stop, errors and each new Location.
 */
package com.zomato.library.locations;

import android.location.Location;

public interface LocationUpdateCallback {
    void onError(String errorString);

    void onLocationChanged2(Location location);

    void onStart();

    void onStop();
}
