/*
 * Collects decoded map settings on their way from MapOptionsCodec to a map view; each field starts
 * at the value a map gets when its params omit it.
 */
package unnamed;

import org.maplibre.android.geometry.LatLngBounds;

// The map settings decoded from a map's creation params, holding a fresh map's defaults.
public final class MapOptionsBuilder {
    public final CameraOptions options = new CameraOptions();
    public boolean dragEnabled = true;
    public String styleString;
    public boolean textureMode;
    public boolean compassEnabled = true;
    public boolean zoomGesturesEnabled = true;
    public boolean rotateGesturesEnabled = true;
    public boolean tiltGesturesEnabled = true;
    public boolean logoEnabled = true;
    public LatLngBounds latLngBounds;
    public MapClickListener mapClickListener;
    /**
     * An Integer so an absent param stays null, unlike the primitive booleans above.
     */
    public Integer trackingMode;
}
