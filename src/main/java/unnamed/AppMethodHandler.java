/*
 * Handles platform-channel method calls for one of two jobs chosen by kind: opening the system
 * installer for a downloaded update APK, or reporting the app's recent process exit records.
 * Installing runs a chain of checks in order before it asks for install permission or opens the
 * installer. The checks are the exact cache path, a parseable archive, the same package, a version
 * equal to the caller's build and newer than the installed one, and matching signer digests. Every
 * failure is thrown inside a try block and turned into one error result, so each call gets a
 * single reply.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.ugodya.app.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AppMethodHandler implements MethodCallHandler {
    public final int kind;
    /**
     * Serves as the Context for the file, package and activity calls below.
     */
    public final MainActivity activity;

    // kind 0 reports the app's recent exit reasons; any other kind installs a downloaded update
    public AppMethodHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        // Shared fallback for a missing path and for a null exit description.
        String empty = "";
        Context context = activity;
        // Any nonzero kind takes the install branch; only kind 0 reaches the exit-reason branch
        // further down.
        if (kind != 0) {
            if (!call.method.equals("install")) {
                result.notImplemented();
                return;
            }
            try {
                String path = call.argument("path");
                // Canonicalizing both sides resolves '..' segments and symlinks, so only a path
                // naming the same file as the fixed cache entry passes. A null path becomes an
                // empty one, which will not match.
                File canonicalFile = new File(path != null ? path : empty).getCanonicalFile();
                File updateFile = new File(context.getCacheDir(), "app_updates/ugodya-update.apk").getCanonicalFile();
                // isFile also rejects the case where the expected update is absent or is a
                // directory.
                if (!Equality.equal(canonicalFile, updateFile) || !canonicalFile.isFile()) {
                    throw new IllegalArgumentException("Invalid update path");
                }
                // GET_SIGNING_CERTIFICATES (API 28+) and GET_SIGNATURES each
                // fills the signer field read below for that API level.
                PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(canonicalFile.getPath(), Build.VERSION.SDK_INT >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES);
                if (packageArchiveInfo == null) {
                    throw new IllegalStateException("Invalid APK");
                }
                int sdk = Build.VERSION.SDK_INT;
                // The installed app's own info supplies the baseline version and signers that the
                // archive must match.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), sdk >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES);
                if (!Equality.equal(packageArchiveInfo.packageName, context.getPackageName())) {
                    throw new IllegalArgumentException("Wrong package");
                }
                // Below API 28 only the int versionCode exists, and it widens to long. Example:
                // with installed 41, build 42 and archive 42 the next check passes, while an
                // archive of 41 or a build argument of 43 fails.
                long longVersionCode = sdk >= 28 ? packageArchiveInfo.getLongVersionCode() : packageArchiveInfo.versionCode;
                long installedVersionCode = sdk >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
                Number number = call.argument("build");
                Long build = number != null ? Long.valueOf(number.longValue()) : null;
                if (build == null || longVersionCode != build.longValue() || longVersionCode <= installedVersionCode) {
                    throw new IllegalArgumentException("APK version does not match release");
                }
                // API 28 and above read current signers from signingInfo, and older levels read
                // the signatures array. Either may be null, which the next check treats as
                // failure.
                Signature[] apkContentsSigners = sdk >= 28 ? packageArchiveInfo.signingInfo != null ? packageArchiveInfo.signingInfo.getApkContentsSigners() : null : packageArchiveInfo.signatures;
                Signature[] installedSigners = sdk >= 28 ? packageInfo.signingInfo != null ? packageInfo.signingInfo.getApkContentsSigners() : null : packageInfo.signatures;
                // Signers are compared as one digest of each whole array, so a missing, empty or
                // differing signer set stops the install.
                if (apkContentsSigners == null || apkContentsSigners.length == 0 || installedSigners == null || installedSigners.length == 0 || !SignatureUtils.toDigest(apkContentsSigners).equals(SignatureUtils.toDigest(installedSigners))) {
                    throw new IllegalArgumentException("APK signing certificate does not match installed app");
                }
                // Without the per-app install-sources permission, the settings screen opens and
                // the call ends with "permission" instead of installing. The caller has to invoke
                // install again once the permission is granted.
                if (!context.getPackageManager().canRequestPackageInstalls()) {
                    context.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + context.getPackageName())));
                    result.success("permission");
                    return;
                }
                // FileProvider throws if the file is not under a root configured for this
                // authority; like every step here, that lands in the catch as
                // UPDATE_INSTALL_FAILED.
                Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".updates", canonicalFile);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                // The read grant lets the installer open the content URI for this one intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
                result.success("opened");
                return;
            } catch (Exception e) {
                result.error("UPDATE_INSTALL_FAILED", e.getMessage(), null);
                return;
            }
        }
        if (!call.method.equals("exitReasons")) {
            result.notImplemented();
            return;
        }
        // ApplicationExitInfo exists only from API 30, so older devices get ErrorCodes.unsupported
        // as a success value.
        if (Build.VERSION.SDK_INT < 30) {
            result.success(ErrorCodes.unsupported);
            return;
        }
        try {
            Object systemService = context.getSystemService("activity");
            // Dereferencing the service makes a null lookup throw here, which the catch reports as
            // EXIT_REASONS_FAILED.
            systemService.getClass();
            Iterable iterable = ExitInfoReader.historicalExitReasons((ActivityManager) systemService, context.getPackageName());
            ArrayList arrayList = new ArrayList(CollectionUtils.sizeOf(iterable));
            // Each exit record becomes an insertion-ordered map with six keys. Memory values are
            // in kilobytes and the time is in epoch milliseconds.
            for (ApplicationExitInfo info : (Iterable<ApplicationExitInfo>) iterable) {
                Long timestamp = info.getTimestamp();
                Pair pair = new Pair("time_ms", timestamp);
                Integer reason = Integer.valueOf(info.getReason());
                Pair pair2 = new Pair("reason", reason);
                Integer status = Integer.valueOf(info.getStatus());
                Pair pair3 = new Pair("status", status);
                Long pss = info.getPss();
                Pair pair4 = new Pair("pss_kb", pss);
                Long rss = info.getRss();
                Pair pair5 = new Pair("rss_kb", rss);
                String description = info.getDescription();
                // A null description is sent as the empty string; any other description passes
                // through StringUtils.truncate with 500.
                Pair pair6 = new Pair("description", description != null ? StringUtils.truncate(500, description) : empty);
                Pair[] pairs = {pair, pair2, pair3, pair4, pair5, pair6};
                Map map = new LinkedHashMap(MapSizing.capacity(6));
                for (int i = 0; i < 6; i++) {
                    Pair entry = pairs[i];
                    map.put(entry.first, entry.second);
                }
                arrayList.add(map);
            }
            result.success(arrayList);
            return;
        } catch (Exception e2) {
            result.error("EXIT_REASONS_FAILED", e2.getMessage(), null);
            return;
        }
    }
}
