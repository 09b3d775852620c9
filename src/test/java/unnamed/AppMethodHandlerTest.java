/*
 * Drives both method channels through the activity's messenger as the Dart side would, checking
 * routing, the exit record list and each branch of install. Device supplies the installed signer
 * and the parsed update, and Robolectric shadows play the package manager and record started
 * activities.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;

import com.ugodya.app.MainActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class AppMethodHandlerTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity and no
     * state carries between tests.
     */
    final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    /**
     * build goes in as a long, so Map.of boxes it as Long.
     */
    Answer install(String path, long build) {
        return Answer.send(activity, "app/updates", "install", Map.of("path", path, "build", build));
    }

    @Test
    public void eachChannelAnswersOnlyItsMethod() {
        // No records gives an empty list, not an error.
        assertEquals(List.of(), Answer.send(activity, "app/exit_reasons", "exitReasons", null).value);
        // With null arguments the path reads as null, which install refuses as an invalid path.
        assertEquals("Invalid update path", Answer.send(activity, "app/updates", "install", null).message);
        assertTrue(Answer.send(activity, "app/exit_reasons", "install", null).notImplemented);
        assertTrue(Answer.send(activity, "app/updates", "exitReasons", null).notImplemented);
        // A channel nobody registered gets notImplemented from the messenger.
        assertTrue(Answer.send(activity, "app/other", "exitReasons", null).notImplemented);
    }

    @Test
    public void exitReasonsGivesEachRecordInKeyOrder() {
        ShadowActivityManager manager = shadowOf(activity.getSystemService(ActivityManager.class));
        // The 600-character description comes back cut to 500, and the second record sets only a
        // timestamp, so its other values read as zero and empty.
        manager.addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder().setTimestamp(1).setReason(4).setStatus(2).setPss(30).setRss(40).setDescription("x".repeat(600)).build());
        manager.addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder().setTimestamp(2).build());
        // The expected string shows the newer record first and each record's keys in a fixed
        // order: time_ms, reason, status, pss_kb, rss_kb, description.
        assertEquals("[{time_ms=2, reason=0, status=0, pss_kb=0, rss_kb=0, description=}, {time_ms=1, reason=4, status=2, "
            + "pss_kb=30, rss_kb=40, description=" + "x".repeat(500) + "}]", Answer.send(activity, "app/exit_reasons", "exitReasons", null).toString());
    }

    @Test
    public void installOpensTheInstallerOnceItMayInstall() throws Exception {
        String path = Device.update(activity, 2, "0a0b");
        // Before installs are allowed the answer is permission, and the started intent opens this
        // app's unknown-sources settings.
        assertEquals("permission", install(path, 2).value);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", intent.getAction());
        assertEquals("package:com.ugodya.app", intent.getData().toString());
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals("opened", install(path, 2).value);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The installer gets a content URI under the updates authority, not a file path, with read
        // permission granted on it.
        assertEquals("content://com.ugodya.app.updates/updates/ugodya-update.apk", intent.getData().toString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags());
    }

    @Test
    public void installRefusesEachBadUpdate() throws Exception {
        // A file in the cache dir but outside app_updates is refused on its path, before any
        // version check.
        File outside = new File(activity.getCacheDir(), "other.apk");
        outside.createNewFile();
        assertEquals("Invalid update path", install(outside.getPath(), 2).message);
        // Version 1 with build 1 is refused though they agree, and version 3 against build 2 is
        // refused too; only version 2 with build 2 passes above.
        assertEquals("APK version does not match release", install(Device.update(activity, 1, "0a0b"), 1).message);
        assertEquals("APK version does not match release", install(Device.update(activity, 3, "0a0b"), 2).message);
        // Signer 0c0d differs from the installed app's 0a0b, set by Device.update, so this failure
        // also carries an error code.
        Answer answer = install(Device.update(activity, 2, "0c0d"), 2);
        assertEquals("UPDATE_INSTALL_FAILED", answer.code);
        assertEquals("APK signing certificate does not match installed app", answer.message);
    }
}
