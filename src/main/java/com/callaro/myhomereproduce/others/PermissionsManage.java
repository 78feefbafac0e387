/*
 * Checks and requests the runtime permissions to read media images and audio for an Activity.
 * hasPermissions is true only when both are granted. checkAndRequestPermissions asks only for
 * those still missing.
 */
package com.callaro.myhomereproduce.others;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManage {
    /**
     * The activity's permission-result callback gets this code back, so it can tell this request
     * from others.
     */
    public static final int REQUEST_PERMISSION_CODE = 100;

    private String[] getRequiredPermissions() {
        return new String[]{
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO
        };
    }

    public boolean hasPermissions(Activity activity) {
        for (String permission : getRequiredPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void checkAndRequestPermissions(Activity activity) {
        List<String> permissionsToRequest = new ArrayList<>();
        for (String permission : getRequiredPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }
        // When both are already granted, no request and no system dialog is shown.
        if (!permissionsToRequest.isEmpty()) {
            ActivityCompat.requestPermissions(activity, permissionsToRequest.toArray(new String[0]), REQUEST_PERMISSION_CODE);
        }
    }
}
