// Stand-in for Google Play services maps, which needs Google Play services on a device: only what
// AddEdit and Card call.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {

    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
