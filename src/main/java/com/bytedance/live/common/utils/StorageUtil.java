package com.bytedance.live.common.utils;

import android.content.Context;

import java.io.File;

public class StorageUtil {
    /**
     * A file of that name in the app's external cache folder, or its internal one when there is no
     * external storage.
     */
    public static File getFile(String name) {
        Context context = AppContextUtil.getAppContext();
        File dir = context.getExternalCacheDir();
        return new File(dir != null ? dir : context.getCacheDir(), name);
    }
}
