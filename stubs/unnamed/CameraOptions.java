// Stand-in for MapLibre's map options, which its native map view is made from.
package unnamed;

import org.maplibre.android.camera.CameraPosition;

public final class CameraOptions {
    public CameraPosition cameraPosition;
}
