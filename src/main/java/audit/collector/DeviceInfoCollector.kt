/*
 * Gathers device, build, display, identifier and app-version details into a map for one device,
 * and separately evaluates a set of risk checks into a DeviceRisksIndicator. collectDeviceInfo
 * fills an ordered map through private helpers that read sysfs, procfs, system properties and
 * platform services, then hashes a stable device id with CryptoUtils.md5. The object holds no
 * state, so its methods can be called in any order. The public CPU frequency readers are
 * independent and are not used by the collectors here.
 */
package audit.collector

import android.app.ActivityManager
import android.content.Context
import android.graphics.Point
import android.icu.util.TimeZone
import android.media.MediaDrm
import android.net.Uri
import android.os.Build
import android.os.Debug
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.WindowManager
import app.device.DeviceRisksIndicator
import app.evsaro.DebuggerDetectorHolder
import app.evsaro.EmulatorDetector
import app.evsaro.LocationSpoofDetector
import app.evsaro.RootChecker
import app.evsaro.RootChecker2
import app.evsaro.VpnDetector
import app.evsaro.XposedDetector
import app.util.CryptoUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.InputStreamReader
import java.util.UUID
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

object DeviceInfoCollector {

    /**
     * Returns a map with "deviceId" and "info", where "info" is a JSONObject built from an
     * insertion-ordered map. Each optional identifier has its own try, so one failing source gives
     * a null value rather than ending the collection.
     */
    suspend fun collectDeviceInfo(context: Context): Map<String, Any?> {
        val displayMetrics = context.resources.displayMetrics
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val root = LinkedHashMap<String, Any?>()
        val info = LinkedHashMap<String, Any?>()
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // totalMem is in bytes and is divided by 2^30, so 4294967296 bytes gives 4.0.
            info["ramInGB"] = memoryInfo.totalMem / 1.073741824E9
            info["model"] = Build.MODEL
            info["buildId"] = Build.ID
            info["buildVersionCodeName"] = Build.VERSION.CODENAME
            info["manufacturer"] = Build.MANUFACTURER
            info["brand"] = Build.BRAND
            info["buildUser"] = Build.USER
            info["buildType"] = Build.TYPE
            info["versionCodeBase"] = 1
            info["versionIncremental"] = Build.VERSION.INCREMENTAL
            info["androidSdkVersion"] = Build.VERSION.SDK_INT
            info["board"] = Build.BOARD
            info["host"] = Build.HOST
            info["fingerprint"] = Build.FINGERPRINT
            info["osVersion"] = Build.VERSION.RELEASE
            info["cpuCoreCount"] = countCpuCores()
            val screenWidth: Int
            val screenHeight: Int
            // From API 30 the size comes from the current window bounds. Older releases use the
            // deprecated Display.getSize path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val bounds = windowManager.currentWindowMetrics.bounds
                screenWidth = bounds.width()
                screenHeight = bounds.height()
            } else {
                val size = Point()
                windowManager.defaultDisplay.getSize(size)
                screenWidth = size.x
                screenHeight = size.y
            }
            info["screenWidth"] = screenWidth
            info["screenHeight"] = screenHeight
            info["socName"] = readSystemProperty("ro.soc.model")
            info["productBoard"] = readSystemProperty("ro.product.board")
            info["boardPlatform"] = readSystemProperty("ro.board.platform")
            info["screenDpi"] = displayMetrics.densityDpi
            info["cpuAbi"] = Build.SUPPORTED_ABIS.joinToString(",")
            // The advertising id lookup blocks and throws when called on the main thread. The
            // catch turns that, or an unavailable Play services, into null.
            info["googleAdId"] = try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).id
            } catch (_: Exception) {
                null
            }
            // Any exception from the content provider query, or an empty cursor, leaves this key
            // null.
            info["googleServiceId"] = try {
                context.contentResolver.query(
                    Uri.parse("content://com.google.android.gsf.gservices"),
                    arrayOf("android_id"), null, null, null
                )?.use { cursor ->
                    if (cursor.moveToFirst() && cursor.columnCount >= 2) cursor.getString(1) else null
                }
            } catch (_: Exception) {
                null
            }
            info["bootId"] = try {
                // Only the first line is kept. The kernel regenerates this value at each boot.
                BufferedReader(FileReader("/proc/sys/kernel/random/boot_id")).use { it.readLine() }
            } catch (_: Exception) {
                null
            }
            info["drmId"] = try {
                // The MediaDrm instance is released in the inner finally even when reading the
                // property throws.
                val drm = MediaDrm(UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"))
                // NO_WRAP, so the stored string has no line breaks.
                try {
                    Base64.encodeToString(drm.getPropertyByteArray("deviceUniqueId"), Base64.NO_WRAP)
                } finally {
                    drm.release()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Hash of the mapping start addresses of selected system libraries.
            info["systemSoAddresses"] = buildSystemSoAddresses()
            info["timezone"] = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
            info["appInfo"] = buildAppInfo(context)
        } catch (e: Exception) {
            Log.i("h.h", e.stackTraceToString())
        }
        // The id is computed outside the try, so it is present even when info collection fails
        // partway.
        root["deviceId"] = buildDeviceId(context)
        root["info"] = JSONObject(info)
        return root
    }

    /**
     * Runs each detector in sequence and packs the booleans into one indicator.
     */
    suspend fun collectSignals(context: Context, deviceId: String): DeviceRisksIndicator {
        val rooted = RootChecker2.isRooted(context)
        val emulator = EmulatorDetector.isEmulator(context)
        val vpn = VpnDetector.isVpnActive(context)
        val hooked = XposedDetector.isXposedPresent(context)
        val mocked = LocationSpoofDetector.isLocationMocked(context)
        val isTestBuild = Build.TAGS.contains("test-keys")
        // The flag is true if the build tags contain "test-keys", a Java debugger is attached, or
        // the trace-pid check reports a tracer.
        val debugged = isTestBuild || Debug.isDebuggerConnected() ||
                DebuggerDetectorHolder.detector.hasTracePidAttached()
        val customRom = RootChecker.isRooted(context)
        // The arguments are positional and follow a different order from the checks above, so
        // reordering them would silently swap flags.
        return DeviceRisksIndicator(
            deviceId, emulator, rooted,
            hooked, debugged, mocked, customRom, vpn
        )
    }

    /**
     * The first matching line wins. Later calls return early once target is set. A maps line
     * starts with "start-end", so "7f12a000-7f12c000 r--p ... libc.so" yields "7f12a000".
     */
    private fun captureLineValue(target: Ref.ObjectRef<String?>, libName: String, line: String) {
        if (target.element != null) return
        if (!line.contains(libName)) return
        target.element = line.substringBefore("-").trim()
    }

    // Matches directory names cpu0..cpu9.
    private fun isCpuDirectory(file: File): Boolean {
        // Pattern.matches requires the whole name to fit, so entries such as "cpufreq" and
        // "cpuidle" are excluded.
        return Pattern.matches("cpu[0-9]", file.name)
    }

    /**
     * The hash covers brand, ANDROID_ID, model, hardware, manufacturer, board and host joined by
     * "_" in that order. Changing any value or the order changes the id. A null ANDROID_ID is
     * interpolated as the text "null".
     */
    fun buildDeviceId(context: Context): String {
        val brand = Build.BRAND
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val model = Build.MODEL
        val hardware = Build.HARDWARE
        val manufacturer = Build.MANUFACTURER
        val board = Build.BOARD
        val host = Build.HOST
        return CryptoUtils.md5("${brand}_${androidId}_${model}_${hardware}_${manufacturer}_${board}_$host")
    }

    /**
     * The result has the form "package,versionName,versionCode", for example
     * "com.example.app,1.2.0,120". A null versionName appears as "null".
     */
    private fun buildAppInfo(context: Context): String {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionName = packageInfo.versionName
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode
        }
        // getPackageInfo on the app's own package name throws NameNotFoundException only if the
        // package is missing. Such an exception propagates to the caller's catch.
        return "${context.packageName},$versionName,$versionCode"
    }

    /**
     * Looks up each library in array order and keeps only those found. The addresses are joined
     * with "|" before hashing, so the hash depends on both the set of libraries present and their
     * order. It returns null when none were found.
     */
    private fun buildSystemSoAddresses(): String? {
        val libs = arrayOf(
            "libc.so",
            "libbinder.so",
            "libutils.so",
            "libgui.so",
            "libandroid_runtime.so",
            "libcutils.so"
        )
        val addrs = ArrayList<String>()
        for (lib in libs) {
            val addr = findMappedLibrary(lib)
            if (addr != null) addrs.add(addr)
        }
        val joined = addrs.joinToString("|")
        return if (joined.isEmpty()) null else CryptoUtils.md5(joined)
    }

    private fun findMappedLibrary(lib: String): String? {
        // The lambda needs a mutable holder to report a result out of forEachLine. The whole maps
        // file is read even after a match.
        val found = Ref.ObjectRef<String?>()
        return try {
            File("/proc/self/maps").forEachLine { line ->
                captureLineValue(found, lib, line)
            }
            found.element
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Runs getprop in a child process and returns its first output line. Any Throwable, including
     * a failed exec, gives null.
     */
    private fun readSystemProperty(prop: String): String? {
        return try {
            val proc = Runtime.getRuntime().exec("getprop $prop")
            val reader = BufferedReader(InputStreamReader(proc.inputStream))
            val result = reader.readLine()
            reader.close()
            proc.destroy()
            result
        } catch (e: Throwable) {
            null
        }
    }

    fun countCpuCores(): Int {
        // Fallback to availableProcessors(); sysfs enumeration overrides if it succeeds.
        var cores = Runtime.getRuntime().availableProcessors()
        return try {
            val cpuDir = File("/sys/devices/system/cpu/")
            // A null listing keeps the availableProcessors() value.
            cores = cpuDir.listFiles { file -> isCpuDirectory(file) }?.size ?: cores
            cores
        } catch (e: Exception) {
            Log.i("h.h", e.toString())
            cores
        }
    }

    /**
     * Reads the current frequency of one core from sysfs, where cpufreq reports kHz. For example,
     * "1804800" gives 1804800. A missing file, a non-numeric line or an empty file all make the
     * conversion throw, and the method returns 0.
     */
    fun readScalingCurFreq(coreIndex: Int): Int {
        val path = "/sys/devices/system/cpu/cpu$coreIndex/cpufreq/scaling_cur_freq"
        return try {
            val reader = BufferedReader(InputStreamReader(FileInputStream(path)), 1000)
            val value = reader.readLine()
            reader.close()
            value.toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Works like readScalingCurFreq but reads the core's minimum frequency. It also returns 0 on
     * any failure.
     */
    fun readMinCpuFreq(coreIndex: Int): Int {
        val path = "/sys/devices/system/cpu/cpu$coreIndex/cpufreq/cpuinfo_min_freq"
        return try {
            val reader = BufferedReader(InputStreamReader(FileInputStream(path)), 1000)
            val value = reader.readLine()
            reader.close()
            value.toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Works like readScalingCurFreq but reads the core's maximum frequency. It also returns 0 on
     * any failure.
     */
    fun readMaxCpuFreq(coreIndex: Int): Int {
        val path = "/sys/devices/system/cpu/cpu$coreIndex/cpufreq/cpuinfo_max_freq"
        return try {
            val reader = BufferedReader(InputStreamReader(FileInputStream(path)), 1000)
            val value = reader.readLine()
            reader.close()
            value.toInt()
        } catch (e: Exception) {
            0
        }
    }
}
