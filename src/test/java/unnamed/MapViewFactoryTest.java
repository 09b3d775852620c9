/*
 * Builds map views through the activity's factory and reads the resulting map to check that
 * creation params arrive: options, camera, style and drag when given, defaults when absent, and
 * settings held back until a view built without a listener is started later.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ugodya.app.MainActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapViewFactoryTest {
    final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void creationParamsReachTheMap() {
        // Only three options are set; the rest should keep the builder's defaults, which the last
        // assertion checks.
        Map<String, Object> options = Map.of("compassEnabled", false, "myLocationTrackingMode", 1,
            "cameraTargetBounds", List.of(List.of(1.0, 2.0), List.of(3.0, 4.0)));
        Map<String, Object> camera = Map.of("target", List.of(10.0, 20.0), "zoom", 5.0, "bearing", 30.0, "tilt", 15.0);
        MapLibreMap map = activity.mapViewFactory.buildMapView(activity, 1, Map.of("options", options,
            "initialCameraPosition", camera, "styleString", "style.json", "dragEnabled", false)).mapLibreView.maplibreMap;
        assertFalse(map.compassEnabled);
        // LatLngBounds.from takes north, east, south, west.
        assertEquals(LatLngBounds.from(3, 4, 1, 2), map.latLngBounds);
        assertEquals(1, map.myLocationTrackingMode);
        assertEquals(new CameraPosition.Builder().target(new LatLng(10, 20)).zoom(5).bearing(30).tilt(15).build(), map.cameraPosition);
        assertEquals("style.json", map.style);
        // dragEnabled sits outside options and turns into the scroll gesture setting.
        assertFalse(map.scrollGesturesEnabled);
        assertTrue(map.zoomGesturesEnabled && map.rotateGesturesEnabled && map.tiltGesturesEnabled && map.logoEnabled);
    }

    @Test
    public void paramsWithoutOptionsGiveTheDefaults() {
        // Empty params: no options, camera or style, so every flag stays true and every value null
        // or zero.
        MapLibreMap map = activity.mapViewFactory.buildMapView(activity, 2, Map.of()).mapLibreView.maplibreMap;
        assertTrue(map.compassEnabled && map.zoomGesturesEnabled && map.rotateGesturesEnabled && map.tiltGesturesEnabled);
        assertTrue(map.logoEnabled && map.scrollGesturesEnabled);
        // A null cameraPosition shows that without initialCameraPosition the view's options carry
        // no camera.
        assertTrue(map.latLngBounds == null && map.cameraPosition == null && map.style == null && map.myLocationTrackingMode == 0);
    }

    @Test
    public void aViewStartedLaterGetsItsSettingsThen() {
        // A holder with a null listener, so nothing starts the view inside buildMapView.
        MapViewFactory factory = new MapViewFactory(activity.messenger, new LifecycleProvider(new MapViewHolder(null)));
        MapViewController controller = factory.buildMapView(activity, 3, Map.of("options", Map.of("tiltGesturesEnabled", false, "logoEnabled", false)));
        // No map yet, because the view has not been started.
        assertNull(controller.mapLibreView.maplibreMap);
        // Starting it now makes the map and applies the options stored earlier.
        controller.mapLibreView.onCreate(null);
        assertFalse(controller.mapLibreView.maplibreMap.tiltGesturesEnabled || controller.mapLibreView.maplibreMap.logoEnabled);
        // A setting not in the options keeps its default of true.
        assertTrue(controller.mapLibreView.maplibreMap.compassEnabled);
    }
}
