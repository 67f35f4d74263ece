package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import audit.AppUsageAuditEntity
import audit.BatteryAuditEntity
import audit.DeviceResourceAuditEntity
import audit.GamblingAppUsageEntity
import audit.NetworkAuditEntity
import audit.repository.DeviceResourceAuditRepository
import audit.repository.GenericAuditRepository
import audit.repository.NetworkAuditRepository
import com.uisys.android_acl_scoring.database.ACLScoringDatabase
import com.uisys.android_acl_scoring.database.entity.ACLScoringConfigEntity
import enums.BatteryStatus
import java.time.LocalDate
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
class DaoRoundTripTest {
    private val db = ACLScoringDatabase.getInstance(RuntimeEnvironment.getApplication())
    private val cutoff = OffsetDateTime.of(2026, 3, 10, 12, 0, 0, 0, ZoneOffset.ofHours(5))
    private val older = cutoff.minusMinutes(1)

    @Test
    fun batteryRowsComeBackOrderedAndTheCutoffRowSurvivesTheDelete() = runBlocking {
        val dao = db.batteryAuditDao()
        val atCutoff = BatteryAuditEntity(0, cutoff, 55f, true, BatteryStatus.OVER_VOLTAGE, 3000f, false)
        dao.insert(atCutoff)
        dao.insert(BatteryAuditEntity(0, older, 60f, false, BatteryStatus.UNKNOWN, 2900f, true))
        val rows = dao.getAllBatteryRecords()
        assertEquals(listOf(older, cutoff), rows.map { it.createdAt })
        assertEquals(atCutoff.copy(id = rows[1].id), rows[1])
        dao.deleteOlderThan(cutoff)
        assertEquals(listOf(atCutoff.copy(id = rows[1].id)), dao.getAllBatteryRecords())
    }

    @Test
    fun networkRowsKeepANullSsidAndTheDeleteIsStrict() = runBlocking {
        val repository = NetworkAuditRepository(db.networkAuditDao())
        val dao = db.networkAuditDao() as NetworkStatsDaoImpl
        val row = NetworkAuditEntity(0, cutoff, 10f, 2f, 25f, 5f, false, true, false, null)
        repository.insert(row)
        repository.insert(row.copy(createdAt = older, wifiSsid = "home", isWifi = true))
        repository.deleteBefore(cutoff)
        val rows = CoroutinesRoom.execute(dao.database, false, NetworkStatsQuery(dao, RoomSQLiteQuery.acquire("SELECT * FROM NetworkAudit", 0)))
        assertEquals(listOf(row.copy(id = rows.single().id)), rows)
    }

    @Test
    fun resourceRowsRoundTripAndTheDeleteIsStrict() = runBlocking {
        val repository = DeviceResourceAuditRepository(db.deviceResourceAuditDao())
        val row = DeviceResourceAuditEntity(0, cutoff, 64000f, 16000f, 37.5f, 1024f, 4096f)
        repository.insert(row)
        repository.insert(row.copy(createdAt = older))
        repository.deleteBefore(cutoff)
        val rows = repository.getAllOrderedByCreatedAt()
        assertEquals(listOf(row.copy(id = rows.single().id)), rows)
    }

    @Test
    fun appUsageRowsAreFoundByPackageAndDateAndSinceADate() = runBlocking {
        val dao = db.appUsageAuditDao()
        val date = LocalDate.of(2026, 3, 10)
        val row = AppUsageAuditEntity(0, cutoff, date, "com.bank", 1L, 2L, 3L)
        val id = dao.insert(row).toInt()
        dao.insert(row.copy(createdAt = older, date = date.minusDays(1), packageName = "com.old"))
        assertEquals(row.copy(id = id), dao.getByPackageAndDate("com.bank", date))
        assertNull(dao.getByPackageAndDate("com.bank", date.minusDays(1)))
        assertEquals(listOf("com.bank"), dao.getSince(date).map { it.packageName })
        dao.deleteBefore(cutoff)
        assertEquals(listOf(row.copy(id = id)), dao.getSince(date.minusDays(7)))
    }

    @Test
    fun gamblingRowsGiveTheNewestByToAndTheDeleteIsStrict() = runBlocking {
        val repository = GenericAuditRepository(db.gamblingAppUsageDao())
        val newest = GamblingAppUsageEntity(0, older, cutoff.minusHours(2), cutoff.plusHours(1), 12.5f, "com.bet")
        repository.insert(GamblingAppUsageEntity(0, cutoff, cutoff.minusHours(3), cutoff, 3f, "com.casino"))
        val id = repository.insert(newest).toInt()
        assertEquals(newest.copy(id = id), repository.getLatest())
        repository.deleteBefore(cutoff)
        assertEquals(listOf("com.casino"), repository.getAll().map { it.packageName })
    }

    @Test
    fun configRowsKeepNullColumnsAndGetTheirLastSync() = runBlocking {
        val dao = db.aclScoringConfigDao()
        val config = ACLScoringConfigEntity(
            0, older, cutoff, "p", "http://127.0.0.1", "k", "s", null, "bet", null, "loan", null,
            null, null, null, null, null, null, "bank", null, null, null, null, "amount"
        )
        val id = dao.insert(config).toInt()
        assertEquals(listOf(config.copy(id = id)), dao.loadAllConfigs())
        dao.updateLastSync(cutoff)
        assertEquals(cutoff, dao.loadAllConfigs().single().lastSync)
    }

    @Test
    fun aNullCreatedAtReadBackRaisesIllegalStateException() = runBlocking {
        val dao = db.deviceResourceAuditDao() as AclScoringDao
        DeviceResourceAuditRepository(dao).insert(DeviceResourceAuditEntity(0, cutoff, 1f, 1f, 1f, 1f, 1f))
        val query = RoomSQLiteQuery.acquire(
            "SELECT id, NULL AS createdAt, storageInMB, freeStorageInMB, cpuUsage, freeRamInMB, ramInMB FROM DeviceResourceAudit", 0
        )
        val error = runCatching { CoroutinesRoom.execute(dao.database, false, DeviceStatsListQueryTask(dao, query)) }.exceptionOrNull()
        assertTrue(error.toString(), error is IllegalStateException)
    }
}
