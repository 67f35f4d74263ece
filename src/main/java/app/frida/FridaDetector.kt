package app.frida

import android.util.Log
import app.util.SystemUtils
import com.uisys.android_acl_scoring.riskDetectors.hooked.FridaDetectorC
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.InputStreamReader
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object FridaDetector {

    val detector = FridaDetectorC()

    /**
     * Detects common signs of Frida instrumentation framework presence.
     *
     * This method uses multiple heuristics to detect Frida, including:
     * 1. Checking for Frida process names in running processes.
     * 2. Looking for environment variables related to Frida.
     * 3. Scanning memory maps for suspicious entries.
     * 4. Checking whether local port 27042 accepts connections.
     * 5. Searching for known Frida artifacts/files and open file descriptors.
     * 6. Scanning thread names and /proc/self/map for Frida hints.
     *
     * @return `true` if any signs of Frida are detected, `false` otherwise.
     */
    suspend fun isFridaDetected(): Boolean {

        // 1. Check for Frida process names
        val process: Process? = try {
            // Runs through sh so the pipe to grep works; any line of output counts as a match.
            Runtime.getRuntime().exec(arrayOf("sh", "-c", "ps -A | grep frida"))
        } catch (e: Exception) {
            null
        }

        val processFound = try {
            process?.run {
                val reader = BufferedReader(InputStreamReader(inputStream))
                // Only the first line is read: one matching line is enough, and no output means no
                // match. destroy then ends the process and closes its streams.
                try {
                    reader.readLine() != null
                } finally {
                    destroy()
                }
            } ?: false
        } catch (e: Exception) {
            false
        }

        if (processFound) {
            return true
        }

        // 2. Check environment variables
        System.getenv().keys.forEach { key ->
            if (key.startsWith("FRIDA_", true)) {
                return true
            }
        }

        // 3. Check /proc/self/maps for Frida hints
        val mapsContainsFrida:Boolean = try {
            BufferedReader(FileReader("/proc/self/maps")).use { reader ->
                reader.lineSequence().any {
                    // Case-insensitive, and "gadget" entries count as well as "frida".
                    it.contains("frida", true) || it.contains("gadget", true)
                }
            }
        } catch (e: Exception) {
            false
        }

        if (mapsContainsFrida) {
            return true
        }

        // 4. Check whether local port 27042 is open
        val portOpen: Boolean = try {
            // A successful connect alone means detection; use closes the socket at once. A refused
            // or failed connect lands in catch as false.
            withContext(Dispatchers.IO) { Socket("127.0.0.1", 27042).use { true } }
        } catch (e: Exception) {
            false
        }

        if (portOpen) {
            return true
        }

        // 5. Check for Frida artifacts on filesystem
        val fridaHints = SystemUtils.buildSearchPaths(
            directories = mutableListOf("/data/local/tmp/", "/proc/self/task/", "/proc/self/fd/", "/dev/"),
            items = listOf("frida-server", "re.frida.server")
        )
        fridaHints.forEach {
            if (File(it).exists()) {
                Log.i(FridaDetector::class.java.name, it)
                return true
            }
        }

        // 6. FD search for Frida
        File("/proc/self/fd").let { fdDir ->
            if(fdDir.exists() && fdDir.isDirectory) fdDir.listFiles()?.let {
                if (it.any { file ->
                    try {
                        // canonicalPath resolves each descriptor link to its target; an fd that
                        // cannot be resolved counts as no match instead of ending the scan.
                        file.canonicalPath.contains("frida", ignoreCase = true)
                    } catch (e: Exception) {
                        false
                    }
                }) return true
            }
        }

        // 7. Check if any running thread has "frida" in the name
        val threadFound = Thread.getAllStackTraces().keys.any { thread ->
            thread.name.contains("frida", ignoreCase = true)
        }

        if (threadFound) {
            return true
        }

        // Reached only when every earlier check found nothing, since each returns true on its
        // first hit.
        if (detector.isFridaPresentInProcSelfMap()) return true

        return false
    }
}
