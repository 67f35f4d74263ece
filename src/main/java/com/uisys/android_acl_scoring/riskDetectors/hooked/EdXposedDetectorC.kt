package com.uisys.android_acl_scoring.riskDetectors.hooked

import java.io.File

class EdXposedDetectorC {
    private val libraries = listOf("libedxposed", "edxp.jar", "libriru_edxp")

    /** True when /proc/self/maps maps an EdXposed library; false when it can't be read. */
    fun isEdXposedPresentInProcSelfMap(): Boolean = try {
        File("/proc/self/maps").useLines { lines ->
            lines.any { line -> libraries.any { line.contains(it, ignoreCase = true) } }
        }
    } catch (e: Exception) {
        false
    }
}
