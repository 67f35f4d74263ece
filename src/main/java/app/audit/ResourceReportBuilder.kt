/*
 * Turns a device's stored resource audits into a statistical usage report covering CPU, RAM and
 * storage. buildReport reads every audit in creation order and derives a RAM and storage
 * percentage for each one. In a single pass it accumulates, per resource, the sum, the minimum,
 * the maximum, the full value list and lists grouped by hour, by time period and by weekday, plus
 * matching groups that hold only readings at or above 88. Each resource's accumulators then go
 * through summarize, which computes the overall indicators, takes per-slot medians, scales them
 * against the overall median and IQR, and takes per-slot maxima of the high readings.
 */
package app.audit

import audit.repository.DeviceResourceAuditRepository
import app.audit2.DeviceAuditDataUsageIndicator
import app.audit2.DeviceAuditIndicator
import app.stats.StatsIndicators
import app.util.StatsUtils
import kotlin.math.abs
import kotlin.math.sqrt

class ResourceReportBuilder {

    /**
     * For each key, sorts a copy of its list and takes the middle value, or the mean of the two
     * middle values when the count is even. For example, [10, 30, 20, 40] sorts to [10, 20, 30,
     * 40] and gives (20 + 30) / 2 = 25. A key with an empty list maps to null, so every input key
     * stays in the result.
     */
    private fun LinkedHashMap<Int, MutableList<Float>>.medianByKey(): LinkedHashMap<Int, Float?> {
        val map = LinkedHashMap<Int, Float?>()
        entries.forEach { (key, list) ->
            map[key] = if (list.isEmpty()) null else {
                val sorted = list.sorted()
                val size = sorted.size
                if (size % 2 == 0) (sorted[size / 2 - 1] + sorted[size / 2]) / 2 else sorted[size / 2]
            }
        }
        return map
    }

    // Scales each value by its distance from the median in units of the IQR
    private fun LinkedHashMap<Int, Float?>.normalize(
        median: Float?,
        iqr: Float?
    ): LinkedHashMap<Int, Float?> {
        val map = LinkedHashMap<Int, Float?>()

        // With no median, no IQR or an IQR of zero, the method returns an empty map rather than
        // dividing, so callers get no normalized slots at all. Null slot medians are dropped, so
        // the result can have fewer keys than the input. For example, with median 50 and IQR 20, a
        // slot median of 70 becomes (70 - 50) / 20 = 1.0.
        if (median == null || iqr == null || iqr == 0f) return map

        forEach { (key, value) ->
            if (value != null) {
                map[key] = ((value - median) / iqr)
            }
        }
        return map
    }

    /**
     * Keeps the largest value seen for each key. Keys with empty lists never get an entry, so they
     * are absent from the result rather than mapped to null. For example, [90, 95, 89] gives 95.
     */
    private fun LinkedHashMap<Int, MutableList<Float>>.maxByKey(): LinkedHashMap<Int, Float?> {
        val map = LinkedHashMap<Int, Float?>()
        entries.forEach { (key, list) ->
            list.forEach {
                val max = map[key]
                if (max == null || it > max) map[key] = it
            }
        }
        return map
    }

    /**
     * Builds one resource's indicator set from accumulators that buildReport has already filled.
     * Percentiles, skewness and kurtosis come from StatsUtils. The slot medians are computed once
     * and reused both raw and normalized against the whole series' median and IQR.
     */
    private fun summarize(
        max: Float?,
        min: Float?,
        mean: Float?,
        usageList: ArrayList<Float>,
        timeSlotsByHour: LinkedHashMap<Int, MutableList<Float>>,
        timeSlotsByPeriod: LinkedHashMap<Int, MutableList<Float>>,
        timeSlotsByWeek: LinkedHashMap<Int, MutableList<Float>>,
        percHighTimeSlotsByHour: LinkedHashMap<Int, MutableList<Float>>,
        percHighTimeSlotsByPeriod: LinkedHashMap<Int, MutableList<Float>>,
        percHighTimeSlotsByWeek: LinkedHashMap<Int, MutableList<Float>>,
    ): DeviceAuditDataUsageIndicator {
        val median = StatsUtils.median(usageList)
        // Population standard deviation, dividing the summed squared deviations by n rather than n
        // - 1. It is null when there is no mean or no values. For example, values 2 and 4 with
        // mean 3 give sqrt((1 + 1) / 2) = 1.
        val std = mean?.let {
            if (usageList.isNotEmpty()) sqrt(usageList.fold(0f) { acc, i -> acc + ((i - mean) * (i - mean)) } / usageList.size)
            else null
        }

        val p10 = StatsUtils.percentile(usageList, 0.10f)
        val p25 = StatsUtils.percentile(usageList, 0.25f)
        val p75 = StatsUtils.percentile(usageList, 0.75f)
        val p90 = StatsUtils.percentile(usageList, 0.90f)
        // The coefficient of variation is left null when the mean is zero, which avoids a division
        // by zero.
        val cv = if (mean == null || std == null || mean == 0f) null else std / mean
        val iqr = if (p75 == null || p25 == null) null else p75 - p25
        // Median absolute deviation: the median of each value's distance from the overall median.
        val mad = if (usageList.isEmpty() || median == null) null else {
            StatsUtils.median(usageList.map { abs(it - median) })
        }
        val skewness = StatsUtils.skewness(usageList, mean, std)
        val kurtosis = StatsUtils.kurtosis(usageList, mean, std)
        val range = if (max == null || min == null) null else max - min
        // Reports the maximum itself only when it reaches 88. A null maximum is treated as 0, so
        // the flag is null in that case. The same threshold and field apply to all three
        // resources.
        val storagePressureFlag = if ((max ?: 0f) >= 88f) max else null
        val audit = StatsIndicators(
            max, min, mean, median, std, cv, iqr, mad, skewness, kurtosis,
            p10, p25, p75, p90, range, storagePressureFlag
        )
        val timeSlotsMedianByHour = timeSlotsByHour.medianByKey()
        val timeSlotsMedianByPeriod = timeSlotsByPeriod.medianByKey()
        val timeSlotsMedianByWeek = timeSlotsByWeek.medianByKey()
        return DeviceAuditDataUsageIndicator(
            audit,
            timeSlotsMedianByHour,
            timeSlotsMedianByPeriod,
            timeSlotsMedianByWeek,
            timeSlotsMedianByHour.normalize(median, iqr),
            timeSlotsMedianByPeriod.normalize(median, iqr),
            timeSlotsMedianByWeek.normalize(median, iqr),
            percHighTimeSlotsByHour.maxByKey(),
            percHighTimeSlotsByPeriod.maxByKey(),
            percHighTimeSlotsByWeek.maxByKey()
        )
    }

    /**
     * Only the audits returned by getAllOrderedByCreatedAt are read, and deviceId is used only to
     * label the returned indicator. The method returns null when there are no audits at all, so
     * each summarize call below always runs on a non-empty audit set, although RAM or storage
     * lists can still be empty.
     */
    suspend fun buildReport(
        resourceAuditRepository: DeviceResourceAuditRepository,
        deviceId: String
    ): DeviceAuditIndicator? {

        val audits = resourceAuditRepository.getAllOrderedByCreatedAt()

        if (audits.isEmpty())
            return null

        var sumCpuUsage = 0f
        var minCpuUsage: Float? = null
        var maxCpuUsage: Float? = null
        val cpuUsages = arrayListOf<Float>();
        val cpuTimeSlotsByHour: LinkedHashMap<Int, MutableList<Float>> = linkedMapOf()
        val cpuTimeSlotsByPeriod: LinkedHashMap<Int, MutableList<Float>> = linkedMapOf()
        val cpuTimeSlotsByWeek: LinkedHashMap<Int, MutableList<Float>> = linkedMapOf()
        val percHighCpuTimeSlotsByHour: LinkedHashMap<Int, MutableList<Float>> = linkedMapOf()
        val percHighCpuTimeSlotsByPeriod: LinkedHashMap<Int, MutableList<Float>> = linkedMapOf()
        val percHighCpuTimeSlotsByWeek: LinkedHashMap<Int, MutableList<Float>> = linkedMapOf()


        var sumRamUsage = 0f
        var minRamUsage: Float? = null
        var maxRamUsage: Float? = null
        val ramUsages = arrayListOf<Float>();
        val ramTimeSlotsByHour: LinkedHashMap<Int, MutableList<Float>> = linkedMapOf()
        val ramTimeSlotsByPeriod: LinkedHashMap<Int, MutableList<Float>> = linkedMapOf()
        val ramTimeSlotsByWeek: LinkedHashMap<Int, MutableList<Float>> = linkedMapOf()
        val percHighRamTimeSlotsByHour: LinkedHashMap<Int, MutableList<Float>> = linkedMapOf()
        val percHighRamTimeSlotsByPeriod: LinkedHashMap<Int, MutableList<Float>> = linkedMapOf()
        val percHighRamTimeSlotsByWeek: LinkedHashMap<Int, MutableList<Float>> = linkedMapOf()

        var sumStorageUsage = 0f
        var minStorageUsage: Float? = null
        var maxStorageUsage: Float? = null
        val storageUsages = arrayListOf<Float>();
        val storageTimeSlotsByHour: LinkedHashMap<Int, MutableList<Float>> = linkedMapOf()
        val storageTimeSlotsByPeriod: LinkedHashMap<Int, MutableList<Float>> = linkedMapOf()
        val storageTimeSlotsByWeek: LinkedHashMap<Int, MutableList<Float>> = linkedMapOf()
        val percHighStorageTimeSlotsByHour: LinkedHashMap<Int, MutableList<Float>> = linkedMapOf()
        val percHighStorageTimeSlotsByPeriod: LinkedHashMap<Int, MutableList<Float>> = linkedMapOf()
        val percHighStorageTimeSlotsByWeek: LinkedHashMap<Int, MutableList<Float>> = linkedMapOf()

        // Runs a single pass that updates all three resources for each audit. CPU is always
        // recorded, while RAM and storage are recorded only when their total is positive.
        audits.forEach { audit ->
            val isHighCpuHour = audit.cpuUsage >= 88f
            // Percent used is derived from the free-to-total ratio. A non-positive total yields
            // null, and that audit is then skipped for every RAM statistic and slot.
            val ramUsage = if (audit.ramInMB > 0) (100 * (1 - (audit.freeRamInMB / audit.ramInMB))) else null
            val isHighRamHour = if (ramUsage == null) false else ramUsage >= 88f
            val storageUsage = if (audit.storageInMB > 0) (100 * (1 - (audit.freeStorageInMB / audit.storageInMB))) else null
            val isHighStorageHour = if (storageUsage == null) false else storageUsage >= 88f

            sumCpuUsage += audit.cpuUsage
            // Null readings add 0 here, and the means below divide by the count of non-null
            // readings, so skipped audits neither add value nor inflate the divisor.
            sumRamUsage += ramUsage ?: 0f
            sumStorageUsage += storageUsage ?: 0f

            // A null maximum is compared as 0, so it stays null until a reading above 0 appears. A
            // null minimum is compared as Float.MAX_VALUE, so the first reading always sets it.
            if (audit.cpuUsage > (maxCpuUsage ?: 0f)) {
                maxCpuUsage = audit.cpuUsage
            }
            if (audit.cpuUsage < (minCpuUsage ?: Float.MAX_VALUE)) {
                minCpuUsage = audit.cpuUsage
            }
            cpuUsages.add(audit.cpuUsage)
            if (ramUsage != null) {
                if (ramUsage > (maxRamUsage ?: 0f)) {
                    maxRamUsage = ramUsage
                }
                if (ramUsage < (minRamUsage ?: Float.MAX_VALUE)) {
                    minRamUsage = ramUsage
                }
                ramUsages.add(ramUsage)
            }
            if (storageUsage != null) {
                if (storageUsage > (maxStorageUsage ?: 0f)) {
                    maxStorageUsage = storageUsage
                }
                if (storageUsage < (minStorageUsage ?: Float.MAX_VALUE)) {
                    minStorageUsage = storageUsage
                }
                storageUsages.add(storageUsage)
            }

            // Every audit is bucketed three ways: by hour of day, by the period
            // StatsUtils.toTimeSlot maps that hour to, and by the ordinal of its weekday. Because
            // linked maps are used, keys keep the order in which they were first seen, which
            // follows creation time.
            val timeHour = audit.createdAt.hour
            val timePeriod = StatsUtils.toTimeSlot(timeHour)
            val timeWeek = audit.createdAt.dayOfWeek.ordinal
            cpuTimeSlotsByHour.getOrPut(timeHour) { mutableListOf() }.add(audit.cpuUsage)
            cpuTimeSlotsByPeriod.getOrPut(timePeriod) { mutableListOf() }.add(audit.cpuUsage)
            cpuTimeSlotsByWeek.getOrPut(timeWeek) { mutableListOf() }.add(audit.cpuUsage)
            // The high-usage maps receive only readings at or above 88. Slots that never reach the
            // threshold have no key there, so maxByKey omits them.
            if (isHighCpuHour) {
                percHighCpuTimeSlotsByHour.getOrPut(timeHour) { mutableListOf() }.add(audit.cpuUsage)
                percHighCpuTimeSlotsByPeriod.getOrPut(timePeriod) { mutableListOf() }.add(audit.cpuUsage)
                percHighCpuTimeSlotsByWeek.getOrPut(timeWeek) { mutableListOf() }.add(audit.cpuUsage)
            }

            if (ramUsage != null) {
                ramTimeSlotsByHour.getOrPut(timeHour) { mutableListOf() }.add(ramUsage)
                ramTimeSlotsByPeriod.getOrPut(timePeriod) { mutableListOf() }.add(ramUsage)
                ramTimeSlotsByWeek.getOrPut(timeWeek) { mutableListOf() }.add(ramUsage)
                if (isHighRamHour) {
                    percHighRamTimeSlotsByHour.getOrPut(timeHour) { mutableListOf() }.add(ramUsage)
                    percHighRamTimeSlotsByPeriod.getOrPut(timePeriod) { mutableListOf() }.add(ramUsage)
                    percHighRamTimeSlotsByWeek.getOrPut(timeWeek) { mutableListOf() }.add(ramUsage)
                }
            }

            if (storageUsage != null) {
                storageTimeSlotsByHour.getOrPut(timeHour) { mutableListOf() }.add(storageUsage)
                storageTimeSlotsByPeriod.getOrPut(timePeriod) { mutableListOf() }.add(storageUsage)
                storageTimeSlotsByWeek.getOrPut(timeWeek) { mutableListOf() }.add(storageUsage)
                if (isHighStorageHour) {
                    percHighStorageTimeSlotsByHour.getOrPut(timeHour) { mutableListOf() }.add(storageUsage)
                    percHighStorageTimeSlotsByPeriod.getOrPut(timePeriod) { mutableListOf() }.add(storageUsage)
                    percHighStorageTimeSlotsByWeek.getOrPut(timeWeek) { mutableListOf() }.add(storageUsage)
                }
            }

        }

        // Each mean is null when its resource had no usable readings, which summarize then carries
        // into the standard deviation and coefficient of variation.
        val meanCpuUsage = if (cpuUsages.isEmpty()) null else sumCpuUsage / cpuUsages.size
        val meanRamUsage = if (ramUsages.isEmpty()) null else sumRamUsage / ramUsages.size
        val meanStorageUsage = if (storageUsages.isEmpty()) null else sumStorageUsage / storageUsages.size

        // The three summaries are passed in the fixed order CPU, RAM, storage, matching the order
        // of the indicator's constructor parameters.
        return DeviceAuditIndicator(
            deviceId,
            summarize(
                maxCpuUsage, minCpuUsage, meanCpuUsage, cpuUsages, cpuTimeSlotsByHour, cpuTimeSlotsByPeriod, cpuTimeSlotsByWeek,
                percHighCpuTimeSlotsByHour, percHighCpuTimeSlotsByPeriod, percHighCpuTimeSlotsByWeek
            ),
            summarize(
                maxRamUsage, minRamUsage, meanRamUsage, ramUsages, ramTimeSlotsByHour, ramTimeSlotsByPeriod, ramTimeSlotsByWeek,
                percHighRamTimeSlotsByHour, percHighRamTimeSlotsByPeriod, percHighRamTimeSlotsByWeek
            ),
            summarize(
                maxStorageUsage, minStorageUsage, meanStorageUsage, storageUsages, storageTimeSlotsByHour, storageTimeSlotsByPeriod,
                storageTimeSlotsByWeek, percHighStorageTimeSlotsByHour, percHighStorageTimeSlotsByPeriod, percHighStorageTimeSlotsByWeek
            ),
        )
    }


}
