/*
 * Groups one category's app-usage audit entries keyed by package name, so each package counts
 * once, together with a mutable usage time in minutes.
 */
package app.usage

import audit.AppUsageAuditEntity

internal data class CategoryIndicator(
    val uniqueByPackageName: LinkedHashMap<String, AppUsageAuditEntity>
) {
    /**
     * Starts at 0 and is set after construction, so generated data class members would ignore it.
     */
    var usageTimeInMins = 0f

    // usageTimeInMins is not a constructor property, so it is added here by hand
    override fun toString(): String =
        "CategoryIndicator(uniqueByPackageName=$uniqueByPackageName, usageTimeInMins=$usageTimeInMins)"

    override fun hashCode(): Int =
        uniqueByPackageName.hashCode() * 31 + usageTimeInMins.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryIndicator) return false
        if (uniqueByPackageName != other.uniqueByPackageName) return false
        // compareTo treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which matches
        // Float.hashCode.
        if (usageTimeInMins.compareTo(other.usageTimeInMins) != 0) return false
        return true
    }
}
