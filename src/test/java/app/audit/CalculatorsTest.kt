package app.audit

import app.util.StatsUtils
import audit.BatteryAuditEntity
import audit.DeviceResourceAuditEntity
import audit.NetworkAuditEntity
import audit.repository.BatteryAuditRepository
import audit.repository.DeviceResourceAuditRepository
import audit.repository.NetworkAuditRepository
import com.uisys.android_acl_scoring.database.ACLScoringDatabase
import enums.BatteryStatus
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalculatorsTest {
    private val db = ACLScoringDatabase.getInstance(RuntimeEnvironment.getApplication())

    /** Monday 9 March 2026, at the given time. */
    private fun monday(hour: Int, minute: Int) = OffsetDateTime.of(2026, 3, 9, hour, minute, 0, 0, ZoneOffset.UTC)

    private fun battery(hour: Int, minute: Int, percentage: Float, charging: Boolean) =
        BatteryAuditEntity(0, monday(hour, minute), percentage, charging, BatteryStatus.GOOD, 3000f, true)

    @Test
    fun batteryStatsSplitSessionsAndBookDischargeToTheLaterRecord() = runBlocking {
        val repository = BatteryAuditRepository(db.batteryAuditDao())
        assertEquals(0, BatteryStatsCalculator().computeBatteryStats(repository, "d").totalChargingSessionsX)
        listOf(
            battery(9, 50, 80f, false), battery(10, 10, 78f, false),
            battery(22, 0, 90f, true), battery(22, 30, 100f, true), battery(23, 0, 100f, true),
        ).forEach { repository.batteryAuditDao.insert(it) }

        val stats = BatteryStatsCalculator().computeBatteryStats(repository, "d")
        assertEquals(1, stats.totalChargingSessionsX)
        assertEquals(1, stats.totalOverchargeSessions)
        assertEquals(1f, stats.ratioOfOverchargeSessions!!, 0f)
        assertEquals(30f, stats.totalOverchargingDuration!!, 0.001f)
        assertEquals(-0.1f, stats.dischargeRatePerMinAtHour10!!, 0.0001f)
        assertNull(stats.dischargeRatePerMinAtHour9)
        assertEquals(-0.1f, stats.dischargeRatePerMin4MidMorning!!, 0.0001f)
        assertEquals(-0.1f, stats.dischargeRatePerMinAtWeekday0!!, 0.0001f)
        assertEquals(1f, stats.startingChargeHour22!!, 0f)
        assertEquals(1f, stats.endingChargeHour23!!, 0f)
        assertEquals(90f, stats.avgStartingChargingLevel!!, 0f)
        assertEquals(100f, stats.avgEndingChargingLevel!!, 0f)
        assertEquals(60f, stats.averageChargingDuration!!, 0f)
    }

    @Test
    fun aZeroLengthChargingSessionIsLeftOutOfTheAverageDuration() = runBlocking {
        val repository = BatteryAuditRepository(db.batteryAuditDao())
        listOf(battery(20, 0, 50f, true), battery(20, 30, 60f, true), battery(21, 0, 58f, false), battery(22, 0, 57f, true))
            .forEach { repository.batteryAuditDao.insert(it) }
        assertEquals(30f, BatteryStatsCalculator().computeBatteryStats(repository, "d").averageChargingDuration!!, 0f)
    }

    @Test
    fun batteryStatsWithoutRecordsGiveZeroCountsAndNulls() = runBlocking {
        val stats = BatteryStatsCalculator().computeBatteryStats(BatteryAuditRepository(db.batteryAuditDao()), "d")
        assertEquals(0, stats.totalChargingSessionsX)
        assertNull(stats.avgStartingChargingLevel)
        assertNull(stats.ratioOfOvernightChargingSessions)
    }

    private fun network(minute: Int, download: Float, upload: Float) =
        NetworkAuditEntity(0, monday(10, minute), download, upload, 10f, 5f, true, false, false, "home")

    @Test
    fun networkStatsSumPartsOfDayAndWeekdaysLikeHours() = runBlocking {
        val repository = NetworkAuditRepository(db.networkAuditDao())
        assertNull(AuditStatsCalculator().loadStats(repository, "d"))
        listOf(network(0, 1000f, 1000f), network(2, 4000f, 2000f), network(2, 2000f, 0f)).forEach { repository.insert(it) }

        val stats = AuditStatsCalculator().loadStats(repository, "d")!!
        for (volumes in listOf(
            listOf(stats.downloadVolumeDataByHour, stats.uploadVolumeDataByHour, stats.trafficVolumeDataByHour),
            listOf(stats.downloadVolumeDataByPartOfDay, stats.uploadVolumeDataByPartOfDay, stats.trafficVolumeDataByPartOfDay),
            listOf(stats.downloadVolumeDataByWeekDay, stats.uploadVolumeDataByWeekDay, stats.trafficVolumeDataByWeekDay),
        )) assertEquals(listOf(6f, 2f, 8f), volumes.map { it.max })
        // The second interval has no length, so only the first gives a rate: 4 over 2 minutes.
        assertEquals(2f, stats.medianDownloadVolumePerMinByHour[10]!!, 0f)
        assertEquals(3f, stats.medianTotalDownloadVolumeByHour[10]!!, 0f)
        assertEquals(3f, stats.medianTotalDownloadVolumeByPartOfDay[StatsUtils.toTimeSlot(10)]!!, 0f)
        assertEquals(1f, stats.medianUploadVolumeByWeekDay[0]!!, 0f)
        assertEquals(0.25f, stats.uploadRatioDataByPartOfDay.max!!, 0f)
    }

    @Test
    fun resourceReportLeavesZeroTotalsOutOfRamAndStorageButKeepsCpu() = runBlocking {
        val repository = DeviceResourceAuditRepository(db.deviceResourceAuditDao())
        assertNull(ResourceReportBuilder().buildReport(repository, "d"))
        repository.insert(DeviceResourceAuditEntity(0, monday(10, 0), 100f, 5f, 90f, 2000f, 8000f))
        repository.insert(DeviceResourceAuditEntity(0, monday(11, 0), 0f, 0f, 10f, 0f, 0f))

        val report = ResourceReportBuilder().buildReport(repository, "d")!!
        assertEquals(listOf(90f, 10f, 50f), report.cpuUsageIndicator.totalUsageStats.let { listOf(it.max, it.min, it.mean) })
        assertEquals(75f, report.ramUsageIndicator.totalUsageStats.mean!!, 0.001f)
        assertEquals(95f, report.storageUsageIndicator.totalUsageStats.percHigh!!, 0.001f)
        assertNull(report.ramUsageIndicator.totalUsageStats.percHigh)
        assertEquals(90f, report.cpuUsageIndicator.percHighUsageByHour[10]!!, 0f)
        assertNull(report.cpuUsageIndicator.percHighUsageByHour[11])
        // A single sample has no spread, so nothing is normalised.
        assertTrue(report.ramUsageIndicator.scaledMedianUsageByHour.isEmpty())
        assertEquals(report.cpuUsageIndicator.totalUsageStats.percHigh, report.toMap()["perc_high_cpu_usage"])
    }

    @Test
    fun statsUtilsRules() {
        assertEquals(2.5f, StatsUtils.median(listOf(4f, 1f, 3f, 2f))!!, 0f)
        assertEquals(3f, StatsUtils.median(listOf(5f, 1f, 3f))!!, 0f)
        assertNull(StatsUtils.median(emptyList()))
        assertEquals(1.75f, StatsUtils.percentile(listOf(4f, 3f, 2f, 1f), 0.25f)!!, 0.0001f)
        assertEquals(4f, StatsUtils.percentile(listOf(4f, 3f, 2f, 1f), 1f)!!, 0f)
        assertNull(StatsUtils.skewness(listOf(2f, 2f), 2f, 0f))
        assertNull(StatsUtils.kurtosis(listOf(2f, 2f), 2f, null))
        assertEquals(0f, StatsUtils.skewness(listOf(1f, 3f), 2f, 1f)!!, 0.0001f)
        assertEquals(-2f, StatsUtils.kurtosis(listOf(1f, 3f), 2f, 1f)!!, 0.0001f)
        val slots = (0..23).map { StatsUtils.toTimeSlot(it) }
        assertEquals((0..8).toSet(), slots.toSet())
    }
}
