package com.uisys.android_acl_scoring

import android.app.Application
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import org.robolectric.RuntimeEnvironment
import app.scoring.ApiClient
import audit.collector.DeviceInfoCollector
import audit.repository.GenericAuditRepository
import com.uisys.android_acl_scoring.database.ACLScoringDatabase
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager
import stubs.ScoringBackendStub
import testing.onWorker
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class ACLScoringServiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = ScoringBackendStub.fromFile()
    private lateinit var server: HttpServer
    private val endpoint get() = "http://127.0.0.1:${server.address.port}"

    @Before
    fun setUp() {
        server = backend.start()
        ACLScoringService.appConfig = null
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun initStoresThePartnersConfiguration() {
        onWorker { ACLScoringService.init(context, endpoint, "demo-key", "demo-secret") }
        val config = ACLScoringService.appConfig!!
        assertEquals("partner-demo", config.partnerId)
        assertEquals("bet|casino", config.packagePattern)
        assertEquals(endpoint, config.apiEndpoint)
        assertEquals(null, config.notiPattern)
        assertEquals(DeviceInfoCollector.buildDeviceId(context), backend.received.single().second.getString("device_id"))
    }

    @Test
    fun initWithAWrongSecretRaisesTheBackendsMessage() {
        val error = runCatching { onWorker { ACLScoringService.init(context, endpoint, "demo-key", "wrong") } }.exceptionOrNull()
        assertTrue(error.toString(), error!!.cause!!.message!!.contains("Unknown API key or secret"))
        assertEquals(null, ACLScoringService.appConfig)
    }

    @Test
    fun postJsonReturnsNullOnAnErrorStatusUnlessAskedToRethrow() {
        val answer = onWorker { ApiClient.postJson(context, endpoint, "nobody", "none", "/battery", "{}".toByteArray()) }
        assertEquals(null, answer)
    }

    @Test
    fun auditStoresOneSnapshotOfEachKindAndReplacesTodaysUsageRow() {
        onWorker { ACLScoringService.init(context, endpoint, "demo-key", "demo-secret") }
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD))
        val usm = shadowOf(context.getSystemService(UsageStatsManager::class.java))
        val now = System.currentTimeMillis()
        for ((pkg, type, at) in listOf(
            Triple("com.bet.app", UsageEvents.Event.ACTIVITY_RESUMED, now - 600_000),
            Triple("com.bet.app", UsageEvents.Event.ACTIVITY_PAUSED, now - 300_000),
            Triple("com.notes", UsageEvents.Event.ACTIVITY_RESUMED, now - 200_000),
            Triple("com.notes", UsageEvents.Event.ACTIVITY_PAUSED, now - 100_000),
        )) usm.addEvent(pkg, at, type)
        val startOfDay = OffsetDateTime.now().truncatedTo(ChronoUnit.DAYS).toInstant().toEpochMilli()
        usm.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
            .setPackageName("com.bank").setFirstTimeStamp(startOfDay + 1).setLastTimeStamp(now - 1)
            .setTotalTimeInForeground(120_000).build())
        val gambling = GenericAuditRepository(ACLScoringDatabase.getInstance(context).gamblingAppUsageDao())

        onWorker { ACLScoringService.audit(context) }
        onWorker { ACLScoringService.audit(context) }

        val db = ACLScoringDatabase.getInstance(context)
        val battery = onWorker { db.batteryAuditDao().getAllBatteryRecords() }
        assertEquals(2, battery.size)
        assertTrue(battery.all { it.isCharging })
        val usage = onWorker { db.appUsageAuditDao().getSince(LocalDate.now()) }
        assertEquals(listOf("com.bank" to 120_000L), usage.map { it.packageName to it.totalTimeInForeground })
        val rows = onWorker { gambling.getAll() }
        assertEquals(listOf("com.bet.app"), rows.map { it.packageName }.distinct())
        assertEquals(5f, rows.first().usageDuration, 0.01f)
    }

    @Test
    fun syncPostsEveryIndicatorThenStampsLastSync() {
        onWorker { ACLScoringService.init(context, endpoint, "demo-key", "demo-secret") }
        onWorker { ACLScoringService.audit(context) }
        onWorker { ACLScoringService.audit(context) }
        val batteryDao = ACLScoringDatabase.getInstance(context).batteryAuditDao()
        val stale = onWorker { batteryDao.getAllBatteryRecords() }.first().copy(id = 0, createdAt = OffsetDateTime.now().minusDays(8))
        onWorker { batteryDao.insert(stale) }

        assertTrue(onWorker { ACLScoringService.sync(context) })
        assertEquals(2, onWorker { batteryDao.getAllBatteryRecords() }.size)

        val paths = backend.received.map { it.first }
        assertEquals(listOf("/config", "/device-info", "/device-risks", "/battery", "/network", "/resources", "/app-usage", "/gambling-usage"), paths)
        assertNotNull(ACLScoringService.appConfig!!.lastSync)
        val risks = backend.received.first { it.first == "/device-risks" }.second
        assertFalse(risks.getBoolean("vpn_detected"))
    }
}
