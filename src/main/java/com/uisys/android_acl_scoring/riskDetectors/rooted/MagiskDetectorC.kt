package com.uisys.android_acl_scoring.riskDetectors.rooted

import java.io.File

class MagiskDetectorC {
    /** True when a Magisk mount shows in /proc/self/mounts; false when it can't be read. */
    fun detectMagiskMask(): Boolean = try {
        File("/proc/self/mounts").useLines { lines -> lines.any { it.contains("magisk", ignoreCase = true) } }
    } catch (e: Exception) {
        false
    }
}
