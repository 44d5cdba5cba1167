/*
 * Queries the device environment. getPageSize asks the getconf command for the memory page size
 * and falls back to 4096 when it cannot get a positive number. isPackageInstalled checks through
 * PackageManager whether a package exists, choosing the flags overload by API level.
 * isPackageInstalledDefault is a static entry point that zeroes flags when bit 4 of the mask is
 * set, then delegates.
 */
package app.bridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.jetbrains.annotations.NotNull;

/**
 * 针对系统环境能力
 */
public final class SystemInfo {
    public static final SystemInfo INSTANCE = new SystemInfo();

    public SystemInfo() {
    }

    /**
     * 通过 命令 getconf PAGE_SIZE 获取，如果失败默认系统大小4096
     */
    public final int getPageSize() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getconf PAGE_SIZE");

            String output;
            // The output is read to the end before waitFor, so the child cannot block on a full
            // pipe while this thread waits for it to exit.
            try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), Charsets.UTF_8), 8192)) {
                output = StringsKt.trim(TextStreamsKt.readText(reader)).toString();
            }

            process.waitFor();

            // For example, "16384\n" trims to "16384" and returns 16384. Empty output, non-numeric
            // text or "0" fall through to 4096.
            Integer pageSize = StringsKt.toIntOrNull(output);
            // 转换成功并且 size > 0
            if (pageSize != null && pageSize > 0) {
                Log.d("DemoApp", "Page size from getconf: " + pageSize);

                return pageSize;
            }

            Log.w("DemoApp", "Could not determine page size from getconf, using default 4096");
            return 4096;
        } catch (Exception e) {
            Log.w("DemoApp", "Error getting page size: " + e.getMessage() + ", using default 4096");
            return 4096;
        } finally {
            // Runs on the success, fallback and exception paths alike, so the getconf child is
            // destroyed on every path.
            if (process != null) {
                process.destroy();
            }
        }
    }

    public final boolean isPackageInstalled(@NotNull Context ctx, @NotNull String packageId, int flags) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ctx.getPackageManager()
                    .getPackageInfo(packageId, PackageManager.PackageInfoFlags.of(flags));
                return true;
            } else {
                // Below API 33 the flags argument is not used; GET_ACTIVITIES is passed instead.
                ctx.getPackageManager().getPackageInfo(packageId, PackageManager.GET_ACTIVITIES);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isPackageInstalledDefault(SystemInfo systemInfo, Context ctx, String packageId, int flags, int mask, Object object) {
        // For example, mask 4 with flags 128 calls through with flags 0, while mask 0 keeps 128.
        if ((mask & 4) != 0) {
            flags = 0;
        }
        return systemInfo.isPackageInstalled(ctx, packageId, flags);
    }
}
