/*
 * Checks whether a package is installed by requesting its PackageInfo; any exception is printed
 * and yields false.
 */
package app.bridge

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object PackageChecker {
    fun isPackageInstalled(ctx: Context, packageId: String, flags: Int = 0): Boolean {
        return try {
            when {
                // Only API 33 and up passes the caller's flags; older releases ignore them and
                // query with GET_ACTIVITIES.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    ctx.packageManager.getPackageInfo(
                        packageId,
                        PackageManager.PackageInfoFlags.of(flags.toLong())
                    )

                else -> ctx.packageManager.getPackageInfo(packageId, PackageManager.GET_ACTIVITIES)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
