// Stand-in for Google Play services maps, which needs Google Play services on a device: only what
// AddEdit and Card call. Its view is plain text that lists the markers added and the camera's
// target; a tap at a point of it is handed to the click listener as a LatLng, longitude across the
// width from -180 to 180, latitude down the height from 90 to -90.
package com.google.android.gms.maps;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final StringBuilder markers = new StringBuilder();
    private LatLng cameraTarget = new LatLng(0, 0);
    private OnMapClickListener onMapClickListener;
    private TextView view;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void addMarker(MarkerOptions options) {
        markers.append(options.title).append(": ").append(options.snippet).append(" at ").append(options.position).append('\n');
        show();
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        show();
    }

    View createView(Context context) {
        view = new TextView(context);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && onMapClickListener != null) {
                    onMapClickListener.onMapClick(new LatLng(90 - 180.0 * event.getY() / v.getHeight(),
                            360.0 * event.getX() / v.getWidth() - 180));
                }
                return true;
            }
        });
        show();
        return view;
    }

    private void show() {
        if (view != null) {
            view.setText(markers + "Camera at " + cameraTarget);
        }
    }
}
