// Stand-in for play-services-maps' BitmapDescriptor (see SupportMapFragment): the drawable of a marker.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
