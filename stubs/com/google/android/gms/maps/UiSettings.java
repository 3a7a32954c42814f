// Stand-in for Google Play services maps, which needs Google Play services on a device: only what
// AddEdit and Card call.
package com.google.android.gms.maps;

public class UiSettings {

    // The plain map has no zoom, so there are no zoom controls to show.
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
