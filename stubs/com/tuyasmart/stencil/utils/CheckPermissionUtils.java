// Stand-in for the vendor stencil's runtime-permission helper.
package com.tuyasmart.stencil.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

public class CheckPermissionUtils {
    private final Activity activity;

    public CheckPermissionUtils(Activity activity) {
        this.activity = activity;
    }

    /** True when granted; otherwise asks through the fragment (its onRequestPermissionsResult answers). */
    public boolean checkSinglePermissionWhitFragment(Fragment fragment, String permission, int requestCode) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) return true;
        fragment.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }
}
