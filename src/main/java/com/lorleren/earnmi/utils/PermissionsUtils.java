/*
 * Checks which of the given permissions are not yet granted and requests only those, under one
 * fixed request code, keeping the callback until the matching answer comes back. The activity's
 * result must be fed to onRequestPermissionsResult, which reports pass only when every returned
 * result is granted. Only one callback can be pending: a second request made before the answer
 * replaces the first callback.
 */
package com.lorleren.earnmi.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions. The result comes through IPermissionsResult: at once when all are
 * granted already, otherwise after the user answers (BaseActivity forwards the answer here).
 */
public class PermissionsUtils {
    private static final int REQUEST_CODE = 100;
    private IPermissionsResult permissionsResult;

    public interface IPermissionsResult {
        void passPermissions();

        void refusePermissions();
    }

    public void checkPermissions(Activity activity, String[] permissions, IPermissionsResult result) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            result.passPermissions();
            return;
        }
        // Kept only when a request actually goes out; an all-granted check never leaves a callback
        // pending.
        permissionsResult = result;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissionsResult == null) {
            return;
        }
        IPermissionsResult result = permissionsResult;
        // Cleared before reporting, so a repeated answer with the same code is ignored.
        permissionsResult = null;
        // An answer with no results means the request was cancelled.
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            result.passPermissions();
        } else {
            result.refusePermissions();
        }
    }
}
