// Stand-in for MapLibre's map view callback, run once the map exists.
package org.maplibre.android.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapLibreMap maplibreMap);
}
