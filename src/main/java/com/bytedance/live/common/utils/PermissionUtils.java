package com.bytedance.live.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions from anywhere: what is not yet granted is asked for through a
 * transparent UtilsTransActivity, and the callback hears whether all were granted.
 */
public final class PermissionUtils {
    private final String[] permissions;
    private SimpleCallback callback;

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private PermissionUtils(String... permissions) {
        this.permissions = permissions;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        Context context = AppContextUtil.getAppContext();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
        } else {
            UtilsTransActivity.start(intent -> {
            }, new PermissionActivityImpl(missing.toArray(new String[0]), callback));
        }
    }

    static final class PermissionActivityImpl extends UtilsTransActivity.TransActivityDelegate {
        private static final long serialVersionUID = 1L;
        private final String[] permissions;
        private final transient SimpleCallback callback;

        PermissionActivityImpl(String[] permissions, SimpleCallback callback) {
            this.permissions = permissions;
            this.callback = callback;
        }

        @Override
        public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
            activity.requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(UtilsTransActivity activity, int requestCode, String[] permissions, int[] grantResults) {
            activity.finish();
            boolean granted = grantResults.length == this.permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }
}
