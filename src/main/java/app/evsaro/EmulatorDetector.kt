/*
 * Decides whether the app runs on an emulator by running a series of checks and returning true at
 * the first hit. The checks cover build properties, known device and config files, the sensor
 * list, two system properties, a shared-folder path and three installed packages. It returns false
 * only when every check misses. The single entry point needs a Context to reach the sensor and
 * package managers. No state is kept between calls, so each call repeats every check.
 */
package app.evsaro

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import app.util.SystemUtils
import java.io.File

object EmulatorDetector {

    /**
     * The checks short-circuit in order, so a match on a Build field never reaches the file system
     * or the system services.
     */
    fun isEmulator(context: Context): Boolean {

        // ── Android Emulator clásico (AVD/Studio) ──────────────────────────
        if (Build.BRAND.startsWith("generic", ignoreCase = true) &&
            Build.DEVICE.startsWith("generic", ignoreCase = true)
        ) return true
        if (Build.FINGERPRINT.startsWith("generic", ignoreCase = true)) return true
        if (Build.FINGERPRINT.startsWith("unknown", ignoreCase = true)) return true
        if (Build.HARDWARE.contains("goldfish", ignoreCase = true)) return true
        if (Build.HARDWARE.contains("ranchu", ignoreCase = true)) return true
        if (Build.MODEL.contains("google_sdk", ignoreCase = true)) return true
        if (Build.MODEL.contains("Emulator", ignoreCase = true)) return true
        if (Build.MODEL.contains("Android SDK built for x86", ignoreCase = true)) return true
        if (Build.MANUFACTURER.contains("Genymotion", ignoreCase = true)) return true
        // This is a substring test, so any PRODUCT name with those three letters anywhere in it
        // matches, not only names that start with them.
        if (Build.PRODUCT.contains("sdk", ignoreCase = true)) return true
        if (Build.PRODUCT.contains("vbox86p", ignoreCase = true)) return true
        if (Build.PRODUCT.contains("emulator", ignoreCase = true)) return true
        if (Build.PRODUCT.contains("simulator", ignoreCase = true)) return true

        // Archivos de dispositivo virtual
        val emulatorFiles = listOf(
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props",
            "/dev/socket/genyd",
            "/dev/socket/baseband_genyd",
            "/dev/socket/qemud",
            "/dev/qemu_pipe"
        )
        // Each file is probed by absolute path, and File.exists returns false rather than throwing
        // when a path is missing.
        if (emulatorFiles.any { File(it).exists() }) return true

        // ── Archivos de configuración de emuladores x86 ─────────────────────
        val emulatorConfigFiles = listOf(
            "ueventd.android_x86.rc",
            "x86.prop",
            "ueventd.ttVM_x86.rc",
            "init.ttVM_x86.rc",
            "fstab.ttVM_x86",
            "fstab.vbox86",
            "init.vbox86.rc",
            "ueventd.vbox86.rc",
            "fstab.andy",
            "ueventd.andy.rc",
            "fstab.nox",
            "init.nox.rc",
            "ueventd.nox.rc"
        )
        // These names are relative, so File resolves them against the process working directory
        // rather than a fixed system folder.
        if (emulatorConfigFiles.any { File(it).exists() }) return true

        // ── Sensores ────────────────────────────────────────────────────────
        // Un dispositivo sin ningún sensor se considera emulador
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL)
        // An empty TYPE_ALL list is enough on its own to return true, without looking at any
        // sensor names.
        if (sensorList.isEmpty()) return true

        // Nombre o fabricante de sensor propio de un emulador
        val emuSensorNames = listOf("bluestacks", "nox", "goldfish", "ranchu")
        for (sensor in sensorList) {
            val sensorName = sensor.name
            val sensorVendor = sensor.vendor
            // A sensor matches if either its name or its vendor contains any listed word, ignoring
            // case.
            if (emuSensorNames.any { sensorName.contains(it, ignoreCase = true) || sensorVendor.contains(it, ignoreCase = true) }) {
                return true
            }
        }

        // ── Propiedades del sistema ──────────────────────────────────────────
        val emuProps = listOf(
            "ro.kernel.qemu",
            "ro.hardware.nox"
        )
        val systemProperties = System.getProperties()
        for (prop in emuProps) {
            // A property counts if the JVM System properties contain its key at all, whatever the
            // value, or if SystemUtils reports its value as exactly "1".
            if (systemProperties.containsKey(prop) || SystemUtils.getSystemProperty(prop) == "1") {
                return true
            }
        }

        // ── Archivos de compartido Windows (BlueStacks y similares) ─────────
        if (File("/mnt/windows/BstSharedFolder").exists()) return true

        // ── Paquetes de emuladores ───────────────────────────────────────────
        val emulatorPackages = listOf(
            "com.vphone.googlesign",
            "com.vphone.helper",
            "com.vphone.launcher"
        )
        val pm = context.packageManager
        for (pkg in emulatorPackages) {
            try {
                // If getPackageInfo returns normally, the package is installed.
                // NameNotFoundException is swallowed so the loop moves on to the next name.
                pm.getPackageInfo(pkg, 0)
                return true
            } catch (_: PackageManager.NameNotFoundException) {
            }
        }

        // Reached only when none of the checks above matched.
        return false
    }
}
