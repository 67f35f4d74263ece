/*
 * Holds summary statistics of network volume: extremes, centre, spread, shape and quantiles.
 */
package app.network

/**
 * Every field is a nullable Float, so a statistic can be absent.
 */
data class NetworkVolumeIndicator(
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
)
