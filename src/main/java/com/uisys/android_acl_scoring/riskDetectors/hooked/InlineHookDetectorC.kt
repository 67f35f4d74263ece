package com.uisys.android_acl_scoring.riskDetectors.hooked

import java.io.File

class InlineHookDetectorC {
    private val libraries = listOf("libsubstrate", "libdobby", "libsandhook", "libwhale", "libepic")

    /** True when /proc/self/maps maps an inline-hook library; false when it can't be read. */
    fun detectInlineHook(): Boolean = try {
        File("/proc/self/maps").useLines { lines ->
            lines.any { line -> libraries.any { line.contains(it, ignoreCase = true) } }
        }
    } catch (e: Exception) {
        false
    }
}
