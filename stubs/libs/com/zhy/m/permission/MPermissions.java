// Stand-in for the MPermissions library (not served): asks Android for permissions and calls the target's <Class>$$PermissionProxy with the outcome.
package com.zhy.m.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class MPermissions {

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        String[] missing = missing(activity, permissions);
        PermissionProxy<Object> proxy = proxyOf(activity);
        if (missing.length == 0) {
            proxy.grant(activity, requestCode);
        } else if (proxy.needShowRationale(requestCode) && shouldShowRationale(activity, missing)) {
            // This stub offers the rationale from inside the request when the proxy wants one and
            // Android would show one; in the library the caller checks first with a separate
            // shouldShowRequestPermissionRationale, and requestPermissions only requests or
            // grants.
            proxy.rationale(activity, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing, requestCode);
        }
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        String[] missing = missing(fragment.getActivity(), permissions);
        PermissionProxy<Object> proxy = proxyOf(fragment);
        if (missing.length == 0) {
            proxy.grant(fragment, requestCode);
        } else if (proxy.needShowRationale(requestCode) && shouldShowRationale(fragment.getActivity(), missing)) {
            proxy.rationale(fragment, requestCode);
        } else {
            fragment.requestPermissions(missing, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PermissionProxy<Object> proxy = proxyOf(activity);
        if (granted) {
            proxy.grant(activity, requestCode);
        } else {
            proxy.denied(activity, requestCode);
        }
    }

    private static String[] missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    private static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> proxyOf(Object target) {
        String name = target.getClass().getName() + "$$PermissionProxy";
        try {
            return (PermissionProxy<Object>) Class.forName(name).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + name, e);
        }
    }
}
