package app.evsaro

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.util.SystemUtils
import java.io.File

object RootChecker2 {
    private val rootPackages = listOf(
        "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
        "com.koushikdutta.superuser", "com.kingroot.kinguser"
    )
    private val suDirectories = listOf(
        "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
        "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/su/bin/"
    )

    /** True when a root-manager package is installed or an su binary exists. */
    fun check(context: Context): Boolean {
        for (pkg in rootPackages) {
            try {
                context.packageManager.getPackageInfo(pkg, 0)
                return true
            } catch (_: PackageManager.NameNotFoundException) {
            }
        }
        return SystemUtils.buildSearchPaths(suDirectories, listOf("su")).any { File(it).exists() }
    }

    /** check, or a build signed with test keys, or an insecure build. */
    fun isRooted(context: Context): Boolean =
        check(context) || Build.TAGS?.contains("test-keys") == true ||
            SystemUtils.getSystemProperty("ro.secure") == "0"
}
