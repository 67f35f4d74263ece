package app.network

/**
 * Every statistic is nullable, so a missing value can be null, kept apart from a real 0.
 */
internal data class NetworkVolumeIndicator(
    val maxTotalVolumeByKey: Float?,
    val minTotalVolumeByKey: Float?,
    val meanTotalVolumeByKey: Float?,
    val medianTotalVolumeByKey: Float?,
    val stdTotalVolumeByKey: Float?,
    val cvTotalVolumeByKey: Float?,
    val iqrTotalVolumeByKey: Float?,
    val madTotalVolumeByKey: Float?,
    val skewTotalVolumeByKey: Float?,
    val kurtosisTotalVolumeByKey: Float?,
    val q10TotalVolumeByKey: Float?,
    val q25TotalVolumeByKey: Float?,
    val q75TotalVolumeByKey: Float?,
    val q90TotalVolumeByKey: Float?,
    val rangeTotalVolumeByKey: Float?,
)
