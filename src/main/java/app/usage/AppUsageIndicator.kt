/*
 * Flattens a device's per-category app usage into a string-keyed map, with two entries per
 * category plus the device id.
 */
package app.usage

internal data class AppUsageIndicator(
    val deviceId: String,
    val indicatorByCategory: MutableMap<String, CategoryIndicator>
) {
    internal fun toMap(): Map<String, Any> {
        val propertiesMap = mutableMapOf<String, Any>(
            "device_id" to deviceId,
        )

        for ((category, categoryIndicator) in indicatorByCategory) {
            // Example: category social with 3 packages and 42.5 minutes gives
            // social_unique_count_last_7_days=3 and social_usage_last_7_days=42.5.
            propertiesMap["${category}_unique_count_last_7_days"] =
                categoryIndicator.uniqueByPackageName.keys.size
            propertiesMap["${category}_usage_last_7_days"] = categoryIndicator.usageTimeInMins
        }
        return propertiesMap
    }
}
