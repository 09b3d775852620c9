/*
 * Callback for a click on the map, given the clicked coordinates.
 */
package unnamed;

import org.maplibre.android.geometry.LatLng;

public interface MapClickListener {
    void onMapClick(LatLng point);
}
