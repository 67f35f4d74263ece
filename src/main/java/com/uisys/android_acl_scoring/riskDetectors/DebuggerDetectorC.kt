package com.uisys.android_acl_scoring.riskDetectors

import java.io.File

class DebuggerDetectorC {
    /** True when /proc/self/status names a tracer other than 0; false when it can't be read. */
    fun hasTracePidAttached(): Boolean = try {
        File("/proc/self/status").useLines { lines ->
            lines.firstOrNull { it.startsWith("TracerPid:") }
                ?.substringAfter(":")?.trim()?.let { it != "0" } ?: false
        }
    } catch (e: Exception) {
        false
    }
}
