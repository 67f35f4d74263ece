package com.uisys.android_acl_scoring.riskDetectors.hooked

import java.io.File

class FridaDetectorC {
    private val libraries = listOf("frida-agent", "frida-gadget", "libfrida")

    /** True when /proc/self/maps maps a Frida agent or gadget library; false when it can't be read. */
    fun isFridaPresentInProcSelfMap(): Boolean = try {
        File("/proc/self/maps").useLines { lines ->
            lines.any { line -> libraries.any { line.contains(it, ignoreCase = true) } }
        }
    } catch (e: Exception) {
        false
    }
}
