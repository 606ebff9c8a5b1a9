// Stand-in for play-services-maps' GoogleMap (see SupportMapFragment): keeps the camera's target, shows each marker
// as an icon in the map's view and hands a tap on it to the marker click listener.
package com.google.android.gms.maps;

import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

public class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    private final LinearLayout view;
    private LatLng target = new LatLng(0, 0);
    private OnMarkerClickListener markerClickListener;

    GoogleMap(LinearLayout view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        ImageView icon = new ImageView(view.getContext());
        if (options.getIcon() != null) icon.setImageResource(options.getIcon().resId);
        icon.setOnClickListener(v -> {
            if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
        });
        view.addView(icon);
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * The listener is ignored here, so no camera move is ever reported.
     */
    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
    }

    public Projection getProjection() {
        // The visible region shrinks to the single camera target, where the library gives the area
        // shown on screen.
        return new Projection(new VisibleRegion(new LatLngBounds(target, target)));
    }

    public void setLocationSource(LocationSource source) {
    }

    private boolean myLocationEnabled;

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }
}
