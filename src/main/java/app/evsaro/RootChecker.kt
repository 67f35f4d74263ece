/*
 * Reports root by asking RootChecker2, the Magisk detector and XposedDetector in turn, then
 * falling back to running "which su". The first positive answer ends the chain, so later checks
 * run only after earlier ones return false.
 */
package app.evsaro

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader
import solleza.MagiskDetectorHolder

object RootChecker {
    /**
     * Returns true only when the command starts and prints at least one line. Any exception from
     * starting or reading the process yields false.
     */
    fun commandSucceeds(cmd: String): Boolean = try {
        val process = Runtime.getRuntime().exec(cmd)
        try {
            process.waitFor()
            BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
        } finally {
            // Ends the process and closes its streams.
            process.destroy()
        }
    } catch (e: Exception) {
        false
    }

    suspend fun isRooted(context: Context): Boolean {
        val found = RootChecker2.check(context)
        return if (found) true
        else {
            val isMagisk = MagiskDetectorHolder.magiskDetector.detectMagiskMask()
            if (isMagisk) true
            else {
                val isHooked = XposedDetector.isXposedPresent(context)
                if (isHooked) true
                else hasSuBinary()
            }
        }
    }

    /**
     * Tries the two absolute paths of which before the bare command, which is resolved through
     * PATH.
     */
    suspend fun hasSuBinary(): Boolean {
        if (commandSucceeds("/system/xbin/which su")) return true
        if (commandSucceeds("/system/bin/which su")) return true
        if (commandSucceeds("which su")) return true
        return false
    }
}
