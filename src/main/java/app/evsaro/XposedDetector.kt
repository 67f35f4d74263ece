/*
 * Decides whether the process runs under a hooking framework by running checks in a fixed order
 * and returning true at the first hit. It asks FridaDetector first, then looks for EdXposed
 * manager packages and EdXposed or Riru files, runs an ls -Z probe that needs SELinux to be
 * Enforcing, and checks build tags, Xposed classes on the call stack and XposedDetectorHolder.
 * Classic Xposed signals are then folded into one flag. When that flag is false, only LSPosed
 * packages, files and tags or the inline-hook detector can still make the result true.
 */
package app.evsaro

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.frida.FridaDetector
import app.frida.InlineHookDetectorHolder
import app.frida.XposedDetectorHolder
import app.frida.XposedMapsChecker
import app.util.SystemUtils
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

object XposedDetector {
    suspend fun isXposedPresent(context: Context): Boolean {
        if(FridaDetector.isFridaDetected()) return true;

        val packageManager = context.packageManager

        val edXposedPackages = listOf("org.meowcat.edxposed.manager", "com.solohsu.android.edxp.manager", "io.github.vvb2060.edxposed")
        // getPackageInfo throws NameNotFoundException for a package that is not installed, so
        // reaching the return means one of the listed packages is present.
        for (packageName in edXposedPackages) {
            try {
                packageManager.getPackageInfo(packageName, 0)
                return true
            } catch (e: PackageManager.NameNotFoundException) {
                continue
            }
        }

//      2nd
        try {
            val systemLibPaths = listOf("/system/lib/", "/system/lib64/", "/system/framework/")
            val dataMiscPaths = listOf("/data/misc/edxposed/", "/data/misc/edxposed/conf/")
            val variousLibPaths = listOf("/sbin/.magisk/modules/riru-core/riru/lib/", "/sbin/.magisk/modules/riru-core/riru/lib64/", "/data/adb/modules/riru_edxposed/", "/data/adb/modules/", "/sbin/.magisk/modules/", "/data/adb/modules/")
            val names = listOf("libedxposed.so", "edxposed.jar", "modules.list",  "libriru.so", "enable", "riru_edxposed", "riru-core", "riru_core")
            // The paths come from SystemUtils.buildSearchPaths over these directories and names.
            // Any path that exists is enough, and an exception while checking skips this whole
            // step.
            val paths = SystemUtils.buildSearchPaths(systemLibPaths + dataMiscPaths + variousLibPaths, names)
            for (path in paths) {
                if (File(path).exists()) {
                    return true
                }
            }
        } catch (ignore: Exception) {
            //ignore
        }

//      3rd
        try {
            // This runs only while SELinux is Enforcing. The library counts as present when ls -Z
            // lists it, which is when ls ends with status 0. Each process is destroyed once read,
            // which also closes its streams.
            val getenforce = Runtime.getRuntime().exec("getenforce")

            val br = BufferedReader(InputStreamReader(getenforce.inputStream, Charsets.UTF_8))
            // readLine returns null when getenforce prints nothing, and the case-insensitive
            // comparison with null is false, so the ls probe is skipped.
            if ("Enforcing".equals(br.readLine().also { getenforce.destroy() }, ignoreCase = true)) {
                val lsLibSelinux = Runtime.getRuntime().exec("ls -Z /system/lib/libedxposed.so")
                // waitFor blocks until ls finishes. A nonzero exit, as when the file is absent,
                // lets the later checks run.
                if (lsLibSelinux.waitFor().also { lsLibSelinux.destroy() } == 0) {
                    return true
                }
            }
        } catch (ignore: Exception) {
            //ignore
        }

//      4th
        if (Build.TAGS.contains("edxposed", true)) return true

//      5th
        for (stackTraceElement in Thread.currentThread().stackTrace) {
            // A class name containing de.robv.android.xposed anywhere in the current thread's
            // stack is taken as Xposed code in the call chain.
            val className = stackTraceElement.className
            if (className.contains("de.robv.android.xposed", true)) return true
        }

//      6th
        for (stackTraceElement in Exception("Check stack trace").stackTrace) {
            // The same class-name test is run over the stack captured when a new Exception is
            // constructed.
            val className = stackTraceElement.className
            if (className.contains("de.robv.android.xposed", true)) return true
        }

        if (XposedDetectorHolder.xposedDetector.isEdXposedPresentInProcSelfMap()) return true


        val packages = listOf("de.robv.android.xposed.installer")
        var packageExists = false
        for (packageName in packages) {
            try {
                packageManager.getPackageInfo(packageName, 0)
                packageExists = true
                break
            } catch (e: PackageManager.NameNotFoundException) {
                continue
            }
        }
        // The operands are evaluated left to right and stop at the first true one, so loading
        // XposedBridge is tried only when every earlier signal was false. Any Throwable from the
        // file check or the library load counts as false.
        val isXposedEnabled = packageExists || Build.TAGS.contains("xposed", true) || try {
            File("/data/data/de.robv.android.xposed.installer").exists()
        } catch (ignore: Throwable) {
            false
        } ||
                XposedMapsChecker.isXposedInMaps() || try {
            System.loadLibrary("XposedBridge"); true
        } catch (ignore: Throwable) {
            false
        }
        if (!isXposedEnabled) {
            // without classic Xposed, only LSPosed traces or an inline hook count as hooked
            val packages = listOf("org.lsposed.manager", "org.lsposed.hidden")
            var packageExists = false
            for (packageName in packages) {
                try {
                    packageManager.getPackageInfo(packageName, 0)
                    packageExists = true
                    break
                } catch (e: PackageManager.NameNotFoundException) {
                    continue
                }
            }

            // Because this is lazy and sits after packageExists in the short-circuit below, these
            // file checks run only when no LSPosed package was found.
            val lsposedFileExists by lazy {
                try {
                    val systemLibPaths = listOf("/system/lib/", "/system/lib64/", "/system/framework/")
                    val dataMiscPaths = listOf("/data/misc/lsposed/", "/data/misc/lsposed/conf/")
                    val variousLibPaths = listOf("/data/adb/modules/lsposed/", "/data/adb/modules/")
                    val names = listOf("liblsposed.so", "lsposed.jar", "modules.list", "enable", "lsposed")
                    val paths = SystemUtils.buildSearchPaths(systemLibPaths + dataMiscPaths + variousLibPaths, names)
                    paths.any { path -> File(path).exists() }
                } catch (t: Throwable) {
                    t.printStackTrace()
                    false
                }
            }

            val isLSPosedFound = packageExists || lsposedFileExists || try {
                val getenforce = Runtime.getRuntime().exec("getenforce")
                val br = BufferedReader(InputStreamReader(getenforce.inputStream, Charsets.UTF_8))
                if ("Enforcing".equals(br.readLine().also { getenforce.destroy() }, ignoreCase = true)) {
                    val lsLibSelinux = Runtime.getRuntime().exec("ls -Z /system/lib/liblsxposed.so")
                    // Exit status 0 from ls -Z counts as the library being present, and the
                    // process is destroyed right after the wait.
                    lsLibSelinux.waitFor().also { lsLibSelinux.destroy() } == 0
                } else {
                    false
                }
            } catch (ignore: Throwable) {
                false
            }

            val isLSPosedEnabled = isLSPosedFound || Build.TAGS.contains("lsxposed", true)
            // Returning false needs every LSPosed signal to be absent and no inline hook to be
            // detected. Either one present reaches the final return true.
            if (!isLSPosedEnabled && !InlineHookDetectorHolder.inlineHookDetector.detectInlineHook()) return false
        }

        return true;
    }
}
