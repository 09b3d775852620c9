/*
 * Builds Robolectric package manager state so install runs without a real APK: an empty file sits
 * at the expected path, and asking the package manager to parse it returns prepared PackageInfo.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import com.ugodya.app.MainActivity;

import java.io.File;
import java.io.IOException;

// Plays the device's part for install: the app's signer, and the parser's reading of the update.
public final class Device {
    // Robolectric's SigningInfo hands out only the signers set on its shadow.
    public static SigningInfo signedBy(String signer) {
        SigningInfo info = new SigningInfo();
        shadowOf(info).setSignatures(new Signature[] {new Signature(signer)});
        return info;
    }

    // Signs the installed app with 0a0b and writes the update file where the app expects it, read as
    // this package at version and signed by signer; returns its path.
    public static String update(MainActivity activity, long version, String signer) throws IOException {
        // getInternalMutablePackageInfo edits the installed package's record in place, so the
        // app's own signer is 0a0b on every call, whatever signer the update gets.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signingInfo = signedBy("0a0b");
        File apk = new File(activity.getCacheDir(), "app_updates/ugodya-update.apk");
        apk.getParentFile().mkdirs();
        // The file is empty; only the registered info below gives it a package, a version and a
        // signer.
        apk.createNewFile();
        PackageInfo info = new PackageInfo();
        info.packageName = activity.getPackageName();
        info.setLongVersionCode(version);
        info.signingInfo = signedBy(signer);
        // Keyed by the canonical path, while the plain path is what the caller sends.
        shadowOf(activity.getPackageManager()).setPackageArchiveInfo(apk.getCanonicalPath(), info);
        return apk.getPath();
    }
}
