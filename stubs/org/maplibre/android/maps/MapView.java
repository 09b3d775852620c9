// Stand-in for MapLibre's map view, whose native renderer can't run here. It draws nothing;
// starting it makes its map and hands that to each callback waiting for it.
package org.maplibre.android.maps;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraOptions;

public final class MapView {
    public final CameraOptions options;
    public final MapCallback mapCallback = new MapCallback();
    public MapLibreMap maplibreMap;

    public MapView(Context context, CameraOptions options) {
        this.options = options;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Here the map exists and callbacks run at once; the real MapView delivers its map
        // asynchronously through getMapAsync.
        maplibreMap = new MapLibreMap();
        maplibreMap.cameraPosition = options.cameraPosition;
        for (OnMapReadyCallback callback : mapCallback.onMapReadyCallbackList) {
            callback.onMapReady(maplibreMap);
        }
        mapCallback.onMapReadyCallbackList.clear();
    }

    // The callbacks that wait for the map.
    public static final class MapCallback {
        public final List<OnMapReadyCallback> onMapReadyCallbackList = new ArrayList<>();
    }
}
