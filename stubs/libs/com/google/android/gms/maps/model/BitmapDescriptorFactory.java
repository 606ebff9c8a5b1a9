// Stand-in for play-services-maps' BitmapDescriptorFactory (see SupportMapFragment).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
