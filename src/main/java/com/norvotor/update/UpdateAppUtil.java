/*
 * Checks whether the server's version name is newer than the installed one and, if so, offers an
 * update whose download runs off the main thread and ends in the system installer. A caller builds
 * it with from(activity), sets the server values through the chained setters, then calls update().
 * The fields set before update() are read again later: isForce and apkPath when the user taps the
 * button and when the download finishes. A failed forced download calls update() again, so the
 * same dialog comes back until a download succeeds.
 */
package com.norvotor.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.norvotor.R;
import com.norvotor.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * App update: when the server's version is newer than the app's, shows the update dialog (not
 * cancellable when forced), downloads the package from apkPath and opens the installer on it.
 */
public class UpdateAppUtil {

    /** Compare the version names (versionName, e.g. "7.2"). */
    public static final int CHECK_BY_VERSION_NAME = 1001;

    /** The authority of the app's FileProvider in the manifest. */
    private static final String AUTHORITY = "com.norvotor.provide.MyFileProvider";

    /**
     * Used for the dialogs, the installed version, the cache directory and starting the installer,
     * and held until the download callback has run.
     */
    private Activity mActivity;
    /**
     * Only CHECK_BY_VERSION_NAME leads anywhere; with any other value update() returns without
     * showing a dialog.
     */
    private int checkBy = CHECK_BY_VERSION_NAME;
    /**
     * Null counts as not newer, so no dialog shows.
     */
    private String serverVersionName;
    /**
     * When true the dialog cannot be cancelled and has no later button, and a failed download
     * shows the dialog again.
     */
    private boolean isForce;
    private String updateInfo;
    /**
     * Read only when the download starts, so it must be set before the user taps the update
     * button.
     */
    private String apkPath;

    private UpdateAppUtil(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static UpdateAppUtil from(Activity activity) {
        return new UpdateAppUtil(activity);
    }

    /**
     * Each setter returns this so the calls can be chained before update().
     */
    public UpdateAppUtil checkBy(int checkBy) {
        this.checkBy = checkBy;
        return this;
    }

    public UpdateAppUtil serverVersionName(String serverVersionName) {
        this.serverVersionName = serverVersionName;
        return this;
    }

    public UpdateAppUtil isForce(boolean isForce) {
        this.isForce = isForce;
        return this;
    }

    public UpdateAppUtil updateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }

    public UpdateAppUtil apkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    /**
     * Shows the update dialog when the server's version is newer; otherwise does nothing.
     */
    public void update() {
        // Example: server "7.10" and local "7.2" differ at the second part, 10 against 2, so the
        // dialog shows.
        if (checkBy != CHECK_BY_VERSION_NAME || !isNewer(serverVersionName, localVersionName())) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.update_title)
                .setMessage(updateInfo)
                .setCancelable(!isForce)
                .setPositiveButton(R.string.update_now, (dialog, which) -> download());
        // Without a negative button, and with cancelling off, a forced update leaves the user only
        // the update button.
        if (!isForce) {
            builder.setNegativeButton(R.string.update_later, null);
        }
        builder.show();
    }

    private String localVersionName() {
        try {
            return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // "" splits into one empty part that toInt turns into 0, so any server version with a
            // nonzero part counts as newer.
            return "";
        }
    }

    /** Compares the numeric parts one by one, so "7.10" is newer than "7.2". */
    private static boolean isNewer(String server, String local) {
        if (server == null) {
            return false;
        }
        String[] serverParts = server.split("\\.");
        // A missing part on either side counts as 0, so "7.2" and "7.2.0" are equal.
        String[] localParts = local == null ? new String[0] : local.split("\\.");
        for (int i = 0; i < Math.max(serverParts.length, localParts.length); i++) {
            int serverPart = i < serverParts.length ? toInt(serverParts[i]) : 0;
            int localPart = i < localParts.length ? toInt(localParts[i]) : 0;
            if (serverPart != localPart) {
                return serverPart > localPart;
            }
        }
        // Equal versions are not newer, so the same version never prompts.
        return false;
    }

    private static int toInt(String s) {
        try {
            // A part that is not a plain number, such as "1-beta", becomes 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Downloads the package into the cache directory and opens the installer on it. On failure a
     * toast tells so, and a forced update asks again.
     */
    private void download() {
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage(mActivity.getString(R.string.update_downloading));
        // Not cancellable, so the user cannot leave the dialog while the download runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The fixed name means each download overwrites the previous one.
        File file = new File(mActivity.getCacheDir(), "update.apk");
        // subscribeOn runs the download on the io scheduler; observeOn brings the result or error
        // back to the main thread for the dialogs.
        Observable.fromCallable(() -> {
            HttpURLConnection conn = (HttpURLConnection) new URL(apkPath).openConnection();
            // try-with-resources closes both streams before the finally block disconnects.
            try (InputStream is = conn.getInputStream(); OutputStream os = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                // read returns -1 at the end, and a read can fill less than the buffer, so only
                // len bytes are written.
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
            } finally {
                conn.disconnect();
            }
            return file;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apk -> {
                    progressDialog.dismiss();
                    install(apk);
                }, e -> {
                    progressDialog.dismiss();
                    ToastUtil.showToast(mActivity, mActivity.getString(R.string.update_fail));
                    if (isForce) {
                        // update() checks the version again and shows the same non-cancellable
                        // dialog, so a forced update keeps asking.
                        update();
                    }
                });
    }

    private void install(File apk) {
        // The installer gets a content Uri for the cache file; AUTHORITY must match the provider
        // declared in the manifest.
        Uri uri = FileProvider.getUriForFile(mActivity, AUTHORITY, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
}
