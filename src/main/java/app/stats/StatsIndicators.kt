/*
 * Groups sixteen nullable Float summary statistics of one data set into a single immutable value.
 */
package app.stats

/**
 * As a data class, it gets value equality, copy and component functions; any field may be null.
 */
data class StatsIndicators(
    val max: Float?,
    val min: Float?,
    val mean: Float?,
    val median: Float?,
    val std: Float?,
    val cv: Float?,
    val iqr: Float?,
    val mad: Float?,
    val skew: Float?,
    val kurtosis: Float?,
    val q10: Float?,
    val q25: Float?,
    val q75: Float?,
    val q90: Float?,
    val range: Float?,
    val percHigh: Float?
)
