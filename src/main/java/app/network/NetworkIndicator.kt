/*
 * Holds one device's network-volume statistics and flattens them into a single string-keyed map.
 * The values come in three groupings: by hour, by part of day and by week day. Each grouping
 * carries seven summary indicators (download, upload, traffic, upload ratio, and download, upload
 * and traffic per minute) plus seven matching per-slot median maps. toMap reads those values in a
 * fixed order and pairs each one with a snake_case key. Nothing is computed here: every value is
 * read directly from an indicator field or picked out of a median map through PairFactory.toPair.
 */
package app.network

/**
 * The constructor takes 43 properties: deviceId, then 21 NetworkVolumeIndicator fields and 21
 * LinkedHashMap<Int, Float?> fields, seven of each per grouping. The map keys are Int slot
 * indexes, and the values are nullable Floats. Being a data class, equals, hashCode and copy cover
 * every one of these properties, including the contents of the maps. Some field names do not match
 * the keys they feed. For example, uploadRatioDataByPartOfDay feeds the
 * "ratio_upload_volume_by_partOfDay" keys, and medianDownloadVolumeByWeekDay feeds
 * "median_total_download_volume_weekDay_*". Renaming a field therefore does not rename any output
 * key.
 */
data class NetworkIndicator(
        val deviceId: String,
        val downloadVolumeDataByHour: NetworkVolumeIndicator,
        val uploadVolumeDataByHour: NetworkVolumeIndicator,
        val trafficVolumeDataByHour: NetworkVolumeIndicator,
        val uploadRatioVolumeDataByHour: NetworkVolumeIndicator,
        val downloadVolumePerMinDataByHour: NetworkVolumeIndicator,
        val uploadVolumePerMinDataByHour: NetworkVolumeIndicator,
        val trafficVolumePerMinDataByHour: NetworkVolumeIndicator,
        val medianTotalDownloadVolumeByHour: LinkedHashMap<Int, Float?>,
        val medianTotalUploadVolumeByHour: LinkedHashMap<Int, Float?>,
        val medianTrafficVolumeByHour: LinkedHashMap<Int, Float?>,
        val medianUploadRatioVolumeByHour: LinkedHashMap<Int, Float?>,
        val medianDownloadVolumePerMinByHour: LinkedHashMap<Int, Float?>,
        val medianUploadVolumePerMinByHour: LinkedHashMap<Int, Float?>,
        val medianTrafficVolumePerMinByHour: LinkedHashMap<Int, Float?>,
        val downloadVolumeDataByPartOfDay: NetworkVolumeIndicator,
        val uploadVolumeDataByPartOfDay: NetworkVolumeIndicator,
        val trafficVolumeDataByPartOfDay: NetworkVolumeIndicator,
        val uploadRatioDataByPartOfDay: NetworkVolumeIndicator,
        val downloadVolumePerMinDataByPartOfDay: NetworkVolumeIndicator,
        val uploadVolumePerMinDataByPartOfDay: NetworkVolumeIndicator,
        val trafficVolumePerMinDataByPartOfDay: NetworkVolumeIndicator,
        val medianTotalDownloadVolumeByPartOfDay: LinkedHashMap<Int, Float?>,
        val medianTotalUploadVolumeByPartOfDay: LinkedHashMap<Int, Float?>,
        val medianTrafficVolumeByPartOfDay: LinkedHashMap<Int, Float?>,
        val medianUploadRatioVolumeByPartOfDay: LinkedHashMap<Int, Float?>,
        val medianDownloadVolumePerMinByPartOfDay: LinkedHashMap<Int, Float?>,
        val medianUploadVolumePerMinByPartOfDay: LinkedHashMap<Int, Float?>,
        val medianTrafficVolumePerMinByPartOfDay: LinkedHashMap<Int, Float?>,
        val downloadVolumeDataByWeekDay: NetworkVolumeIndicator,
        val uploadVolumeDataByWeekDay: NetworkVolumeIndicator,
        val trafficVolumeDataByWeekDay: NetworkVolumeIndicator,
        val uploadRatioVolumeDataByWeekDay: NetworkVolumeIndicator,
        val downloadVolumePerMinDataByWeekDay: NetworkVolumeIndicator,
        val uploadVolumePerMinDataByWeekDay: NetworkVolumeIndicator,
        val trafficVolumePerMinDataByWeekDay: NetworkVolumeIndicator,
        val medianDownloadVolumeByWeekDay: LinkedHashMap<Int, Float?>,
        val medianUploadVolumeByWeekDay: LinkedHashMap<Int, Float?>,
        val medianTrafficVolumeByWeekDay: LinkedHashMap<Int, Float?>,
        val medianUploadRatioVolumeByWeekDay: LinkedHashMap<Int, Float?>,
        val medianDownloadVolumePerMinByWeekDay: LinkedHashMap<Int, Float?>,
        val medianUploadVolumePerMinByWeekDay: LinkedHashMap<Int, Float?>,
        val medianTrafficVolumePerMinByWeekDay: LinkedHashMap<Int, Float?>

) {
    // Returns the flat map, which starts with "device_id". Each grouping then adds 105 indicator
    // entries: 14 statistics (max through kurtosis, then q10, q25, q75, q90) for each of the seven
    // indicators, followed by a block of seven "range_" keys. Per-slot medians follow, one per
    // slot for each of the seven median maps. That gives 24 slots for the hour grouping (indexes 0
    // to 23), 9 for part of day (0 to 8) and 7 for week day (0 to 6). The key names, including the
    // camelCase fragments "partOfDay" and "weekDay", are the output contract, so any change to a
    // string literal changes what consumers receive.
    @Suppress("SpreadOperator")
    fun toMap(): Map<String, Any?> {

        // mutableMapOf keeps insertion order, so the map iterates in exactly the order the pairs
        // are listed here. If two pairs ever shared a key, the later pair would silently replace
        // the earlier one's value. The "median_..._by_hour" style keys hold the indicator's own
        // median statistic, while the "median_..._hour_N" keys come from the separate median maps,
        // so both must stay distinct. For part of day, each label is one higher than the map index
        // it reads. For example, index 0 gives "..._partOfDay_1_early_morning" and index 8 gives
        // "..._partOfDay_9_mid_night". In the hour and week-day keys, the suffix equals the index.
        return mutableMapOf<String, Any?>(

                //by Hour
                // downloadVolume

                "device_id" to this.deviceId,
                "max_total_download_volume_by_hour" to this.downloadVolumeDataByHour.max,
                "min_total_download_volume_by_hour" to this.downloadVolumeDataByHour.min,
                "mean_total_download_volume_by_hour" to this.downloadVolumeDataByHour.mean,
                "median_total_download_volume_by_hour" to this.downloadVolumeDataByHour.median,
                "std_total_download_volume_by_hour" to this.downloadVolumeDataByHour.std,
                "cv_total_download_volume_by_hour" to this.downloadVolumeDataByHour.cv,
                "iqr_total_download_volume_by_hour" to this.downloadVolumeDataByHour.iqr,
                "mad_total_download_volume_by_hour" to this.downloadVolumeDataByHour.mad,
                "skew_total_download_volume_by_hour" to this.downloadVolumeDataByHour.skew,
                "kurtosis_total_download_volume_by_hour" to this.downloadVolumeDataByHour.kurtosis,

                "q10_total_download_volume_by_hour" to this.downloadVolumeDataByHour.q10,
                "q25_total_download_volume_by_hour" to this.downloadVolumeDataByHour.q25,
                "q75_total_download_volume_by_hour" to this.downloadVolumeDataByHour.q75,
                "q90_total_download_volume_by_hour" to this.downloadVolumeDataByHour.q90,

                // uploadVolume

                "max_total_upload_volume_by_hour" to this.uploadVolumeDataByHour.max,
                "min_total_upload_volume_by_hour" to this.uploadVolumeDataByHour.min,
                "mean_total_upload_volume_by_hour" to this.uploadVolumeDataByHour.mean,
                "median_total_upload_volume_by_hour" to this.uploadVolumeDataByHour.median,
                "std_total_upload_volume_by_hour" to this.uploadVolumeDataByHour.std,
                "cv_total_upload_volume_by_hour" to this.uploadVolumeDataByHour.cv,
                "iqr_total_upload_volume_by_hour" to this.uploadVolumeDataByHour.iqr,
                "mad_total_upload_volume_by_hour" to this.uploadVolumeDataByHour.mad,
                "skew_total_upload_volume_by_hour" to this.uploadVolumeDataByHour.skew,
                "kurtosis_total_upload_volume_by_hour" to this.uploadVolumeDataByHour.kurtosis,

                "q10_total_upload_volume_by_hour" to this.uploadVolumeDataByHour.q10,
                "q25_total_upload_volume_by_hour" to this.uploadVolumeDataByHour.q25,
                "q75_total_upload_volume_by_hour" to this.uploadVolumeDataByHour.q75,
                "q90_total_upload_volume_by_hour" to this.uploadVolumeDataByHour.q90,

                // trafficVolume

                "max_traffic_volume_by_hour" to this.trafficVolumeDataByHour.max,
                "min_traffic_volume_by_hour" to this.trafficVolumeDataByHour.min,
                "mean_traffic_volume_by_hour" to this.trafficVolumeDataByHour.mean,
                "median_traffic_volume_by_hour" to this.trafficVolumeDataByHour.median,
                "std_traffic_volume_by_hour" to this.trafficVolumeDataByHour.std,
                "cv_traffic_volume_by_hour" to this.trafficVolumeDataByHour.cv,
                "iqr_traffic_volume_by_hour" to this.trafficVolumeDataByHour.iqr,
                "mad_traffic_volume_by_hour" to this.trafficVolumeDataByHour.mad,
                "skew_traffic_volume_by_hour" to this.trafficVolumeDataByHour.skew,
                "kurtosis_traffic_volume_by_hour" to this.trafficVolumeDataByHour.kurtosis,

                "q10_traffic_volume_by_hour" to this.trafficVolumeDataByHour.q10,
                "q25_traffic_volume_by_hour" to this.trafficVolumeDataByHour.q25,
                "q75_traffic_volume_by_hour" to this.trafficVolumeDataByHour.q75,
                "q90_traffic_volume_by_hour" to this.trafficVolumeDataByHour.q90,

                // uploadRatioVolume
                "max_ratio_upload_volume_by_hour" to this.uploadRatioVolumeDataByHour.max,
                "min_ratio_upload_volume_by_hour" to this.uploadRatioVolumeDataByHour.min,
                "mean_ratio_upload_volume_by_hour" to this.uploadRatioVolumeDataByHour.mean,
                "median_ratio_upload_volume_by_hour" to this.uploadRatioVolumeDataByHour.median,
                "std_ratio_upload_volume_by_hour" to this.uploadRatioVolumeDataByHour.std,
                "cv_ratio_upload_volume_by_hour" to this.uploadRatioVolumeDataByHour.cv,
                "iqr_ratio_upload_volume_by_hour" to this.uploadRatioVolumeDataByHour.iqr,
                "mad_ratio_upload_volume_by_hour" to this.uploadRatioVolumeDataByHour.mad,
                "skew_ratio_upload_volume_by_hour" to this.uploadRatioVolumeDataByHour.skew,
                "kurtosis_ratio_upload_volume_by_hour" to this.uploadRatioVolumeDataByHour.kurtosis,

                "q10_ratio_upload_volume_by_hour" to this.uploadRatioVolumeDataByHour.q10,
                "q25_ratio_upload_volume_by_hour" to this.uploadRatioVolumeDataByHour.q25,
                "q75_ratio_upload_volume_by_hour" to this.uploadRatioVolumeDataByHour.q75,
                "q90_ratio_upload_volume_by_hour" to this.uploadRatioVolumeDataByHour.q90,

                // DownloadVolumePerMin

                "max_download_volume_per_min_by_hour" to this.downloadVolumePerMinDataByHour.max,
                "min_download_volume_per_min_by_hour" to this.downloadVolumePerMinDataByHour.min,
                "mean_download_volume_per_min_by_hour" to this.downloadVolumePerMinDataByHour.mean,
                "median_download_volume_per_min_by_hour" to this.downloadVolumePerMinDataByHour.median,
                "std_download_volume_per_min_by_hour" to this.downloadVolumePerMinDataByHour.std,
                "cv_download_volume_per_min_by_hour" to this.downloadVolumePerMinDataByHour.cv,
                "iqr_download_volume_per_min_by_hour" to this.downloadVolumePerMinDataByHour.iqr,
                "mad_download_volume_per_min_by_hour" to this.downloadVolumePerMinDataByHour.mad,
                "skew_download_volume_per_min_by_hour" to this.downloadVolumePerMinDataByHour.skew,
                "kurtosis_download_volume_per_min_by_hour" to this.downloadVolumePerMinDataByHour.kurtosis,

                "q10_download_volume_per_min_by_hour" to this.downloadVolumePerMinDataByHour.q10,
                "q25_download_volume_per_min_by_hour" to this.downloadVolumePerMinDataByHour.q25,
                "q75_download_volume_per_min_by_hour" to this.downloadVolumePerMinDataByHour.q75,
                "q90_download_volume_per_min_by_hour" to this.downloadVolumePerMinDataByHour.q90,

                // uploadVolumePerMin

                "max_upload_volume_per_min_by_hour" to this.uploadVolumePerMinDataByHour.max,
                "min_upload_volume_per_min_by_hour" to this.uploadVolumePerMinDataByHour.min,
                "mean_upload_volume_per_min_by_hour" to this.uploadVolumePerMinDataByHour.mean,
                "median_upload_volume_per_min_by_hour" to this.uploadVolumePerMinDataByHour.median,
                "std_upload_volume_per_min_by_hour" to this.uploadVolumePerMinDataByHour.std,
                "cv_upload_volume_per_min_by_hour" to this.uploadVolumePerMinDataByHour.cv,
                "iqr_upload_volume_per_min_by_hour" to this.uploadVolumePerMinDataByHour.iqr,
                "mad_upload_volume_per_min_by_hour" to this.uploadVolumePerMinDataByHour.mad,
                "skew_upload_volume_per_min_by_hour" to this.uploadVolumePerMinDataByHour.skew,
                "kurtosis_upload_volume_per_min_by_hour" to this.uploadVolumePerMinDataByHour.kurtosis,

                "q10_upload_volume_per_min_by_hour" to this.uploadVolumePerMinDataByHour.q10,
                "q25_upload_volume_per_min_by_hour" to this.uploadVolumePerMinDataByHour.q25,
                "q75_upload_volume_per_min_by_hour" to this.uploadVolumePerMinDataByHour.q75,
                "q90_upload_volume_per_min_by_hour" to this.uploadVolumePerMinDataByHour.q90,

                // trafficVolumePerMin

                "max_traffic_volume_per_min_by_hour" to this.trafficVolumePerMinDataByHour.max,
                "min_traffic_volume_per_min_by_hour" to this.trafficVolumePerMinDataByHour.min,
                "mean_traffic_volume_per_min_by_hour" to this.trafficVolumePerMinDataByHour.mean,
                "median_traffic_volume_per_min_by_hour" to this.trafficVolumePerMinDataByHour.median,
                "std_traffic_volume_per_min_by_hour" to this.trafficVolumePerMinDataByHour.std,
                "cv_traffic_volume_per_min_by_hour" to this.trafficVolumePerMinDataByHour.cv,
                "iqr_traffic_volume_per_min_by_hour" to this.trafficVolumePerMinDataByHour.iqr,
                "mad_traffic_volume_per_min_by_hour" to this.trafficVolumePerMinDataByHour.mad,
                "skew_traffic_volume_per_min_by_hour" to this.trafficVolumePerMinDataByHour.skew,
                "kurtosis_traffic_volume_per_min_by_hour" to this.trafficVolumePerMinDataByHour.kurtosis,

                "q10_traffic_volume_per_min_by_hour" to this.trafficVolumePerMinDataByHour.q10,
                "q25_traffic_volume_per_min_by_hour" to this.trafficVolumePerMinDataByHour.q25,
                "q75_traffic_volume_per_min_by_hour" to this.trafficVolumePerMinDataByHour.q75,
                "q90_traffic_volume_per_min_by_hour" to this.trafficVolumePerMinDataByHour.q90,

                "range_total_download_volume_by_hour" to this.downloadVolumeDataByHour.range,
                "range_total_upload_volume_by_hour" to this.uploadVolumeDataByHour.range,
                "range_traffic_volume_by_hour" to this.trafficVolumeDataByHour.range,
                "range_ratio_upload_volume_by_hour" to this.uploadRatioVolumeDataByHour.range,
                "range_download_volume_per_min_by_hour" to this.downloadVolumePerMinDataByHour.range,
                "range_upload_volume_per_min_by_hour" to this.uploadVolumePerMinDataByHour.range,
                "range_traffic_volume_per_min_by_hour" to this.trafficVolumePerMinDataByHour.range,
                PairFactory.toPair(0, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_0"),
                PairFactory.toPair(1, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_1"),
                PairFactory.toPair(2, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_2"),
                PairFactory.toPair(3, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_3"),
                PairFactory.toPair(4, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_4"),
                PairFactory.toPair(5, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_5"),
                PairFactory.toPair(6, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_6"),
                PairFactory.toPair(7, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_7"),
                PairFactory.toPair(8, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_8"),
                PairFactory.toPair(9, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_9"),
                PairFactory.toPair(10, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_10"),
                PairFactory.toPair(11, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_11"),
                PairFactory.toPair(12, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_12"),
                PairFactory.toPair(13, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_13"),
                PairFactory.toPair(14, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_14"),
                PairFactory.toPair(15, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_15"),
                PairFactory.toPair(16, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_16"),
                PairFactory.toPair(17, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_17"),
                PairFactory.toPair(18, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_18"),
                PairFactory.toPair(19, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_19"),
                PairFactory.toPair(20, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_20"),
                PairFactory.toPair(21, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_21"),
                PairFactory.toPair(22, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_22"),
                PairFactory.toPair(23, this.medianTotalDownloadVolumeByHour, "median_total_download_volume_hour_23"),

                // median total upload volume by hour

                PairFactory.toPair(0, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_0"),
                PairFactory.toPair(1, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_1"),
                PairFactory.toPair(2, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_2"),
                PairFactory.toPair(3, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_3"),
                PairFactory.toPair(4, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_4"),
                PairFactory.toPair(5, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_5"),
                PairFactory.toPair(6, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_6"),
                PairFactory.toPair(7, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_7"),
                PairFactory.toPair(8, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_8"),
                PairFactory.toPair(9, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_9"),
                PairFactory.toPair(10, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_10"),
                PairFactory.toPair(11, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_11"),
                PairFactory.toPair(12, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_12"),
                PairFactory.toPair(13, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_13"),
                PairFactory.toPair(14, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_14"),
                PairFactory.toPair(15, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_15"),
                PairFactory.toPair(16, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_16"),
                PairFactory.toPair(17, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_17"),
                PairFactory.toPair(18, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_18"),
                PairFactory.toPair(19, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_19"),
                PairFactory.toPair(20, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_20"),
                PairFactory.toPair(21, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_21"),
                PairFactory.toPair(22, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_22"),
                PairFactory.toPair(23, this.medianTotalUploadVolumeByHour, "median_total_upload_volume_hour_23"),

                // median traffic volume by hour

                PairFactory.toPair(0, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_0"),
                PairFactory.toPair(1, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_1"),
                PairFactory.toPair(2, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_2"),
                PairFactory.toPair(3, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_3"),
                PairFactory.toPair(4, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_4"),
                PairFactory.toPair(5, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_5"),
                PairFactory.toPair(6, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_6"),
                PairFactory.toPair(7, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_7"),
                PairFactory.toPair(8, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_8"),
                PairFactory.toPair(9, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_9"),
                PairFactory.toPair(10, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_10"),
                PairFactory.toPair(11, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_11"),
                PairFactory.toPair(12, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_12"),
                PairFactory.toPair(13, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_13"),
                PairFactory.toPair(14, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_14"),
                PairFactory.toPair(15, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_15"),
                PairFactory.toPair(16, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_16"),
                PairFactory.toPair(17, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_17"),
                PairFactory.toPair(18, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_18"),
                PairFactory.toPair(19, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_19"),
                PairFactory.toPair(20, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_20"),
                PairFactory.toPair(21, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_21"),
                PairFactory.toPair(22, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_22"),
                PairFactory.toPair(23, this.medianTrafficVolumeByHour, "median_traffic_volume_hour_23"),

                // median ratio upload volume by hour

                PairFactory.toPair(0, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_0"),
                PairFactory.toPair(1, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_1"),
                PairFactory.toPair(2, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_2"),
                PairFactory.toPair(3, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_3"),
                PairFactory.toPair(4, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_4"),
                PairFactory.toPair(5, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_5"),
                PairFactory.toPair(6, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_6"),
                PairFactory.toPair(7, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_7"),
                PairFactory.toPair(8, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_8"),
                PairFactory.toPair(9, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_9"),
                PairFactory.toPair(10, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_10"),
                PairFactory.toPair(11, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_11"),
                PairFactory.toPair(12, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_12"),
                PairFactory.toPair(13, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_13"),
                PairFactory.toPair(14, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_14"),
                PairFactory.toPair(15, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_15"),
                PairFactory.toPair(16, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_16"),
                PairFactory.toPair(17, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_17"),
                PairFactory.toPair(18, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_18"),
                PairFactory.toPair(19, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_19"),
                PairFactory.toPair(20, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_20"),
                PairFactory.toPair(21, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_21"),
                PairFactory.toPair(22, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_22"),
                PairFactory.toPair(23, this.medianUploadRatioVolumeByHour, "median_ratio_upload_volume_hour_23"),

                // median download volume per min by hour

                PairFactory.toPair(0, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_0"),
                PairFactory.toPair(1, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_1"),
                PairFactory.toPair(2, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_2"),
                PairFactory.toPair(3, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_3"),
                PairFactory.toPair(4, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_4"),
                PairFactory.toPair(5, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_5"),
                PairFactory.toPair(6, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_6"),
                PairFactory.toPair(7, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_7"),
                PairFactory.toPair(8, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_8"),
                PairFactory.toPair(9, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_9"),
                PairFactory.toPair(10, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_10"),
                PairFactory.toPair(11, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_11"),
                PairFactory.toPair(12, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_12"),
                PairFactory.toPair(13, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_13"),
                PairFactory.toPair(14, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_14"),
                PairFactory.toPair(15, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_15"),
                PairFactory.toPair(16, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_16"),
                PairFactory.toPair(17, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_17"),
                PairFactory.toPair(18, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_18"),
                PairFactory.toPair(19, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_19"),
                PairFactory.toPair(20, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_20"),
                PairFactory.toPair(21, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_21"),
                PairFactory.toPair(22, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_22"),
                PairFactory.toPair(23, this.medianDownloadVolumePerMinByHour, "median_download_volume_per_min_hour_23"),

                // median upload volume per min by hour

                PairFactory.toPair(0, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_0"),
                PairFactory.toPair(1, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_1"),
                PairFactory.toPair(2, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_2"),
                PairFactory.toPair(3, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_3"),
                PairFactory.toPair(4, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_4"),
                PairFactory.toPair(5, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_5"),
                PairFactory.toPair(6, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_6"),
                PairFactory.toPair(7, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_7"),
                PairFactory.toPair(8, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_8"),
                PairFactory.toPair(9, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_9"),
                PairFactory.toPair(10, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_10"),
                PairFactory.toPair(11, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_11"),
                PairFactory.toPair(12, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_12"),
                PairFactory.toPair(13, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_13"),
                PairFactory.toPair(14, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_14"),
                PairFactory.toPair(15, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_15"),
                PairFactory.toPair(16, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_16"),
                PairFactory.toPair(17, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_17"),
                PairFactory.toPair(18, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_18"),
                PairFactory.toPair(19, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_19"),
                PairFactory.toPair(20, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_20"),
                PairFactory.toPair(21, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_21"),
                PairFactory.toPair(22, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_22"),
                PairFactory.toPair(23, this.medianUploadVolumePerMinByHour, "median_upload_volume_per_min_hour_23"),

                // median traffic volume per min by hour

                PairFactory.toPair(0, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_0"),
                PairFactory.toPair(1, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_1"),
                PairFactory.toPair(2, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_2"),
                PairFactory.toPair(3, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_3"),
                PairFactory.toPair(4, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_4"),
                PairFactory.toPair(5, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_5"),
                PairFactory.toPair(6, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_6"),
                PairFactory.toPair(7, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_7"),
                PairFactory.toPair(8, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_8"),
                PairFactory.toPair(9, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_9"),
                PairFactory.toPair(10, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_10"),
                PairFactory.toPair(11, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_11"),
                PairFactory.toPair(12, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_12"),
                PairFactory.toPair(13, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_13"),
                PairFactory.toPair(14, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_14"),
                PairFactory.toPair(15, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_15"),
                PairFactory.toPair(16, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_16"),
                PairFactory.toPair(17, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_17"),
                PairFactory.toPair(18, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_18"),
                PairFactory.toPair(19, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_19"),
                PairFactory.toPair(20, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_20"),
                PairFactory.toPair(21, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_21"),
                PairFactory.toPair(22, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_22"),
                PairFactory.toPair(23, this.medianTrafficVolumePerMinByHour, "median_traffic_volume_per_min_hour_23"),

                //by partOfDay

                // total download by partOfDay

                "max_total_download_volume_by_partOfDay" to this.downloadVolumeDataByPartOfDay.max,
                "min_total_download_volume_by_partOfDay" to this.downloadVolumeDataByPartOfDay.min,
                "mean_total_download_volume_by_partOfDay" to this.downloadVolumeDataByPartOfDay.mean,
                "median_total_download_volume_by_partOfDay" to this.downloadVolumeDataByPartOfDay.median,
                "std_total_download_volume_by_partOfDay" to this.downloadVolumeDataByPartOfDay.std,
                "cv_total_download_volume_by_partOfDay" to this.downloadVolumeDataByPartOfDay.cv,
                "iqr_total_download_volume_by_partOfDay" to this.downloadVolumeDataByPartOfDay.iqr,
                "mad_total_download_volume_by_partOfDay" to this.downloadVolumeDataByPartOfDay.mad,
                "skew_total_download_volume_by_partOfDay" to this.downloadVolumeDataByPartOfDay.skew,
                "kurtosis_total_download_volume_by_partOfDay" to this.downloadVolumeDataByPartOfDay.kurtosis,

                "q10_total_download_volume_by_partOfDay" to this.downloadVolumeDataByPartOfDay.q10,
                "q25_total_download_volume_by_partOfDay" to this.downloadVolumeDataByPartOfDay.q25,
                "q75_total_download_volume_by_partOfDay" to this.downloadVolumeDataByPartOfDay.q75,
                "q90_total_download_volume_by_partOfDay" to this.downloadVolumeDataByPartOfDay.q90,

                // total upload by partOfDay

                "max_total_upload_volume_by_partOfDay" to this.uploadVolumeDataByPartOfDay.max,
                "min_total_upload_volume_by_partOfDay" to this.uploadVolumeDataByPartOfDay.min,
                "mean_total_upload_volume_by_partOfDay" to this.uploadVolumeDataByPartOfDay.mean,
                "median_total_upload_volume_by_partOfDay" to this.uploadVolumeDataByPartOfDay.median,
                "std_total_upload_volume_by_partOfDay" to this.uploadVolumeDataByPartOfDay.std,
                "cv_total_upload_volume_by_partOfDay" to this.uploadVolumeDataByPartOfDay.cv,
                "iqr_total_upload_volume_by_partOfDay" to this.uploadVolumeDataByPartOfDay.iqr,
                "mad_total_upload_volume_by_partOfDay" to this.uploadVolumeDataByPartOfDay.mad,
                "skew_total_upload_volume_by_partOfDay" to this.uploadVolumeDataByPartOfDay.skew,
                "kurtosis_total_upload_volume_by_partOfDay" to this.uploadVolumeDataByPartOfDay.kurtosis,

                "q10_total_upload_volume_by_partOfDay" to this.uploadVolumeDataByPartOfDay.q10,
                "q25_total_upload_volume_by_partOfDay" to this.uploadVolumeDataByPartOfDay.q25,
                "q75_total_upload_volume_by_partOfDay" to this.uploadVolumeDataByPartOfDay.q75,
                "q90_total_upload_volume_by_partOfDay" to this.uploadVolumeDataByPartOfDay.q90,

                //traffic volume by partOfDay

                "max_traffic_volume_by_partOfDay" to this.trafficVolumeDataByPartOfDay.max,
                "min_traffic_volume_by_partOfDay" to this.trafficVolumeDataByPartOfDay.min,
                "mean_traffic_volume_by_partOfDay" to this.trafficVolumeDataByPartOfDay.mean,
                "median_traffic_volume_by_partOfDay" to this.trafficVolumeDataByPartOfDay.median,
                "std_traffic_volume_by_partOfDay" to this.trafficVolumeDataByPartOfDay.std,
                "cv_traffic_volume_by_partOfDay" to this.trafficVolumeDataByPartOfDay.cv,
                "iqr_traffic_volume_by_partOfDay" to this.trafficVolumeDataByPartOfDay.iqr,
                "mad_traffic_volume_by_partOfDay" to this.trafficVolumeDataByPartOfDay.mad,
                "skew_traffic_volume_by_partOfDay" to this.trafficVolumeDataByPartOfDay.skew,
                "kurtosis_traffic_volume_by_partOfDay" to this.trafficVolumeDataByPartOfDay.kurtosis,

                "q10_traffic_volume_by_partOfDay" to this.trafficVolumeDataByPartOfDay.q10,
                "q25_traffic_volume_by_partOfDay" to this.trafficVolumeDataByPartOfDay.q25,
                "q75_traffic_volume_by_partOfDay" to this.trafficVolumeDataByPartOfDay.q75,
                "q90_traffic_volume_by_partOfDay" to this.trafficVolumeDataByPartOfDay.q90,

                //ratio upload volume

                "max_ratio_upload_volume_by_partOfDay" to this.uploadRatioDataByPartOfDay.max,
                "min_ratio_upload_volume_by_partOfDay" to this.uploadRatioDataByPartOfDay.min,
                "mean_ratio_upload_volume_by_partOfDay" to this.uploadRatioDataByPartOfDay.mean,
                "median_ratio_upload_volume_by_partOfDay" to this.uploadRatioDataByPartOfDay.median,
                "std_ratio_upload_volume_by_partOfDay" to this.uploadRatioDataByPartOfDay.std,
                "cv_ratio_upload_volume_by_partOfDay" to this.uploadRatioDataByPartOfDay.cv,
                "iqr_ratio_upload_volume_by_partOfDay" to this.uploadRatioDataByPartOfDay.iqr,
                "mad_ratio_upload_volume_by_partOfDay" to this.uploadRatioDataByPartOfDay.mad,
                "skew_ratio_upload_volume_by_partOfDay" to this.uploadRatioDataByPartOfDay.skew,
                "kurtosis_ratio_upload_volume_by_partOfDay" to this.uploadRatioDataByPartOfDay.kurtosis,

                "q10_ratio_upload_volume_by_partOfDay" to this.uploadRatioDataByPartOfDay.q10,
                "q25_ratio_upload_volume_by_partOfDay" to this.uploadRatioDataByPartOfDay.q25,
                "q75_ratio_upload_volume_by_partOfDay" to this.uploadRatioDataByPartOfDay.q75,
                "q90_ratio_upload_volume_by_partOfDay" to this.uploadRatioDataByPartOfDay.q90,

                //download volume per min

                "max_download_volume_per_min_by_partOfDay" to this.downloadVolumePerMinDataByPartOfDay.max,
                "min_download_volume_per_min_by_partOfDay" to this.downloadVolumePerMinDataByPartOfDay.min,
                "mean_download_volume_per_min_by_partOfDay" to this.downloadVolumePerMinDataByPartOfDay.mean,
                "median_download_volume_per_min_by_partOfDay" to this.downloadVolumePerMinDataByPartOfDay.median,
                "std_download_volume_per_min_by_partOfDay" to this.downloadVolumePerMinDataByPartOfDay.std,
                "cv_download_volume_per_min_by_partOfDay" to this.downloadVolumePerMinDataByPartOfDay.cv,
                "iqr_download_volume_per_min_by_partOfDay" to this.downloadVolumePerMinDataByPartOfDay.iqr,
                "mad_download_volume_per_min_by_partOfDay" to this.downloadVolumePerMinDataByPartOfDay.mad,
                "skew_download_volume_per_min_by_partOfDay" to this.downloadVolumePerMinDataByPartOfDay.skew,
                "kurtosis_download_volume_per_min_by_partOfDay" to this.downloadVolumePerMinDataByPartOfDay.kurtosis,

                "q10_download_volume_per_min_by_partOfDay" to this.downloadVolumePerMinDataByPartOfDay.q10,
                "q25_download_volume_per_min_by_partOfDay" to this.downloadVolumePerMinDataByPartOfDay.q25,
                "q75_download_volume_per_min_by_partOfDay" to this.downloadVolumePerMinDataByPartOfDay.q75,
                "q90_download_volume_per_min_by_partOfDay" to this.downloadVolumePerMinDataByPartOfDay.q90,

                //upload volume per min

                "max_upload_volume_per_min_by_partOfDay" to this.uploadVolumePerMinDataByPartOfDay.max,
                "min_upload_volume_per_min_by_partOfDay" to this.uploadVolumePerMinDataByPartOfDay.min,
                "mean_upload_volume_per_min_by_partOfDay" to this.uploadVolumePerMinDataByPartOfDay.mean,
                "median_upload_volume_per_min_by_partOfDay" to this.uploadVolumePerMinDataByPartOfDay.median,
                "std_upload_volume_per_min_by_partOfDay" to this.uploadVolumePerMinDataByPartOfDay.std,
                "cv_upload_volume_per_min_by_partOfDay" to this.uploadVolumePerMinDataByPartOfDay.cv,
                "iqr_upload_volume_per_min_by_partOfDay" to this.uploadVolumePerMinDataByPartOfDay.iqr,
                "mad_upload_volume_per_min_by_partOfDay" to this.uploadVolumePerMinDataByPartOfDay.mad,
                "skew_upload_volume_per_min_by_partOfDay" to this.uploadVolumePerMinDataByPartOfDay.skew,
                "kurtosis_upload_volume_per_min_by_partOfDay" to this.uploadVolumePerMinDataByPartOfDay.kurtosis,

                "q10_upload_volume_per_min_by_partOfDay" to this.uploadVolumePerMinDataByPartOfDay.q10,
                "q25_upload_volume_per_min_by_partOfDay" to this.uploadVolumePerMinDataByPartOfDay.q25,
                "q75_upload_volume_per_min_by_partOfDay" to this.uploadVolumePerMinDataByPartOfDay.q75,
                "q90_upload_volume_per_min_by_partOfDay" to this.uploadVolumePerMinDataByPartOfDay.q90,

                //traffic volume per min

                "max_traffic_volume_per_min_by_partOfDay" to this.trafficVolumePerMinDataByPartOfDay.max,
                "min_traffic_volume_per_min_by_partOfDay" to this.trafficVolumePerMinDataByPartOfDay.min,
                "mean_traffic_volume_per_min_by_partOfDay" to this.trafficVolumePerMinDataByPartOfDay.mean,
                "median_traffic_volume_per_min_by_partOfDay" to this.trafficVolumePerMinDataByPartOfDay.median,
                "std_traffic_volume_per_min_by_partOfDay" to this.trafficVolumePerMinDataByPartOfDay.std,
                "cv_traffic_volume_per_min_by_partOfDay" to this.trafficVolumePerMinDataByPartOfDay.cv,
                "iqr_traffic_volume_per_min_by_partOfDay" to this.trafficVolumePerMinDataByPartOfDay.iqr,
                "mad_traffic_volume_per_min_by_partOfDay" to this.trafficVolumePerMinDataByPartOfDay.mad,
                "skew_traffic_volume_per_min_by_partOfDay" to this.trafficVolumePerMinDataByPartOfDay.skew,
                "kurtosis_traffic_volume_per_min_by_partOfDay" to this.trafficVolumePerMinDataByPartOfDay.kurtosis,

                "q10_traffic_volume_per_min_by_partOfDay" to this.trafficVolumePerMinDataByPartOfDay.q10,
                "q25_traffic_volume_per_min_by_partOfDay" to this.trafficVolumePerMinDataByPartOfDay.q25,
                "q75_traffic_volume_per_min_by_partOfDay" to this.trafficVolumePerMinDataByPartOfDay.q75,
                "q90_traffic_volume_per_min_by_partOfDay" to this.trafficVolumePerMinDataByPartOfDay.q90,

                // range
                "range_total_download_volume_by_partOfDay" to this.downloadVolumeDataByPartOfDay.range,
                "range_total_upload_volume_by_partOfDay" to this.uploadVolumeDataByPartOfDay.range,
                "range_traffic_volume_by_partOfDay" to this.trafficVolumeDataByPartOfDay.range,
                "range_ratio_upload_volume_by_partOfDay" to this.uploadRatioDataByPartOfDay.range,
                "range_download_volume_per_min_by_partOfDay" to this.downloadVolumePerMinDataByPartOfDay.range,
                "range_upload_volume_per_min_by_partOfDay" to this.uploadVolumePerMinDataByPartOfDay.range,
                "range_traffic_volume_per_min_by_partOfDay" to this.trafficVolumePerMinDataByPartOfDay.range,

                // totalDownloadVolume
                PairFactory.toPair(0, this.medianTotalDownloadVolumeByPartOfDay, "median_total_download_volume_partOfDay_1_early_morning"),

                PairFactory.toPair(1, this.medianTotalDownloadVolumeByPartOfDay, "median_total_download_volume_partOfDay_2_dawn"),

                PairFactory.toPair(2, this.medianTotalDownloadVolumeByPartOfDay, "median_total_download_volume_partOfDay_3_morning"),

                PairFactory.toPair(3, this.medianTotalDownloadVolumeByPartOfDay, "median_total_download_volume_partOfDay_4_mid_morning"),

                PairFactory.toPair(4, this.medianTotalDownloadVolumeByPartOfDay, "median_total_download_volume_partOfDay_5_noon"),

                PairFactory.toPair(5, this.medianTotalDownloadVolumeByPartOfDay, "median_total_download_volume_partOfDay_6_afternoon"),

                PairFactory.toPair(6, this.medianTotalDownloadVolumeByPartOfDay, "median_total_download_volume_partOfDay_7_evening"),

                PairFactory.toPair(7, this.medianTotalDownloadVolumeByPartOfDay, "median_total_download_volume_partOfDay_8_night"),

                PairFactory.toPair(8, this.medianTotalDownloadVolumeByPartOfDay, "median_total_download_volume_partOfDay_9_mid_night"),

                // totalUploadVolume

                PairFactory.toPair(0, this.medianTotalUploadVolumeByPartOfDay, "median_total_upload_volume_partOfDay_1_early_morning"),

                PairFactory.toPair(1, this.medianTotalUploadVolumeByPartOfDay, "median_total_upload_volume_partOfDay_2_dawn"),

                PairFactory.toPair(2, this.medianTotalUploadVolumeByPartOfDay, "median_total_upload_volume_partOfDay_3_morning"),

                PairFactory.toPair(3, this.medianTotalUploadVolumeByPartOfDay, "median_total_upload_volume_partOfDay_4_mid_morning"),

                PairFactory.toPair(4, this.medianTotalUploadVolumeByPartOfDay, "median_total_upload_volume_partOfDay_5_noon"),

                PairFactory.toPair(5, this.medianTotalUploadVolumeByPartOfDay, "median_total_upload_volume_partOfDay_6_afternoon"),

                PairFactory.toPair(6, this.medianTotalUploadVolumeByPartOfDay, "median_total_upload_volume_partOfDay_7_evening"),

                PairFactory.toPair(7, this.medianTotalUploadVolumeByPartOfDay, "median_total_upload_volume_partOfDay_8_night"),

                PairFactory.toPair(8, this.medianTotalUploadVolumeByPartOfDay, "median_total_upload_volume_partOfDay_9_mid_night"),

                // median trafficVolume

                PairFactory.toPair(0, this.medianTrafficVolumeByPartOfDay, "median_traffic_volume_partOfDay_1_early_morning"),

                PairFactory.toPair(1, this.medianTrafficVolumeByPartOfDay, "median_traffic_volume_partOfDay_2_dawn"),

                PairFactory.toPair(2, this.medianTrafficVolumeByPartOfDay, "median_traffic_volume_partOfDay_3_morning"),

                PairFactory.toPair(3, this.medianTrafficVolumeByPartOfDay, "median_traffic_volume_partOfDay_4_mid_morning"),

                PairFactory.toPair(4, this.medianTrafficVolumeByPartOfDay, "median_traffic_volume_partOfDay_5_noon"),

                PairFactory.toPair(5, this.medianTrafficVolumeByPartOfDay, "median_traffic_volume_partOfDay_6_afternoon"),

                PairFactory.toPair(6, this.medianTrafficVolumeByPartOfDay, "median_traffic_volume_partOfDay_7_evening"),

                PairFactory.toPair(7, this.medianTrafficVolumeByPartOfDay, "median_traffic_volume_partOfDay_8_night"),

                PairFactory.toPair(8, this.medianTrafficVolumeByPartOfDay, "median_traffic_volume_partOfDay_9_mid_night"),

                // median ratio upload

                PairFactory.toPair(0, this.medianUploadRatioVolumeByPartOfDay, "median_ratio_upload_volume_partOfDay_1_early_morning"),

                PairFactory.toPair(1, this.medianUploadRatioVolumeByPartOfDay, "median_ratio_upload_volume_partOfDay_2_dawn"),

                PairFactory.toPair(2, this.medianUploadRatioVolumeByPartOfDay, "median_ratio_upload_volume_partOfDay_3_morning"),

                PairFactory.toPair(3, this.medianUploadRatioVolumeByPartOfDay, "median_ratio_upload_volume_partOfDay_4_mid_morning"),

                PairFactory.toPair(4, this.medianUploadRatioVolumeByPartOfDay, "median_ratio_upload_volume_partOfDay_5_noon"),

                PairFactory.toPair(5, this.medianUploadRatioVolumeByPartOfDay, "median_ratio_upload_volume_partOfDay_6_afternoon"),

                PairFactory.toPair(6, this.medianUploadRatioVolumeByPartOfDay, "median_ratio_upload_volume_partOfDay_7_evening"),

                PairFactory.toPair(7, this.medianUploadRatioVolumeByPartOfDay, "median_ratio_upload_volume_partOfDay_8_night"),

                PairFactory.toPair(8, this.medianUploadRatioVolumeByPartOfDay, "median_ratio_upload_volume_partOfDay_9_mid_night"),

                // download volume per min

                PairFactory.toPair(0, this.medianDownloadVolumePerMinByPartOfDay, "median_download_volume_per_min_partOfDay_1_early_morning"),

                PairFactory.toPair(1, this.medianDownloadVolumePerMinByPartOfDay, "median_download_volume_per_min_partOfDay_2_dawn"),

                PairFactory.toPair(2, this.medianDownloadVolumePerMinByPartOfDay, "median_download_volume_per_min_partOfDay_3_morning"),

                PairFactory.toPair(3, this.medianDownloadVolumePerMinByPartOfDay, "median_download_volume_per_min_partOfDay_4_mid_morning"),

                PairFactory.toPair(4, this.medianDownloadVolumePerMinByPartOfDay, "median_download_volume_per_min_partOfDay_5_noon"),

                PairFactory.toPair(5, this.medianDownloadVolumePerMinByPartOfDay, "median_download_volume_per_min_partOfDay_6_afternoon"),

                PairFactory.toPair(6, this.medianDownloadVolumePerMinByPartOfDay, "median_download_volume_per_min_partOfDay_7_evening"),

                PairFactory.toPair(7, this.medianDownloadVolumePerMinByPartOfDay, "median_download_volume_per_min_partOfDay_8_night"),

                PairFactory.toPair(8, this.medianDownloadVolumePerMinByPartOfDay, "median_download_volume_per_min_partOfDay_9_mid_night"),

                // upload volume per min

                PairFactory.toPair(0, this.medianUploadVolumePerMinByPartOfDay, "median_upload_volume_per_min_partOfDay_1_early_morning"),

                PairFactory.toPair(1, this.medianUploadVolumePerMinByPartOfDay, "median_upload_volume_per_min_partOfDay_2_dawn"),

                PairFactory.toPair(2, this.medianUploadVolumePerMinByPartOfDay, "median_upload_volume_per_min_partOfDay_3_morning"),

                PairFactory.toPair(3, this.medianUploadVolumePerMinByPartOfDay, "median_upload_volume_per_min_partOfDay_4_mid_morning"),

                PairFactory.toPair(4, this.medianUploadVolumePerMinByPartOfDay, "median_upload_volume_per_min_partOfDay_5_noon"),

                PairFactory.toPair(5, this.medianUploadVolumePerMinByPartOfDay, "median_upload_volume_per_min_partOfDay_6_afternoon"),

                PairFactory.toPair(6, this.medianUploadVolumePerMinByPartOfDay, "median_upload_volume_per_min_partOfDay_7_evening"),

                PairFactory.toPair(7, this.medianUploadVolumePerMinByPartOfDay, "median_upload_volume_per_min_partOfDay_8_night"),

                PairFactory.toPair(8, this.medianUploadVolumePerMinByPartOfDay, "median_upload_volume_per_min_partOfDay_9_mid_night"),

                // traffic volume per min

                PairFactory.toPair(0, this.medianTrafficVolumePerMinByPartOfDay, "median_traffic_volume_per_min_partOfDay_1_early_morning"),

                PairFactory.toPair(1, this.medianTrafficVolumePerMinByPartOfDay, "median_traffic_volume_per_min_partOfDay_2_dawn"),

                PairFactory.toPair(2, this.medianTrafficVolumePerMinByPartOfDay, "median_traffic_volume_per_min_partOfDay_3_morning"),

                PairFactory.toPair(3, this.medianTrafficVolumePerMinByPartOfDay, "median_traffic_volume_per_min_partOfDay_4_mid_morning"),

                PairFactory.toPair(4, this.medianTrafficVolumePerMinByPartOfDay, "median_traffic_volume_per_min_partOfDay_5_noon"),

                PairFactory.toPair(5, this.medianTrafficVolumePerMinByPartOfDay, "median_traffic_volume_per_min_partOfDay_6_afternoon"),

                PairFactory.toPair(6, this.medianTrafficVolumePerMinByPartOfDay, "median_traffic_volume_per_min_partOfDay_7_evening"),

                PairFactory.toPair(7, this.medianTrafficVolumePerMinByPartOfDay, "median_traffic_volume_per_min_partOfDay_8_night"),

                PairFactory.toPair(8, this.medianTrafficVolumePerMinByPartOfDay, "median_traffic_volume_per_min_partOfDay_9_mid_night"),

                //by weekDay

                // Total Download volume By weekDay

                "max_total_download_volume_by_weekDay" to this.downloadVolumeDataByWeekDay.max,
                "min_total_download_volume_by_weekDay" to this.downloadVolumeDataByWeekDay.min,
                "mean_total_download_volume_by_weekDay" to this.downloadVolumeDataByWeekDay.mean,
                "median_total_download_volume_by_weekDay" to this.downloadVolumeDataByWeekDay.median,
                "std_total_download_volume_by_weekDay" to this.downloadVolumeDataByWeekDay.std,
                "cv_total_download_volume_by_weekDay" to this.downloadVolumeDataByWeekDay.cv,
                "iqr_total_download_volume_by_weekDay" to this.downloadVolumeDataByWeekDay.iqr,
                "mad_total_download_volume_by_weekDay" to this.downloadVolumeDataByWeekDay.mad,
                "skew_total_download_volume_by_weekDay" to this.downloadVolumeDataByWeekDay.skew,
                "kurtosis_total_download_volume_by_weekDay" to this.downloadVolumeDataByWeekDay.kurtosis,

                "q10_total_download_volume_by_weekDay" to this.downloadVolumeDataByWeekDay.q10,
                "q25_total_download_volume_by_weekDay" to this.downloadVolumeDataByWeekDay.q25,
                "q75_total_download_volume_by_weekDay" to this.downloadVolumeDataByWeekDay.q75,
                "q90_total_download_volume_by_weekDay" to this.downloadVolumeDataByWeekDay.q90,

                // total upload volume by weekDay

                "max_total_upload_volume_by_weekDay" to this.uploadVolumeDataByWeekDay.max,
                "min_total_upload_volume_by_weekDay" to this.uploadVolumeDataByWeekDay.min,
                "mean_total_upload_volume_by_weekDay" to this.uploadVolumeDataByWeekDay.mean,
                "median_total_upload_volume_by_weekDay" to this.uploadVolumeDataByWeekDay.median,
                "std_total_upload_volume_by_weekDay" to this.uploadVolumeDataByWeekDay.std,
                "cv_total_upload_volume_by_weekDay" to this.uploadVolumeDataByWeekDay.cv,
                "iqr_total_upload_volume_by_weekDay" to this.uploadVolumeDataByWeekDay.iqr,
                "mad_total_upload_volume_by_weekDay" to this.uploadVolumeDataByWeekDay.mad,
                "skew_total_upload_volume_by_weekDay" to this.uploadVolumeDataByWeekDay.skew,
                "kurtosis_total_upload_volume_by_weekDay" to this.uploadVolumeDataByWeekDay.kurtosis,

                "q10_total_upload_volume_by_weekDay" to this.uploadVolumeDataByWeekDay.q10,
                "q25_total_upload_volume_by_weekDay" to this.uploadVolumeDataByWeekDay.q25,
                "q75_total_upload_volume_by_weekDay" to this.uploadVolumeDataByWeekDay.q75,
                "q90_total_upload_volume_by_weekDay" to this.uploadVolumeDataByWeekDay.q90,

                // trafficVolume by weekDay

                "max_traffic_volume_by_weekDay" to this.trafficVolumeDataByWeekDay.max,
                "min_traffic_volume_by_weekDay" to this.trafficVolumeDataByWeekDay.min,
                "mean_traffic_volume_by_weekDay" to this.trafficVolumeDataByWeekDay.mean,
                "median_traffic_volume_by_weekDay" to this.trafficVolumeDataByWeekDay.median,
                "std_traffic_volume_by_weekDay" to this.trafficVolumeDataByWeekDay.std,
                "cv_traffic_volume_by_weekDay" to this.trafficVolumeDataByWeekDay.cv,
                "iqr_traffic_volume_by_weekDay" to this.trafficVolumeDataByWeekDay.iqr,
                "mad_traffic_volume_by_weekDay" to this.trafficVolumeDataByWeekDay.mad,
                "skew_traffic_volume_by_weekDay" to this.trafficVolumeDataByWeekDay.skew,
                "kurtosis_traffic_volume_by_weekDay" to this.trafficVolumeDataByWeekDay.kurtosis,

                "q10_traffic_volume_by_weekDay" to this.trafficVolumeDataByWeekDay.q10,
                "q25_traffic_volume_by_weekDay" to this.trafficVolumeDataByWeekDay.q25,
                "q75_traffic_volume_by_weekDay" to this.trafficVolumeDataByWeekDay.q75,
                "q90_traffic_volume_by_weekDay" to this.trafficVolumeDataByWeekDay.q90,

                // ratioUpload volume by weekDay

                "max_ratio_upload_volume_by_weekDay" to this.uploadRatioVolumeDataByWeekDay.max,
                "min_ratio_upload_volume_by_weekDay" to this.uploadRatioVolumeDataByWeekDay.min,
                "mean_ratio_upload_volume_by_weekDay" to this.uploadRatioVolumeDataByWeekDay.mean,
                "median_ratio_upload_volume_by_weekDay" to this.uploadRatioVolumeDataByWeekDay.median,
                "std_ratio_upload_volume_by_weekDay" to this.uploadRatioVolumeDataByWeekDay.std,
                "cv_ratio_upload_volume_by_weekDay" to this.uploadRatioVolumeDataByWeekDay.cv,
                "iqr_ratio_upload_volume_by_weekDay" to this.uploadRatioVolumeDataByWeekDay.iqr,
                "mad_ratio_upload_volume_by_weekDay" to this.uploadRatioVolumeDataByWeekDay.mad,
                "skew_ratio_upload_volume_by_weekDay" to this.uploadRatioVolumeDataByWeekDay.skew,
                "kurtosis_ratio_upload_volume_by_weekDay" to this.uploadRatioVolumeDataByWeekDay.kurtosis,

                "q10_ratio_upload_volume_by_weekDay" to this.uploadRatioVolumeDataByWeekDay.q10,
                "q25_ratio_upload_volume_by_weekDay" to this.uploadRatioVolumeDataByWeekDay.q25,
                "q75_ratio_upload_volume_by_weekDay" to this.uploadRatioVolumeDataByWeekDay.q75,
                "q90_ratio_upload_volume_by_weekDay" to this.uploadRatioVolumeDataByWeekDay.q90,

                //DownloadVolume per min by weekDay

                "max_download_volume_per_min_by_weekDay" to this.downloadVolumePerMinDataByWeekDay.max,
                "min_download_volume_per_min_by_weekDay" to this.downloadVolumePerMinDataByWeekDay.min,
                "mean_download_volume_per_min_by_weekDay" to this.downloadVolumePerMinDataByWeekDay.mean,
                "median_download_volume_per_min_by_weekDay" to this.downloadVolumePerMinDataByWeekDay.median,
                "std_download_volume_per_min_by_weekDay" to this.downloadVolumePerMinDataByWeekDay.std,
                "cv_download_volume_per_min_by_weekDay" to this.downloadVolumePerMinDataByWeekDay.cv,
                "iqr_download_volume_per_min_by_weekDay" to this.downloadVolumePerMinDataByWeekDay.iqr,
                "mad_download_volume_per_min_by_weekDay" to this.downloadVolumePerMinDataByWeekDay.mad,
                "skew_download_volume_per_min_by_weekDay" to this.downloadVolumePerMinDataByWeekDay.skew,
                "kurtosis_download_volume_per_min_by_weekDay" to this.downloadVolumePerMinDataByWeekDay.kurtosis,

                "q10_download_volume_per_min_by_weekDay" to this.downloadVolumePerMinDataByWeekDay.q10,
                "q25_download_volume_per_min_by_weekDay" to this.downloadVolumePerMinDataByWeekDay.q25,
                "q75_download_volume_per_min_by_weekDay" to this.downloadVolumePerMinDataByWeekDay.q75,
                "q90_download_volume_per_min_by_weekDay" to this.downloadVolumePerMinDataByWeekDay.q90,

                // upload volume per min by weekDay

                "max_upload_volume_per_min_by_weekDay" to this.uploadVolumePerMinDataByWeekDay.max,
                "min_upload_volume_per_min_by_weekDay" to this.uploadVolumePerMinDataByWeekDay.min,
                "mean_upload_volume_per_min_by_weekDay" to this.uploadVolumePerMinDataByWeekDay.mean,
                "median_upload_volume_per_min_by_weekDay" to this.uploadVolumePerMinDataByWeekDay.median,
                "std_upload_volume_per_min_by_weekDay" to this.uploadVolumePerMinDataByWeekDay.std,
                "cv_upload_volume_per_min_by_weekDay" to this.uploadVolumePerMinDataByWeekDay.cv,
                "iqr_upload_volume_per_min_by_weekDay" to this.uploadVolumePerMinDataByWeekDay.iqr,
                "mad_upload_volume_per_min_by_weekDay" to this.uploadVolumePerMinDataByWeekDay.mad,
                "skew_upload_volume_per_min_by_weekDay" to this.uploadVolumePerMinDataByWeekDay.skew,
                "kurtosis_upload_volume_per_min_by_weekDay" to this.uploadVolumePerMinDataByWeekDay.kurtosis,

                "q10_upload_volume_per_min_by_weekDay" to this.uploadVolumePerMinDataByWeekDay.q10,
                "q25_upload_volume_per_min_by_weekDay" to this.uploadVolumePerMinDataByWeekDay.q25,
                "q75_upload_volume_per_min_by_weekDay" to this.uploadVolumePerMinDataByWeekDay.q75,
                "q90_upload_volume_per_min_by_weekDay" to this.uploadVolumePerMinDataByWeekDay.q90,

                // traffic volume per min by weekDay

                "max_traffic_volume_per_min_by_weekDay" to this.trafficVolumePerMinDataByWeekDay.max,
                "min_traffic_volume_per_min_by_weekDay" to this.trafficVolumePerMinDataByWeekDay.min,
                "mean_traffic_volume_per_min_by_weekDay" to this.trafficVolumePerMinDataByWeekDay.mean,
                "median_traffic_volume_per_min_by_weekDay" to this.trafficVolumePerMinDataByWeekDay.median,
                "std_traffic_volume_per_min_by_weekDay" to this.trafficVolumePerMinDataByWeekDay.std,
                "cv_traffic_volume_per_min_by_weekDay" to this.trafficVolumePerMinDataByWeekDay.cv,
                "iqr_traffic_volume_per_min_by_weekDay" to this.trafficVolumePerMinDataByWeekDay.iqr,
                "mad_traffic_volume_per_min_by_weekDay" to this.trafficVolumePerMinDataByWeekDay.mad,
                "skew_traffic_volume_per_min_by_weekDay" to this.trafficVolumePerMinDataByWeekDay.skew,
                "kurtosis_traffic_volume_per_min_by_weekDay" to this.trafficVolumePerMinDataByWeekDay.kurtosis,

                "q10_traffic_volume_per_min_by_weekDay" to this.trafficVolumePerMinDataByWeekDay.q10,
                "q25_traffic_volume_per_min_by_weekDay" to this.trafficVolumePerMinDataByWeekDay.q25,
                "q75_traffic_volume_per_min_by_weekDay" to this.trafficVolumePerMinDataByWeekDay.q75,
                "q90_traffic_volume_per_min_by_weekDay" to this.trafficVolumePerMinDataByWeekDay.q90,

                // range per weekDay

                "range_total_download_volume_by_weekDay" to this.downloadVolumeDataByWeekDay.range,
                "range_total_upload_volume_by_weekDay" to this.uploadVolumeDataByWeekDay.range,
                "range_traffic_volume_by_weekDay" to this.trafficVolumeDataByWeekDay.range,
                "range_ratio_upload_volume_by_weekDay" to this.uploadRatioVolumeDataByWeekDay.range,
                "range_download_volume_per_min_by_weekDay" to this.downloadVolumePerMinDataByWeekDay.range,
                "range_upload_volume_per_min_by_weekDay" to this.uploadVolumePerMinDataByWeekDay.range,
                "range_traffic_volume_per_min_by_weekDay" to this.trafficVolumePerMinDataByWeekDay.range,

                //Total download volume

                PairFactory.toPair(0, this.medianDownloadVolumeByWeekDay, "median_total_download_volume_weekDay_0"),
                PairFactory.toPair(1, this.medianDownloadVolumeByWeekDay, "median_total_download_volume_weekDay_1"),
                PairFactory.toPair(2, this.medianDownloadVolumeByWeekDay, "median_total_download_volume_weekDay_2"),
                PairFactory.toPair(3, this.medianDownloadVolumeByWeekDay, "median_total_download_volume_weekDay_3"),
                PairFactory.toPair(4, this.medianDownloadVolumeByWeekDay, "median_total_download_volume_weekDay_4"),
                PairFactory.toPair(5, this.medianDownloadVolumeByWeekDay, "median_total_download_volume_weekDay_5"),
                PairFactory.toPair(6, this.medianDownloadVolumeByWeekDay, "median_total_download_volume_weekDay_6"),

                // total upload volume

                PairFactory.toPair(0, this.medianUploadVolumeByWeekDay, "median_total_upload_volume_weekDay_0"),
                PairFactory.toPair(1, this.medianUploadVolumeByWeekDay, "median_total_upload_volume_weekDay_1"),
                PairFactory.toPair(2, this.medianUploadVolumeByWeekDay, "median_total_upload_volume_weekDay_2"),
                PairFactory.toPair(3, this.medianUploadVolumeByWeekDay, "median_total_upload_volume_weekDay_3"),
                PairFactory.toPair(4, this.medianUploadVolumeByWeekDay, "median_total_upload_volume_weekDay_4"),
                PairFactory.toPair(5, this.medianUploadVolumeByWeekDay, "median_total_upload_volume_weekDay_5"),
                PairFactory.toPair(6, this.medianUploadVolumeByWeekDay, "median_total_upload_volume_weekDay_6"),

                // median trafficVolume

                PairFactory.toPair(0, this.medianTrafficVolumeByWeekDay, "median_traffic_volume_weekDay_0"),
                PairFactory.toPair(1, this.medianTrafficVolumeByWeekDay, "median_traffic_volume_weekDay_1"),
                PairFactory.toPair(2, this.medianTrafficVolumeByWeekDay, "median_traffic_volume_weekDay_2"),
                PairFactory.toPair(3, this.medianTrafficVolumeByWeekDay, "median_traffic_volume_weekDay_3"),
                PairFactory.toPair(4, this.medianTrafficVolumeByWeekDay, "median_traffic_volume_weekDay_4"),
                PairFactory.toPair(5, this.medianTrafficVolumeByWeekDay, "median_traffic_volume_weekDay_5"),
                PairFactory.toPair(6, this.medianTrafficVolumeByWeekDay, "median_traffic_volume_weekDay_6"),

                // median upload Volume ratio

                PairFactory.toPair(0, this.medianUploadRatioVolumeByWeekDay, "median_ratio_upload_volume_weekDay_0"),
                PairFactory.toPair(1, this.medianUploadRatioVolumeByWeekDay, "median_ratio_upload_volume_weekDay_1"),
                PairFactory.toPair(2, this.medianUploadRatioVolumeByWeekDay, "median_ratio_upload_volume_weekDay_2"),
                PairFactory.toPair(3, this.medianUploadRatioVolumeByWeekDay, "median_ratio_upload_volume_weekDay_3"),
                PairFactory.toPair(4, this.medianUploadRatioVolumeByWeekDay, "median_ratio_upload_volume_weekDay_4"),
                PairFactory.toPair(5, this.medianUploadRatioVolumeByWeekDay, "median_ratio_upload_volume_weekDay_5"),
                PairFactory.toPair(6, this.medianUploadRatioVolumeByWeekDay, "median_ratio_upload_volume_weekDay_6"),

                // Median downloadVolume per min

                PairFactory.toPair(0, this.medianDownloadVolumePerMinByWeekDay, "median_download_volume_per_min_weekDay_0"),
                PairFactory.toPair(1, this.medianDownloadVolumePerMinByWeekDay, "median_download_volume_per_min_weekDay_1"),
                PairFactory.toPair(2, this.medianDownloadVolumePerMinByWeekDay, "median_download_volume_per_min_weekDay_2"),
                PairFactory.toPair(3, this.medianDownloadVolumePerMinByWeekDay, "median_download_volume_per_min_weekDay_3"),
                PairFactory.toPair(4, this.medianDownloadVolumePerMinByWeekDay, "median_download_volume_per_min_weekDay_4"),
                PairFactory.toPair(5, this.medianDownloadVolumePerMinByWeekDay, "median_download_volume_per_min_weekDay_5"),
                PairFactory.toPair(6, this.medianDownloadVolumePerMinByWeekDay, "median_download_volume_per_min_weekDay_6"),

                // median upload volume per min

                PairFactory.toPair(0, this.medianUploadVolumePerMinByWeekDay, "median_upload_volume_per_min_weekDay_0"),
                PairFactory.toPair(1, this.medianUploadVolumePerMinByWeekDay, "median_upload_volume_per_min_weekDay_1"),
                PairFactory.toPair(2, this.medianUploadVolumePerMinByWeekDay, "median_upload_volume_per_min_weekDay_2"),
                PairFactory.toPair(3, this.medianUploadVolumePerMinByWeekDay, "median_upload_volume_per_min_weekDay_3"),
                PairFactory.toPair(4, this.medianUploadVolumePerMinByWeekDay, "median_upload_volume_per_min_weekDay_4"),
                PairFactory.toPair(5, this.medianUploadVolumePerMinByWeekDay, "median_upload_volume_per_min_weekDay_5"),
                PairFactory.toPair(6, this.medianUploadVolumePerMinByWeekDay, "median_upload_volume_per_min_weekDay_6"),

                // median trafficVolume per min

                PairFactory.toPair(0, this.medianTrafficVolumePerMinByWeekDay, "median_traffic_volume_per_min_weekDay_0"),
                PairFactory.toPair(1, this.medianTrafficVolumePerMinByWeekDay, "median_traffic_volume_per_min_weekDay_1"),
                PairFactory.toPair(2, this.medianTrafficVolumePerMinByWeekDay, "median_traffic_volume_per_min_weekDay_2"),
                PairFactory.toPair(3, this.medianTrafficVolumePerMinByWeekDay, "median_traffic_volume_per_min_weekDay_3"),
                PairFactory.toPair(4, this.medianTrafficVolumePerMinByWeekDay, "median_traffic_volume_per_min_weekDay_4"),
                PairFactory.toPair(5, this.medianTrafficVolumePerMinByWeekDay, "median_traffic_volume_per_min_weekDay_5"),
                PairFactory.toPair(6, this.medianTrafficVolumePerMinByWeekDay, "median_traffic_volume_per_min_weekDay_6")
        )
    }


}
