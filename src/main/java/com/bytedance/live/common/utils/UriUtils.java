package com.bytedance.live.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class UriUtils {
    public static Uri file2Uri(File file) {
        return Uri.fromFile(file);
    }

    /**
     * The file behind a file: or content: uri. A content uri without a file path of its own is
     * copied into the cache folder first; null when it cannot be read.
     */
    public static File uri2File(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Context context = AppContextUtil.getAppContext();
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return new File(path);
                }
            }
        } catch (Exception e) {
            // the provider has no file path column: copy below
        }
        File copy = new File(context.getCacheDir(), "uri2File" + File.separator + System.currentTimeMillis());
        try {
            return FileIOUtils.writeFileFromIS(copy.getAbsolutePath(), resolver.openInputStream(uri)) ? copy : null;
        } catch (Exception e) {
            return null;
        }
    }
}
