package app.util

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.pow

object StatsUtils {
    /** Null for an empty list; an even count averages the two middle values. */
    fun median(values: List<Float>): Float? {
        if (values.isEmpty()) return null
        val sorted = values.sorted()
        val mid = sorted.size / 2
        return if (sorted.size % 2 == 0) (sorted[mid - 1] + sorted[mid]) / 2 else sorted[mid]
    }

    /** Linear interpolation between the closest ranks; fraction runs from 0 to 1. */
    fun percentile(values: List<Float>, fraction: Float): Float? {
        if (values.isEmpty()) return null
        val sorted = values.sorted()
        val rank = fraction * (sorted.size - 1)
        val lower = floor(rank).toInt()
        val upper = ceil(rank).toInt()
        return sorted[lower] + (sorted[upper] - sorted[lower]) * (rank - lower)
    }

    /** Population skewness; null without values or spread. */
    fun skewness(values: List<Float>, mean: Float?, std: Float?): Float? {
        if (values.isEmpty() || mean == null || std == null || std == 0f) return null
        return values.sumOf { ((it - mean) / std).toDouble().pow(3) }.toFloat() / values.size
    }

    /** Population excess kurtosis; null without values or spread. */
    fun kurtosis(values: List<Float>, mean: Float?, std: Float?): Float? {
        if (values.isEmpty() || mean == null || std == null || std == 0f) return null
        return values.sumOf { ((it - mean) / std).toDouble().pow(4) }.toFloat() / values.size - 3f
    }

    /**
     * The part of day of an hour, in the order of the toMap keys: 0 early morning (3–5), 1 dawn (6),
     * 2 morning (7–8), 3 mid-morning (9–10), 4 noon (11–13), 5 afternoon (14–16), 6 evening
     * (17–19), 7 night (20–22), 8 midnight (23–2).
     */
    fun toTimeSlot(hour: Int): Int = when (hour) {
        in 3..5 -> 0
        6 -> 1
        in 7..8 -> 2
        in 9..10 -> 3
        in 11..13 -> 4
        in 14..16 -> 5
        in 17..19 -> 6
        in 20..22 -> 7
        else -> 8
    }
}
