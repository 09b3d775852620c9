// Stand-in for MapLibre's map, whose native renderer can't run here: it holds what it was handed.
package org.maplibre.android.maps;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLngBounds;

public final class MapLibreMap {
    /**
     * Plain fields here; the real MapLibreMap sets these through methods and its UiSettings.
     */
    public CameraPosition cameraPosition;
    public String style;
    public boolean compassEnabled;
    public boolean zoomGesturesEnabled;
    public boolean rotateGesturesEnabled;
    public boolean tiltGesturesEnabled;
    public boolean scrollGesturesEnabled;
    public boolean logoEnabled;
    public LatLngBounds latLngBounds;
    public Object mapClickListener;
    public int myLocationTrackingMode;
}
