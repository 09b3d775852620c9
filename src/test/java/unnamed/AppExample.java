/*
 * Exercises each part end to end under Robolectric and prints what comes back, for reading rather
 * than asserting.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;

import com.ugodya.app.MainActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.maps.MapLibreMap;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder;

// Starts the app and plays the Dart side once for each part, printing the answers. Not a test.
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Robolectric's ActivityManager shadow keeps records added here, so exitReasons has one
        // record to return.
        shadowOf(activity.getSystemService(ActivityManager.class)).addApplicationExitInfo(
            ApplicationExitInfoBuilder.newBuilder().setTimestamp(1765000000000L).setReason(4).setDescription("crash").build());
        System.out.println("exitReasons -> " + Answer.send(activity, "app/exit_reasons", "exitReasons", null));

        // Device.update writes the update file and registers its package info at version 2,
        // matching build 2, so only the permission step differs between the two runs.
        Map<String, Object> update = Map.of("path", Device.update(activity, 2, "0a0b"), "build", 2);
        // First with installs not allowed, then allowed; the tests show the first answers
        // permission and opens the unknown-sources settings, the second opens the installer.
        for (boolean allowed : new boolean[] {false, true}) {
            shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(allowed);
            // Each install call starts one activity, so getNextStartedActivity has an intent to
            // print.
            System.out.println("install -> " + Answer.send(activity, "app/updates", "install", update)
                + ", started " + shadowOf(activity).getNextStartedActivity().toUri(0));
        }

        Map<String, Object> camera = Map.of("target", List.of(48.85, 2.35), "zoom", 12.0, "bearing", 0.0, "tilt", 0.0);
        // The activity is the attach listener, so the view is started inside buildMapView and its
        // map is ready to read.
        MapLibreMap map = activity.mapViewFactory.buildMapView(activity, 0, Map.of("initialCameraPosition", camera,
            "styleString", "asset://style.json", "options", Map.of("compassEnabled", false))).mapLibreView.maplibreMap;
        System.out.println("map -> " + map.style + ", " + map.cameraPosition + ", compass " + map.compassEnabled);

        // false leaves the guard off, so the set calls below succeed.
        MutablePreferences preferences = new MutablePreferences(false);
        preferences.set(new PreferenceKey("theme"), "dark");
        preferences.set(new PreferenceKey("token"), new byte[] {1, 2, 3});
        // Prints one "  key = value" line per entry in insertion order, the token's bytes shown as
        // [1, 2, 3].
        System.out.println("preferences -> " + preferences);
    }
}
