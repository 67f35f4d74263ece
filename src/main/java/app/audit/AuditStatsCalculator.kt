/*
 * Reads every stored network audit row in creation order and turns the gaps between consecutive
 * rows into volume, upload-share and per-minute rate figures, grouped by hour of day, time slot
 * and day of week. loadStats does the reading and grouping. One pass over adjacent row pairs fills
 * per-bucket running sums and per-bucket lists of single-interval values, and a second pass over
 * the sums derives pooled ratios and rates. Each bucket-to-value map goes to computeSummary, which
 * reduces it to one NetworkVolumeIndicator of spread and shape statistics across buckets, and each
 * bucket-to-list map goes to medianByKey for one median per bucket. Every map is local to one
 * loadStats call, so nothing is shared between calls.
 */
package app.audit

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import audit.repository.NetworkAuditRepository
import app.dao.NetworkStatsDaoImpl
import app.dao.NetworkStatsQuery
import app.network.NetworkIndicator
import app.network.NetworkVolumeIndicator
import app.util.StatsUtils
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Has no fields, so one instance can serve any number of loadStats calls; the two helpers sit in
 * the companion and need no instance.
 */
class AuditStatsCalculator {

    companion object {
        /**
         * Treats the map's values as one sample, one value per bucket, and returns extremes, mean,
         * population standard deviation, quantiles and derived spread and shape figures; keys
         * serve only to look values up. On an empty map, max, min, mean, std, cv and range are
         * null, while percentiles, median, skewness and kurtosis are whatever StatsUtils returns
         * for an empty list. Example: {0=2, 1=4, 2=6} gives max 6, min 2, mean 4, std sqrt(8/3) ≈
         * 1.633, cv ≈ 0.408 and range 4.
         */
        fun computeSummary(map: LinkedHashMap<Int, Float>): NetworkVolumeIndicator {
            // Both start as null so the first entry always wins the comparison; they stay null
            // only when the map has no entries.
            var maxTotal: Float? = null
            var minTotal: Float? = null
            var sum = 0f
            var count = 0

            for (entry in map) {
                maxTotal = when {
                    // map[entry.key] reads back the same number as entry.value, so each step keeps
                    // the larger of the two; ties keep the earlier value, which is equal anyway.
                    maxTotal == null || entry.value > maxTotal -> map[entry.key]
                    else -> maxTotal
                }

                minTotal = when {
                    minTotal == null || entry.value < minTotal -> map[entry.key]
                    else -> minTotal
                }

                // sum and count grow for every entry, so after the loop count equals map.size and
                // sum is the plain total of all values.
                sum += entry.value
                count++
            }
            // Values in the map's insertion order, not sorted; every StatsUtils call below
            // receives this same list.
            val sequence = map
                .values
                .toList()

            // A count of zero means an empty map, the only case where the mean is null; this also
            // keeps the division from being by zero.
            val avg = when(count) {
                0 -> null
                else -> sum / count
            }

            // standard deviation around the mean
            val standardDeviation = when (avg) {
                null -> null
                else -> when (sequence.isNotEmpty()) {
                    // A non-null mean already implies count above 0, so sequence is non-empty by
                    // the time the fold runs. The squared deviations are divided by n rather than
                    // n - 1, the population form, so a single value gives 0; for 2, 4, 6 the
                    // squares 4, 0, 4 sum to 8 and sqrt(8 / 3) ≈ 1.633.
                    false -> null
                    else -> sequence
                        .fold(0f) { current, next ->
                            current + (next - avg).pow(2)
                        }.let { sqrt(it / sequence.size) }
                }
            }
            // Quantile levels are passed as fractions of 1; how StatsUtils interpolates between
            // values and what it returns for an empty list are decided inside StatsUtils.
            val percentile10 = StatsUtils.percentile(sequence, 0.1f)
            val percentile25 = StatsUtils.percentile(sequence, 0.25f)
            val percentile75 = StatsUtils.percentile(sequence, 0.75f)
            val percentile90 = StatsUtils.percentile(sequence, 0.9f)
            val median = StatsUtils.median(sequence)
            // Coefficient of variation is std divided by mean, left null when the mean is null or
            // exactly zero. With mean 4 and std 1.633 it is about 0.408.
            val coefficient = if (avg == null || avg == 0f) null else standardDeviation?.let { it / avg }
            // Interquartile range needs both quartiles; if StatsUtils gives null for either one,
            // the result is null too.
            val interquartileRangeValue = if(percentile75 == null || percentile25 == null) null else percentile75 - percentile25
            // Median absolute deviation is the median of each value's distance from the median.
            // For 2, 4, 6 with median 4 the distances are 2, 0, 2, so it is 2 when
            // StatsUtils.median returns the middle value of three.
            val medianAbsoluteDeviationValue = if(sequence.isEmpty() || median == null) null else StatsUtils.median(sequence.map { value -> abs(value - median) })
            // Skewness and kurtosis receive the mean and std computed above, so they build on the
            // same population form and get nulls when the map is empty.
            val skewnessValue = StatsUtils.skewness(sequence, avg, standardDeviation)
            val kurtosisValue = StatsUtils.kurtosis(sequence, avg, standardDeviation)
            // Range is max minus min, so a single entry gives 0 and an empty map gives null.
            val rangeValue = if (maxTotal == null || minTotal == null) null else maxTotal - minTotal

            return NetworkVolumeIndicator(
                max = maxTotal,
                min = minTotal,
                mean = avg,
                median = median,
                std = standardDeviation,
                cv = coefficient,
                iqr = interquartileRangeValue,
                mad = medianAbsoluteDeviationValue,
                skew = skewnessValue,
                kurtosis = kurtosisValue,
                q10 = percentile10,
                q25 = percentile25,
                q75 = percentile75,
                q90 = percentile90,
                range = rangeValue
            )
        }
        /**
         * Returns one median per key, keeping the input map's iteration order; a key with an empty
         * list maps to null instead of being dropped. sorted() makes a sorted copy, so the
         * caller's lists keep their order. Example: [5, 1, 3, 2] sorts to [1, 2, 3, 5], mid is 2
         * and the median is (2 + 3) / 2 = 2.5; [7, 1, 4] sorts to [1, 4, 7] and gives 4.
         */
        fun medianByKey(map: LinkedHashMap<Int, MutableList<Float>>): LinkedHashMap<Int, Float?> {
            val medians = LinkedHashMap<Int, Float?>()
            for (entry in map) {
                val median = if (entry.value.isEmpty()) null
                else {
                    entry.value.sorted().let { values ->
                        if (values.size % 2 == 0) {
                            // For an even size the two middle items sit at mid - 1 and mid, so
                            // size 4 reads indexes 1 and 2.
                            val mid = values.size / 2
                            (values[mid - 1] + values[mid]) / 2
                        } else {
                            // Integer division lands on the single middle index: size 3 gives
                            // index 1, size 1 gives index 0.
                            values[values.size / 2]
                        }
                    }
                }
                medians[entry.key] = median
            }
            return medians

        }
    }

    /**
     * Suspends while Room runs the query, then does all grouping and statistics in memory on the
     * returned list. Returns null only when the table has no rows. With exactly one row the pair
     * loop runs zero times, so every map stays empty and each summary and median result is built
     * from empty input.
     */
    suspend fun loadStats(
        repo: NetworkAuditRepository,
        deviceId: String,
    ) : NetworkIndicator? {
        // Requires repo.networkAuditDao to be a NetworkStatsDaoImpl. Any other implementation makes this cast
        // throw ClassCastException.
        val dao = repo.networkAuditDao as NetworkStatsDaoImpl
        // A raw query with zero bind arguments; ascending createdAt order is what lets the loop
        // treat auditList[i - 1] as the row just before auditList[i].
        val query = RoomSQLiteQuery.acquire("SELECT * FROM NetworkAudit ORDER BY createdAt ASC", 0)
        // The signal is handed to Room so the query can be cancelled along with the coroutine; !!
        // throws a NullPointerException if none is returned.
        val signal = DBUtil.createCancellationSignal()!!
        // inTransaction is false, so the read runs outside a transaction; NetworkStatsQuery, built
        // from dao and query, supplies the work that yields auditList.
        val auditList = CoroutinesRoom.execute(dao.database, false, signal, NetworkStatsQuery(dao, query))
        if (auditList.isEmpty()) return null

        // Running sums per hour bucket: each interval adds its value to the bucket of the later
        // row's hour, so a bucket holds totals over all intervals that ended in that hour on any
        // day.
        val downloadByHour = LinkedHashMap<Int, Float>()
        val uploadByHour = LinkedHashMap<Int, Float>()
        val totalByHour = LinkedHashMap<Int, Float>()
        val durationInMinuteByHour = LinkedHashMap<Int, Float>()

        // The same four sums keyed by day of week instead of hour.
        val downloadByDayOfWeek = LinkedHashMap<Int, Float>()
        val uploadByDayOfWeek = LinkedHashMap<Int, Float>()
        val totalByDayOfWeek = LinkedHashMap<Int, Float>()
        val durationInMinuteByDayOfWeek = LinkedHashMap<Int, Float>()

        // The same four sums keyed by the slot number that StatsUtils.toTimeSlot gives for the
        // hour.
        val downloadByTimeOfDay = LinkedHashMap<Int, Float>()
        val uploadByTimeOfDay = LinkedHashMap<Int, Float>()
        val totalByTimeOfDay = LinkedHashMap<Int, Float>()
        val durationInMinuteByTimeOfDay = LinkedHashMap<Int, Float>()


        // Per-bucket lists of single-interval values, later reduced by medianByKey; unlike the
        // sums they keep each interval separate, so one large interval moves the median far less
        // than it moves a sum.
        val medianHourDownload = LinkedHashMap<Int, MutableList<Float>>()
        val medianTimeOfDayDownload = LinkedHashMap<Int, MutableList<Float>>()
        val medianDayOfWeekDownload = LinkedHashMap<Int, MutableList<Float>>()

        val medianHourUpload = LinkedHashMap<Int, MutableList<Float>>()
        val medianTimeOfDayUpload = LinkedHashMap<Int, MutableList<Float>>()
        val medianDayOfWeekUpload = LinkedHashMap<Int, MutableList<Float>>()

        val medianHourTotal = LinkedHashMap<Int, MutableList<Float>>()
        val medianTimeOfDayTotal = LinkedHashMap<Int, MutableList<Float>>()
        val medianDayOfWeekTotal = LinkedHashMap<Int, MutableList<Float>>()

        val medianHourDurationInMinute = LinkedHashMap<Int, MutableList<Float>>()
        val medianTimeOfDayDurationInMinute = LinkedHashMap<Int, MutableList<Float>>()
        val medianDayOfWeekDurationInMinute = LinkedHashMap<Int, MutableList<Float>>()


        // Ratio and rate maps come in pairs: the list map gathers per-interval values in the loop
        // for medians, and the Sum map is filled after the loop from the pooled sums of each
        // bucket.
        val uploadDownloadRatioMedianHour = LinkedHashMap<Int, MutableList<Float>>()
        val uploadDownloadRatioSumByHour = LinkedHashMap<Int, Float>()

        val uploadDownloadRatioMedianTimeOfDay = LinkedHashMap<Int, MutableList<Float>>()
        val uploadDownloadRatioSumByTimeOfDay = LinkedHashMap<Int, Float>()

        val uploadDownloadRatioMedianDayOfWeek = LinkedHashMap<Int, MutableList<Float>>()
        val uploadDownloadRatioSumByDayOfWeek = LinkedHashMap<Int, Float>()

        val downloadPerMinMedianHour = LinkedHashMap<Int, MutableList<Float>>()
        val downloadPerMinSumByHour = LinkedHashMap<Int, Float>()

        val downloadPerMinMedianTimeOfDay = LinkedHashMap<Int, MutableList<Float>>()
        val downloadPerMinSumByTimeOfDay = LinkedHashMap<Int, Float>()

        val downloadPerMinMedianDayOfWeek = LinkedHashMap<Int, MutableList<Float>>()
        val downloadPerMinSumByDayOfWeek = LinkedHashMap<Int, Float>()

        val uploadPerMinMedianHour = LinkedHashMap<Int, MutableList<Float>>()
        val uploadPerMinSumByHour = LinkedHashMap<Int, Float>()

        val uploadPerMinMedianTimeOfDay = LinkedHashMap<Int, MutableList<Float>>()
        val uploadPerMinSumByTimeOfDay = LinkedHashMap<Int, Float>()

        val uploadPerMinMedianDayOfWeek = LinkedHashMap<Int, MutableList<Float>>()
        val uploadPerMinSumByDayOfWeek = LinkedHashMap<Int, Float>()

        val totalPerMinMedianHour = LinkedHashMap<Int, MutableList<Float>>()
        val totalPerMinSumByHour = LinkedHashMap<Int, Float>()

        val totalPerMinMedianTimeOfDay = LinkedHashMap<Int, MutableList<Float>>()
        val totalPerMinSumByTimeOfDay = LinkedHashMap<Int, Float>()

        val totalPerMinMedianDayOfWeek = LinkedHashMap<Int, MutableList<Float>>()
        val totalPerMinSumByDayOfWeek = LinkedHashMap<Int, Float>()

        // Walks adjacent pairs from newest to oldest; stopping at 1 keeps i - 1 at 0 or above, so
        // n rows give n - 1 intervals. Each interval is credited to the later row's time and
        // volumes.
        for (i in auditList.size - 1 downTo 1) {
            val current = auditList[i]
            val previous = auditList[i - 1]

            val currentDate = current.createdAt
            val previousDate = previous.createdAt
            // Whole seconds between the two timestamps divided by 60 as a float, so 90 seconds
            // gives 1.5 minutes. Equal timestamps give 0, and a previous row dated later would
            // give a negative value.
            val durationInMinute = ChronoUnit.SECONDS.between(previousDate, currentDate)/ 60f
            // Each row's totals are divided by 1000, so 3000 becomes 3.0; the previous row
            // supplies only the start time, never volumes.
            val download = current.totalDownload / 1000f
            val upload = current.totalUpload  / 1000f
            val total = (download + upload)
            // Upload share of the interval's total volume, null when that total is zero or below.
            // Download 3 and upload 1 give total 4 and share 0.25.
            val  uploadPerDownloadRatio = if (total <= 0f) null else upload / total
            // Per-minute rates are null when the duration is zero or below, which keeps division
            // by zero out. With 2 minutes and the volumes above, download, upload and total rates
            // are 1.5, 0.5 and 2.
            val  downloadVolumePerMinDurationInMinute = if (durationInMinute <= 0f) null else download / durationInMinute
            val  uploadVolumePerMinDurationInMinute = if (durationInMinute <= 0f) null else upload / durationInMinute
            val  totalVolumePerMinDurationInMinute = if (durationInMinute <= 0f) null else total / durationInMinute

            // Hour of the later timestamp is the hourly bucket key, taken from that timestamp as
            // stored.
            val hour = currentDate.hour

            // hour
            downloadByHour[hour] = (downloadByHour[hour] ?: 0f) + download
            uploadByHour[hour] = (uploadByHour[hour] ?: 0f) + upload
            totalByHour[hour] = (totalByHour[hour] ?: 0f) + total
            durationInMinuteByHour[hour] = (durationInMinuteByHour[hour] ?: 0f) + durationInMinute

            // median values by hour
            if (medianHourDownload.containsKey(hour)) medianHourDownload[hour]?.add(download) else {medianHourDownload[hour] = mutableListOf(download)}
            // Each list is created holding its first value, so no list in these maps is ever empty
            // when it reaches medianByKey.
            if (medianHourUpload.containsKey(hour)) medianHourUpload[hour]?.add(upload) else {medianHourUpload[hour] = mutableListOf(upload)}
            if (medianHourTotal.containsKey(hour)) medianHourTotal[hour]?.add(total) else {medianHourTotal[hour] = mutableListOf(total)}
            if (medianHourDurationInMinute.containsKey(hour)) medianHourDurationInMinute[hour]?.add(durationInMinute) else {medianHourDurationInMinute[hour] = mutableListOf(durationInMinute)}


            // The hour is folded into a coarser slot key whose rule is set by
            // StatsUtils.toTimeSlot; several hours can share one slot.
            val timeOfDay = StatsUtils.toTimeSlot(hour)
            downloadByTimeOfDay[timeOfDay] = (downloadByTimeOfDay[timeOfDay] ?: 0f) + download
            uploadByTimeOfDay[timeOfDay] = (uploadByTimeOfDay[timeOfDay] ?: 0f) + upload
            totalByTimeOfDay[timeOfDay] = (totalByTimeOfDay[timeOfDay] ?: 0f) + total
            durationInMinuteByTimeOfDay[timeOfDay] = (durationInMinuteByTimeOfDay[timeOfDay] ?: 0f) + durationInMinute

            // time of Day
            if (medianTimeOfDayDownload.containsKey(timeOfDay)) medianTimeOfDayDownload[timeOfDay]?.add(download) else {medianTimeOfDayDownload[timeOfDay] = mutableListOf(download)}
            if (medianTimeOfDayUpload.containsKey(timeOfDay)) medianTimeOfDayUpload[timeOfDay]?.add(upload) else {medianTimeOfDayUpload[timeOfDay] = mutableListOf(upload)}
            if (medianTimeOfDayTotal.containsKey(timeOfDay)) medianTimeOfDayTotal[timeOfDay]?.add(total) else {medianTimeOfDayTotal[timeOfDay] = mutableListOf(total)}
            if (medianTimeOfDayDurationInMinute.containsKey(timeOfDay)) medianTimeOfDayDurationInMinute[timeOfDay]?.add(durationInMinute) else {medianTimeOfDayDurationInMinute[timeOfDay] = mutableListOf(durationInMinute)}


            // ordinal of java.time.DayOfWeek, so MONDAY is 0 and SUNDAY is 6, giving at most seven
            // keys.
            val dayOfWeek = currentDate.dayOfWeek.ordinal
            downloadByDayOfWeek[dayOfWeek] = (downloadByDayOfWeek[dayOfWeek] ?: 0f) + download
            uploadByDayOfWeek[dayOfWeek] = (uploadByDayOfWeek[dayOfWeek] ?: 0f) + upload
            totalByDayOfWeek[dayOfWeek] = (totalByDayOfWeek[dayOfWeek] ?: 0f) + total
            durationInMinuteByDayOfWeek[dayOfWeek] = (durationInMinuteByDayOfWeek[dayOfWeek] ?: 0f) + durationInMinute

            // day of week
            if (medianDayOfWeekDownload.containsKey(dayOfWeek)) medianDayOfWeekDownload[dayOfWeek]?.add(download) else {medianDayOfWeekDownload[dayOfWeek] = mutableListOf(download)}
            if (medianDayOfWeekUpload.containsKey(dayOfWeek)) medianDayOfWeekUpload[dayOfWeek]?.add(upload) else {medianDayOfWeekUpload[dayOfWeek] = mutableListOf(upload)}
            if (medianDayOfWeekTotal.containsKey(dayOfWeek)) medianDayOfWeekTotal[dayOfWeek]?.add(total) else {medianDayOfWeekTotal[dayOfWeek] = mutableListOf(total)}
            if (medianDayOfWeekDurationInMinute.containsKey(dayOfWeek)) medianDayOfWeekDurationInMinute[dayOfWeek]?.add(durationInMinute) else {medianDayOfWeekDurationInMinute[dayOfWeek] = mutableListOf(durationInMinute)}


            // upload share of the total volume
            if (uploadPerDownloadRatio != null) {
                // hour
                if (uploadDownloadRatioMedianHour.containsKey(hour)) uploadDownloadRatioMedianHour[hour]?.add(uploadPerDownloadRatio) else {uploadDownloadRatioMedianHour[hour] = mutableListOf(uploadPerDownloadRatio)}
                // time of day
                if (uploadDownloadRatioMedianTimeOfDay.containsKey(timeOfDay)) uploadDownloadRatioMedianTimeOfDay[timeOfDay]?.add(uploadPerDownloadRatio) else {uploadDownloadRatioMedianTimeOfDay[timeOfDay] = mutableListOf(uploadPerDownloadRatio)}
                // day of week
                if (uploadDownloadRatioMedianDayOfWeek.containsKey(dayOfWeek)) uploadDownloadRatioMedianDayOfWeek[dayOfWeek]?.add(uploadPerDownloadRatio) else {uploadDownloadRatioMedianDayOfWeek[dayOfWeek] = mutableListOf(uploadPerDownloadRatio)}

            }


            // Intervals whose value is null are left out of these lists, so a bucket whose
            // intervals all had zero duration gets no key here, though it still has one in the sum
            // maps.
            if (downloadVolumePerMinDurationInMinute != null) {
                // hour
                if (downloadPerMinMedianHour.containsKey(hour)) downloadPerMinMedianHour[hour]?.add(downloadVolumePerMinDurationInMinute) else {downloadPerMinMedianHour[hour] = mutableListOf(downloadVolumePerMinDurationInMinute)}
                // time of day
                if (downloadPerMinMedianTimeOfDay.containsKey(timeOfDay)) downloadPerMinMedianTimeOfDay[timeOfDay]?.add(downloadVolumePerMinDurationInMinute) else {downloadPerMinMedianTimeOfDay[timeOfDay] = mutableListOf(downloadVolumePerMinDurationInMinute)}
                // day of week
                if (downloadPerMinMedianDayOfWeek.containsKey(dayOfWeek)) downloadPerMinMedianDayOfWeek[dayOfWeek]?.add(downloadVolumePerMinDurationInMinute) else {downloadPerMinMedianDayOfWeek[dayOfWeek] = mutableListOf(downloadVolumePerMinDurationInMinute)}
            }


            // Same skip rule as above: only intervals with a positive duration add an upload rate.
            if (uploadVolumePerMinDurationInMinute != null) {
                // hour
                if (uploadPerMinMedianHour.containsKey(hour)) uploadPerMinMedianHour[hour]?.add(uploadVolumePerMinDurationInMinute) else {uploadPerMinMedianHour[hour] = mutableListOf(uploadVolumePerMinDurationInMinute)}
                // time of day
                if (uploadPerMinMedianTimeOfDay.containsKey(timeOfDay)) uploadPerMinMedianTimeOfDay[timeOfDay]?.add(uploadVolumePerMinDurationInMinute) else {uploadPerMinMedianTimeOfDay[timeOfDay] = mutableListOf(uploadVolumePerMinDurationInMinute)}
                // Day of week
                if (uploadPerMinMedianDayOfWeek.containsKey(dayOfWeek)) uploadPerMinMedianDayOfWeek[dayOfWeek]?.add(uploadVolumePerMinDurationInMinute) else {uploadPerMinMedianDayOfWeek[dayOfWeek] = mutableListOf(uploadVolumePerMinDurationInMinute)}

            }

            // Same skip rule for the total rate, so the three rate list maps always share the same
            // keys.
            if (totalVolumePerMinDurationInMinute != null) {
                // hour
                if (totalPerMinMedianHour.containsKey(hour)) totalPerMinMedianHour[hour]?.add(totalVolumePerMinDurationInMinute) else {totalPerMinMedianHour[hour] = mutableListOf(totalVolumePerMinDurationInMinute)}
                // time of day
                if (totalPerMinMedianTimeOfDay.containsKey(timeOfDay)) totalPerMinMedianTimeOfDay[timeOfDay]?.add(totalVolumePerMinDurationInMinute) else {totalPerMinMedianTimeOfDay[timeOfDay] = mutableListOf(totalVolumePerMinDurationInMinute)}
                // day of week
                if (totalPerMinMedianDayOfWeek.containsKey(dayOfWeek)) totalPerMinMedianDayOfWeek[dayOfWeek]?.add(totalVolumePerMinDurationInMinute) else {totalPerMinMedianDayOfWeek[dayOfWeek] = mutableListOf(totalVolumePerMinDurationInMinute)}

            }


        }

        // Derives pooled figures per hour from the sums: summed upload over summed total, and each
        // summed volume over summed minutes. Two intervals in hour 9 with upload 1 and 3, total 4
        // and 6 and minutes 2 and 3 give share 4 / 10 = 0.4 and total rate 10 / 5 = 2, which can
        // differ from the medians of the per-interval values.
        totalByHour.forEach {
            val upload = uploadByHour[it.key] ?: 0f
            val download = downloadByHour[it.key] ?: 0f
            // total here is the same number as it.value, since both are read from totalByHour.
            val total = totalByHour[it.key] ?: 0f
            val durationInMinute =  durationInMinuteByHour[it.key] ?: 0f
            // Zero-total buckets get no share entry, so this map can hold fewer keys than
            // totalByHour.
            if (it.value != 0f) {
                uploadDownloadRatioSumByHour[it.key] = upload / it.value
            }

            // return@forEach only skips to the next key; a bucket with zero summed minutes gets no
            // rate entries.
            if (durationInMinute == 0f) return@forEach
            downloadPerMinSumByHour[it.key] = download / durationInMinute
            uploadPerMinSumByHour[it.key] = upload / durationInMinute
            totalPerMinSumByHour[it.key] = total / durationInMinute

        }

        // Same derivation for time-slot buckets, with the same skips for zero totals and zero
        // minutes.
        totalByTimeOfDay.forEach {
            val upload = uploadByTimeOfDay[it.key] ?: 0f
            val download = downloadByTimeOfDay[it.key] ?: 0f
            val total = totalByTimeOfDay[it.key] ?: 0f
            val durationInMinute =  durationInMinuteByTimeOfDay[it.key] ?: 0f
            if (it.value != 0f) {
                uploadDownloadRatioSumByTimeOfDay[it.key] = upload / it.value
            }

            if (durationInMinute == 0f) return@forEach
            downloadPerMinSumByTimeOfDay[it.key] = download / durationInMinute
            uploadPerMinSumByTimeOfDay[it.key] = upload / durationInMinute
            totalPerMinSumByTimeOfDay[it.key] = total / durationInMinute

        }


        // Same derivation for day-of-week buckets, again skipping zero totals and zero minutes.
        totalByDayOfWeek.forEach {
            val upload = uploadByDayOfWeek[it.key] ?: 0f
            val download = downloadByDayOfWeek[it.key] ?: 0f
            val total = totalByDayOfWeek[it.key] ?: 0f
            val durationInMinute =  durationInMinuteByDayOfWeek[it.key] ?: 0f
            if (it.value != 0f) {
                uploadDownloadRatioSumByDayOfWeek[it.key] = upload / it.value
            }

            if (durationInMinute == 0f) return@forEach
            downloadPerMinSumByDayOfWeek[it.key] = download / durationInMinute
            uploadPerMinSumByDayOfWeek[it.key] = upload / durationInMinute
            totalPerMinSumByDayOfWeek[it.key] = total / durationInMinute

        }




        // Each summary runs over bucket values, one per hour key present, not over single
        // intervals. So mean here is the average of the hourly totals, and a map with skipped keys
        // summarizes fewer values.
        val downloadVolumeIndicatorSum = computeSummary(downloadByHour)
        val uploadVolumeIndicatorSum = computeSummary(uploadByHour)
        val totalVolumeIndicatorSum = computeSummary(totalByHour)
        val uploadDownloadRatioIndicatorSum = computeSummary(uploadDownloadRatioSumByHour)
        // download / min
        val downloadPerMinIndicatorSum = computeSummary(downloadPerMinSumByHour)
        // upload / min
        val uploadPerMinIndicatorSum = computeSummary(uploadPerMinSumByHour)
        // total  / min
        val totalPerMinIndicatorSum = computeSummary(totalPerMinSumByHour)


        // Time-slot summaries; each sample has as many values as slots that received at least one
        // interval.
        val downloadVolumeIndicatorSumPerTimeOfDay = computeSummary(downloadByTimeOfDay)
        val uploadVolumeIndicatorSumPerTimeOfDay = computeSummary(uploadByTimeOfDay)
        val totalVolumeIndicatorSumPerTimeOfDay = computeSummary(totalByTimeOfDay)
        val uploadDownloadRatioIndicatorSumPerTimeOfDay = computeSummary(uploadDownloadRatioSumByTimeOfDay)
        // download / min
        val downloadPerMinIndicatorSumPerTimeOfDay = computeSummary(downloadPerMinSumByTimeOfDay)
        // upload / min
        val uploadPerMinIndicatorSumPerTimeOfDay = computeSummary(uploadPerMinSumByTimeOfDay)
        // total  / min
        val totalPerMinIndicatorSumPerTimeOfDay = computeSummary(totalPerMinSumByTimeOfDay)


        // Day-of-week summaries over at most seven values, one per ordinal that received an
        // interval.
        val downloadVolumeIndicatorSumPerDayOfWeek = computeSummary(downloadByDayOfWeek)
        val uploadVolumeIndicatorSumPerDayOfWeek = computeSummary(uploadByDayOfWeek)
        val totalVolumeIndicatorSumPerDayOfWeek = computeSummary(totalByDayOfWeek)
        val uploadDownloadRatioIndicatorSumPerDayOfWeek = computeSummary(uploadDownloadRatioSumByDayOfWeek)
        // download / min
        val downloadPerMinIndicatorSumPerDayOfWeek = computeSummary(downloadPerMinSumByDayOfWeek)
        // upload / min
        val uploadPerMinIndicatorSumPerDayOfWeek = computeSummary(uploadPerMinSumByDayOfWeek)
        // total  / min
        val totalPerMinIndicatorSumPerDayOfWeek = computeSummary(totalPerMinSumByDayOfWeek)

        // median
        val medianHourDownloadSum = medianByKey(medianHourDownload)
        // Medians per hour of the per-interval values gathered in the loop; the ratio and rate
        // results have no key for an hour where every interval was skipped.
        val medianHourUploadSum = medianByKey(medianHourUpload)
        val medianHourTotalSum = medianByKey(medianHourTotal)
        val medianHourUploadDownloadRatioSum = medianByKey(uploadDownloadRatioMedianHour)
        val medianHourDownloadPerMinSum = medianByKey(downloadPerMinMedianHour)
        val medianHourUploadPerMinSum = medianByKey(uploadPerMinMedianHour)
        val medianHourTotalPerMinSum = medianByKey(totalPerMinMedianHour)


        // Medians per time slot, built the same way from the per-interval lists.
        val medianTimeOfDayDownloadSum = medianByKey(medianTimeOfDayDownload)
        val medianTimeOfDayUploadSum = medianByKey(medianTimeOfDayUpload)
        val medianTimeOfDayTotalSum = medianByKey(medianTimeOfDayTotal)
        val medianTimeOfDayUploadDownloadRatioSum = medianByKey(uploadDownloadRatioMedianTimeOfDay)
        val medianTimeOfDayDownloadPerMinSum = medianByKey(downloadPerMinMedianTimeOfDay)
        val medianTimeOfDayUploadPerMinSum = medianByKey(uploadPerMinMedianTimeOfDay)
        val medianTimeOfDayTotalPerMinSum = medianByKey(totalPerMinMedianTimeOfDay)

        // Medians per day of week, built the same way; these are the last values packed into the
        // result below.
        val medianDayOfWeekDownloadSum = medianByKey(medianDayOfWeekDownload)
        val medianDayOfWeekUploadSum = medianByKey(medianDayOfWeekUpload)
        val medianDayOfWeekTotalSum = medianByKey(medianDayOfWeekTotal)
        val medianDayOfWeekUploadDownloadRatioSum = medianByKey(uploadDownloadRatioMedianDayOfWeek)
        val medianDayOfWeekDownloadPerMinSum = medianByKey(downloadPerMinMedianDayOfWeek)
        val medianDayOfWeekUploadPerMinSum = medianByKey(uploadPerMinMedianDayOfWeek)
        val medianDayOfWeekTotalPerMinSum = medianByKey(totalPerMinMedianDayOfWeek)


        // deviceId is the one that was passed in. The data itself comes from all
        // rows read above.
        return NetworkIndicator(
            deviceId = deviceId,
            // totalVolume
            downloadVolumeDataByHour = downloadVolumeIndicatorSum,
            uploadVolumeDataByHour = uploadVolumeIndicatorSum,
            trafficVolumeDataByHour = totalVolumeIndicatorSum,
            uploadRatioVolumeDataByHour = uploadDownloadRatioIndicatorSum,

            // per Min volume
            downloadVolumePerMinDataByHour = downloadPerMinIndicatorSum,
            uploadVolumePerMinDataByHour = uploadPerMinIndicatorSum,
            trafficVolumePerMinDataByHour = totalPerMinIndicatorSum,

            //median - hour
            medianTotalDownloadVolumeByHour = medianHourDownloadSum,
            medianTotalUploadVolumeByHour = medianHourUploadSum,
            medianTrafficVolumeByHour = medianHourTotalSum,
            medianUploadRatioVolumeByHour = medianHourUploadDownloadRatioSum,
            medianDownloadVolumePerMinByHour = medianHourDownloadPerMinSum,
            medianUploadVolumePerMinByHour = medianHourUploadPerMinSum,
            medianTrafficVolumePerMinByHour = medianHourTotalPerMinSum,
            // per time of day
            downloadVolumeDataByPartOfDay = downloadVolumeIndicatorSumPerTimeOfDay,
            uploadVolumeDataByPartOfDay = uploadVolumeIndicatorSumPerTimeOfDay,
            trafficVolumeDataByPartOfDay = totalVolumeIndicatorSumPerTimeOfDay,
            uploadRatioDataByPartOfDay = uploadDownloadRatioIndicatorSumPerTimeOfDay,
            // per Min - Volume
            downloadVolumePerMinDataByPartOfDay = downloadPerMinIndicatorSumPerTimeOfDay,
            uploadVolumePerMinDataByPartOfDay = uploadPerMinIndicatorSumPerTimeOfDay,
            trafficVolumePerMinDataByPartOfDay = totalPerMinIndicatorSumPerTimeOfDay,
            //median - per time of day
            medianTotalDownloadVolumeByPartOfDay = medianTimeOfDayDownloadSum,
            medianTotalUploadVolumeByPartOfDay = medianTimeOfDayUploadSum,
            medianTrafficVolumeByPartOfDay = medianTimeOfDayTotalSum,
            medianUploadRatioVolumeByPartOfDay = medianTimeOfDayUploadDownloadRatioSum,
            medianDownloadVolumePerMinByPartOfDay = medianTimeOfDayDownloadPerMinSum,
            medianUploadVolumePerMinByPartOfDay = medianTimeOfDayUploadPerMinSum,
            medianTrafficVolumePerMinByPartOfDay = medianTimeOfDayTotalPerMinSum,
            // per Day of Week
            downloadVolumeDataByWeekDay = downloadVolumeIndicatorSumPerDayOfWeek,
            uploadVolumeDataByWeekDay = uploadVolumeIndicatorSumPerDayOfWeek,
            trafficVolumeDataByWeekDay = totalVolumeIndicatorSumPerDayOfWeek,
            uploadRatioVolumeDataByWeekDay = uploadDownloadRatioIndicatorSumPerDayOfWeek,
            // per min
            downloadVolumePerMinDataByWeekDay = downloadPerMinIndicatorSumPerDayOfWeek,
            uploadVolumePerMinDataByWeekDay = uploadPerMinIndicatorSumPerDayOfWeek,
            trafficVolumePerMinDataByWeekDay = totalPerMinIndicatorSumPerDayOfWeek,
            // median - per day of week
            medianDownloadVolumeByWeekDay = medianDayOfWeekDownloadSum,
            medianUploadVolumeByWeekDay = medianDayOfWeekUploadSum,
            medianTrafficVolumeByWeekDay = medianDayOfWeekTotalSum,
            medianUploadRatioVolumeByWeekDay = medianDayOfWeekUploadDownloadRatioSum,
            medianDownloadVolumePerMinByWeekDay = medianDayOfWeekDownloadPerMinSum,
            medianUploadVolumePerMinByWeekDay = medianDayOfWeekUploadPerMinSum,
            medianTrafficVolumePerMinByWeekDay = medianDayOfWeekTotalPerMinSum
        )




    }

}
