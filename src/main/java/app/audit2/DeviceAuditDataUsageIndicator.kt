/*
 * Groups a device's total usage stats with nine Int-keyed maps: median, scaled median and
 * high-usage share, each split by hour, time of day and weekday.
 */
package app.audit2

import app.stats.StatsIndicators

/**
 * LinkedHashMap keeps insertion order of keys, and a null value keeps a key present without a
 * figure.
 */
data class DeviceAuditDataUsageIndicator(
    val totalUsageStats: StatsIndicators,

    val medianUsageByHour: LinkedHashMap<Int, Float?>,
    val medianUsageByTimeOfDay: LinkedHashMap<Int, Float?>,
    val medianUsageByWeekday: LinkedHashMap<Int, Float?>,

    val scaledMedianUsageByHour: LinkedHashMap<Int, Float?>,
    val scaledMedianUsageByTimeOfDay: LinkedHashMap<Int, Float?>,
    val scaledMedianUsageByWeekday: LinkedHashMap<Int, Float?>,

    val percHighUsageByHour: LinkedHashMap<Int, Float?>,
    val percHighUsageByTimeOfDay: LinkedHashMap<Int, Float?>,
    val percHighUsageByWeekday: LinkedHashMap<Int, Float?>,
)
