/*
 * Decodes the Dart side's creation params, loose maps and lists, into map settings and a camera
 * position. applyOptions copies each known key into a MapOptionsBuilder, keeping the builder's
 * current value when the key is absent, and turns a two-corner list into LatLngBounds;
 * parseCameraPosition builds a CameraPosition. Both read [lat, lng] pairs through toLatLng. Values
 * are cast without checks, so a param of the wrong type throws ClassCastException.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;

public final class MapOptionsCodec {
    // Sets a builder field for each key present in options; a null map or an absent key leaves the default.
    public static void applyOptions(Object options, MapOptionsBuilder builder, Context context) {
        Map<String, Object> map = (Map) options;
        if (map == null) {
            return;
        }
        // getOrDefault with the builder's own value makes an absent key a no-op, but a key present
        // with a null value yields null, and unboxing that into a boolean throws
        // NullPointerException.
        builder.compassEnabled = (Boolean) map.getOrDefault("compassEnabled", builder.compassEnabled);
        builder.zoomGesturesEnabled = (Boolean) map.getOrDefault("zoomGesturesEnabled", builder.zoomGesturesEnabled);
        builder.rotateGesturesEnabled = (Boolean) map.getOrDefault("rotateGesturesEnabled", builder.rotateGesturesEnabled);
        builder.tiltGesturesEnabled = (Boolean) map.getOrDefault("tiltGesturesEnabled", builder.tiltGesturesEnabled);
        builder.logoEnabled = (Boolean) map.getOrDefault("logoEnabled", builder.logoEnabled);
        builder.textureMode = (Boolean) map.getOrDefault("textureMode", builder.textureMode);
        builder.dragEnabled = (Boolean) map.getOrDefault("dragEnabled", builder.dragEnabled);
        builder.styleString = (String) map.getOrDefault("styleString", builder.styleString);
        // The param name differs from the field: myLocationTrackingMode is stored in trackingMode.
        builder.trackingMode = (Integer) map.getOrDefault("myLocationTrackingMode", builder.trackingMode);
        // Bounds come as [[southLat, westLng], [northLat, eastLng]].
        List<Object> bounds = (List) map.get("cameraTargetBounds");
        if (bounds != null) {
            // The builder takes the two corners in either order and spans them; [[1, 2], [3, 4]]
            // gives north 3, east 4, south 1, west 2.
            builder.latLngBounds = new LatLngBounds.Builder().include(toLatLng(bounds.get(0))).include(toLatLng(bounds.get(1))).build();
        }
    }

    // Decodes {"target": [lat, lng], "zoom", "bearing", "tilt"}.
    public static CameraPosition parseCameraPosition(Object position) {
        Map<String, Object> map = (Map) position;
        // Every key must be present: a missing zoom, bearing or tilt casts null to Number and
        // fails with NullPointerException on doubleValue.
        return new CameraPosition.Builder()
            .target(toLatLng(map.get("target")))
            .zoom(((Number) map.get("zoom")).doubleValue())
            .bearing(((Number) map.get("bearing")).doubleValue())
            .tilt(((Number) map.get("tilt")).doubleValue())
            .build();
    }

    // [lat, lng] into a LatLng.
    private static LatLng toLatLng(Object pair) {
        List<Number> list = (List) pair;
        // Entries are read as Number, so integer and double coordinates both work; elements past
        // the second are ignored.
        return new LatLng(list.get(0).doubleValue(), list.get(1).doubleValue());
    }
}
