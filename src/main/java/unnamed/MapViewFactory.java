/*
 * Builds map platform views from a creation-argument map. Parsed options go into a
 * MapOptionsBuilder, a few top-level keys override them, and the result configures a new
 * MapViewController. Each controller is wired to the context's component callbacks, its attach
 * listener and the MapLibre ready callback before per-map settings are applied. It is then tracked
 * in a weakly held set.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;

public final class MapViewFactory {
    public final BinaryMessenger messenger;
    public final LifecycleProvider lifecycle;
    public final PlatformViewDefaults platformDefaults = PlatformViewDefaults.defaults;
    /**
     * Backed by a WeakHashMap, so holding a controller here does not keep it alive once nothing
     * else references it.
     */
    public final Set mapViews;

    public MapViewFactory(BinaryMessenger messenger, LifecycleProvider lifecycle) {
        this.messenger = messenger;
        this.lifecycle = lifecycle;
        this.mapViews = Collections.newSetFromMap(new WeakHashMap());
    }

    public final MapViewController buildMapView(Context context, int id, Object args) {
        // args must be a Map: anything else throws ClassCastException, and null fails at the first
        // get.
        Map<String, Object> params = (Map) args;
        MapOptionsBuilder options = new MapOptionsBuilder();
        MapOptionsCodec.applyOptions(params.get("options"), options, context);

        // Explicit top-level keys are read after applyOptions, so they take precedence over what
        // it set on the builder.
        boolean hasCamera = params.containsKey("initialCameraPosition");
        CameraOptions cameraOptions = options.options;
        if (hasCamera) {
            cameraOptions.cameraPosition = MapOptionsCodec.parseCameraPosition(params.get("initialCameraPosition"));
        }

        if (params.containsKey("dragEnabled")) {
            options.dragEnabled = (Boolean) params.get("dragEnabled");
        }

        if (params.containsKey("styleString")) {
            options.styleString = (String) params.get("styleString");
        }

        MapViewController mapView = new MapViewController(
            id,
            context,
            messenger,
            lifecycle,
            cameraOptions,
            options.styleString,
            options.dragEnabled,
            options.textureMode
        );

        // Registering the controller lets the context deliver configuration and memory callbacks
        // to it.
        mapView.context.registerComponentCallbacks(mapView);

        ViewAttachListener listenerOnAttach = mapView.holder.holder.attachListener;
        // The identity check keeps the same listener from being attached twice.
        if (listenerOnAttach != null && listenerOnAttach != mapView.attachListener) {
            listenerOnAttach.attach(mapView);
            mapView.attachListener = listenerOnAttach;
        }

        // Run the ready callback now if the map already exists, otherwise queue it
        MapView mapLibreView = mapView.mapLibreView;
        MapLibreMap maybeMap = mapLibreView.maplibreMap;
        if (maybeMap == null) {
            mapLibreView.mapCallback.onMapReadyCallbackList.add(mapView);
        } else {
            mapView.onMapReady(maybeMap);
        }

        mapView.setCompassEnabled(options.compassEnabled);
        mapView.setZoomGesturesEnabled(options.zoomGesturesEnabled);
        mapView.setRotateGesturesEnabled(options.rotateGesturesEnabled);
        mapView.tiltGesturesEnabled = options.tiltGesturesEnabled;
        mapView.setLogoEnabled(options.logoEnabled);

        // Bounds, click listener and tracking mode are optional and left untouched when the
        // builder holds null for them.
        LatLngBounds maybeBounds = options.latLngBounds;
        if (maybeBounds != null) {
            mapView.setCameraTargetBounds(maybeBounds);
        }

        MapClickListener maybeOnMapClick = options.mapClickListener;
        if (maybeOnMapClick != null) {
            mapView.setMapClickListener(maybeOnMapClick);
        }

        Integer trackingMode = options.trackingMode;
        if (trackingMode != null) {
            mapView.setMyLocationTrackingMode(trackingMode);
        }

        mapViews.add(mapView);
        return mapView;
    }
}
