/*
 * Keeps one map view's settings and pushes them to its MapLibreMap. Settings may change before the
 * map exists: each setter stores its value and calls applySettings, which does nothing while map
 * is null. onMapReady then sets map, writes style and drag once, and applies every setting stored
 * so far. From then on, each setter pushes the whole set again.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.OnMapReadyCallback;

// One map view: keeps every setting and hands them all to its map once it is ready, and on each
// change.
public final class MapViewController implements ComponentCallbacks, OnMapReadyCallback {
    public final Context context;
    public final LifecycleProvider holder;
    public final MapView mapLibreView;
    public final String styleString;
    public final boolean dragEnabled;
    public ViewAttachListener attachListener;
    /**
     * Null until onMapReady; applySettings treats null as "not ready yet".
     */
    public MapLibreMap map;
    public boolean compassEnabled;
    public boolean zoomGesturesEnabled;
    public boolean rotateGesturesEnabled;
    public boolean tiltGesturesEnabled;
    public boolean logoEnabled;
    public LatLngBounds cameraTargetBounds;
    public MapClickListener mapClickListener;
    /**
     * Zero until set, which is what a map without a tracking mode param shows.
     */
    public int myLocationTrackingMode;

    public MapViewController(int id, Context context, BinaryMessenger messenger, LifecycleProvider lifecycle, CameraOptions options, String styleString, boolean dragEnabled, boolean textureMode) {
        this.context = context;
        this.holder = lifecycle;
        // The view is made but not started; its map exists only once mapLibreView.onCreate runs,
        // which the activity's attach does at once.
        this.mapLibreView = new MapView(context, options);
        this.styleString = styleString;
        this.dragEnabled = dragEnabled;
    }

    @Override
    public void onMapReady(MapLibreMap map) {
        this.map = map;
        // Style and drag are final, so they are written only here and not in applySettings.
        map.style = styleString;
        map.scrollGesturesEnabled = dragEnabled;
        // Flushes the values that setters stored before the map existed.
        applySettings();
    }

    // Hands every setting to the map, once there is one.
    public void applySettings() {
        // Before the map exists the values wait in the fields; none are lost, they reach the map
        // when onMapReady calls this.
        if (map == null) {
            return;
        }
        map.compassEnabled = compassEnabled;
        map.zoomGesturesEnabled = zoomGesturesEnabled;
        map.rotateGesturesEnabled = rotateGesturesEnabled;
        map.tiltGesturesEnabled = tiltGesturesEnabled;
        map.logoEnabled = logoEnabled;
        // A null cameraTargetBounds is written through too, replacing any bounds the map had.
        map.latLngBounds = cameraTargetBounds;
        map.mapClickListener = mapClickListener;
        map.myLocationTrackingMode = myLocationTrackingMode;
    }

    /**
     * Each setter reapplies every setting, not just its own, so a public field changed directly is
     * pushed along with it.
     */
    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
        applySettings();
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
        applySettings();
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
        applySettings();
    }

    public void setLogoEnabled(boolean enabled) {
        logoEnabled = enabled;
        applySettings();
    }

    public void setCameraTargetBounds(LatLngBounds bounds) {
        cameraTargetBounds = bounds;
        applySettings();
    }

    public void setMapClickListener(MapClickListener listener) {
        mapClickListener = listener;
        applySettings();
    }

    public void setMyLocationTrackingMode(int mode) {
        myLocationTrackingMode = mode;
        applySettings();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
