// Stand-in for play-services-maps' SupportMapFragment (the served library needs Google Play services, which
// Robolectric has not): a plain view listing the map's markers, each a tappable icon; the map is ready with the view.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout markers = new LinearLayout(inflater.getContext());
        map = new GoogleMap(markers);
        for (OnMapReadyCallback callback : waiting) callback.onMapReady(map);
        waiting.clear();
        return markers;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) callback.onMapReady(map);
        else waiting.add(callback);
    }
}
