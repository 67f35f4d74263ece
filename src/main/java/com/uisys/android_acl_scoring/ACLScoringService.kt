package com.uisys.android_acl_scoring

import android.app.usage.UsageStatsManager
import android.content.Context
import app.audit.AuditStatsCalculator
import app.audit.BatteryStatsCalculator
import app.audit.ResourceReportBuilder
import app.scoring.ApiClient
import app.usage.AppUsageIndicator
import app.usage.CategoryIndicator
import audit.AppUsageAuditEntity
import audit.GamblingAppUsageEntity
import audit.collector.BatteryStatusCollector
import audit.collector.DeviceInfoCollector
import audit.collector.DeviceResourceCollector
import audit.collector.ServiceHolder
import audit.collector.UsageStatsCollector
import audit.repository.BatteryAuditRepository
import audit.repository.DeviceResourceAuditRepository
import audit.repository.GenericAuditRepository
import audit.repository.NetworkAuditRepository
import audit.repository.ScoringConfigRepository
import com.uisys.android_acl_scoring.database.ACLScoringDatabase
import com.uisys.android_acl_scoring.database.entity.ACLScoringConfigEntity
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * The library's start: init fetches the partner's configuration, audit stores one snapshot of each
 * kind, and sync posts the indicators to the scoring backend and then drops old audits.
 */
object ACLScoringService {
    private const val KEPT_DAYS = 7L

    var appConfig: ACLScoringConfigEntity? = null

    suspend fun init(context: Context, apiEndpoint: String, apiKey: String, apiSecret: String) {
        val db = ACLScoringDatabase.getInstance(context)
        val configRepository = ScoringConfigRepository(db.aclScoringConfigDao())
        val storedId = configRepository.loadFirstScoringConfig()?.id ?: 0
        val data = JSONObject(mapOf("device_id" to DeviceInfoCollector.buildDeviceId(context))).toString()
        val config = ApiClient.postJson(
            context, apiEndpoint, apiKey, apiSecret, "/config", data.toByteArray(Charsets.UTF_8),
            rethrowException = true
        ) { json ->
            val text = { key: String -> if (json.isNull(key)) null else json.getString(key) }
            val now = OffsetDateTime.now()
            ACLScoringConfigEntity(
                storedId, now, now, json.getString("partnerId"), apiEndpoint, apiKey, apiSecret, null,
                text("packagePattern"), text("notiPattern"), text("loanApps"), text("loanAppsWhitelist"),
                text("loanMarketingSpam"), text("loanApproval"), text("loanRejection"), text("loanDisbursement"),
                text("loanOverdue"), text("loanAmount"), text("bankApps"), text("expenseDebit"),
                text("expenseCredit"), text("cashIn"), text("cashOut"), text("bankAmount")
            )
        } as ACLScoringConfigEntity
        db.aclScoringConfigDao().insert(config)
        appConfig = configRepository.loadFirstScoringConfig()
    }

    suspend fun audit(context: Context) {
        val db = ACLScoringDatabase.getInstance(context)
        db.batteryAuditDao().insert(BatteryStatusCollector.readBatteryStatus(context))
        NetworkAuditRepository(db.networkAuditDao()).insert(ServiceHolder.instance.collectNetworkInfo(context))
        DeviceResourceCollector(context).collect()?.let {
            DeviceResourceAuditRepository(db.deviceResourceAuditDao()).insert(it)
        }

        val now = OffsetDateTime.now()
        val today = now.toLocalDate()
        val usageDao = db.appUsageAuditDao()
        for ((packageName, stats) in UsageStatsCollector.queryUsageStats(context, now.truncatedTo(ChronoUnit.DAYS), now)) {
            // The row a package already has for today keeps its id, so it is replaced.
            val id = usageDao.getByPackageAndDate(packageName, today)?.id ?: 0
            usageDao.insert(
                AppUsageAuditEntity(
                    id, now, today, packageName, stats.totalTimeVisible, stats.totalTimeInForeground,
                    stats.totalTimeForegroundServiceUsed
                )
            )
        }

        val pattern = Regex(appConfig?.packagePattern ?: return)
        val gambling = GenericAuditRepository(db.gamblingAppUsageDao())
        val from = gambling.getLatest()?.to ?: now.minusHours(24)
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        for ((packageName, minutes) in UsageStatsCollector.queryForegroundMinutes(usageStatsManager, from, now)) {
            if (pattern.containsMatchIn(packageName)) {
                gambling.insert(GamblingAppUsageEntity(0, now, from, now, minutes, packageName))
            }
        }
    }

    /** Returns true when every post was answered, after which the old audits are deleted. */
    suspend fun sync(context: Context): Boolean {
        val db = ACLScoringDatabase.getInstance(context)
        val deviceId = DeviceInfoCollector.buildDeviceId(context)
        val syncTime = OffsetDateTime.now()
        val cutoff = syncTime.minusDays(KEPT_DAYS)
        val batteryRepository = BatteryAuditRepository(db.batteryAuditDao())
        val networkRepository = NetworkAuditRepository(db.networkAuditDao())
        val resourceRepository = DeviceResourceAuditRepository(db.deviceResourceAuditDao())
        val gamblingRepository = GenericAuditRepository(db.gamblingAppUsageDao())

        val usage = db.appUsageAuditDao().getSince(cutoff.toLocalDate())
        val config = appConfig
        val signals = DeviceInfoCollector.collectSignals(context, deviceId)
        val posts = linkedMapOf<String, Map<String, Any?>?>(
            "/device-info" to DeviceInfoCollector.collectDeviceInfo(context),
            "/device-risks" to mapOf(
                "device_id" to signals.deviceId,
                "is_emulator" to signals.isEmulator,
                "is_rooted" to signals.isRooted,
                "hook_detected" to signals.hookDetected,
                "debugger_detected" to signals.debuggerDetected,
                "fake_gps_detected" to signals.fakeGpsDetected,
                "custom_rom_detected" to signals.customRomDetected,
                "vpn_detected" to signals.vpnDetected,
            ),
            "/battery" to BatteryStatsCalculator().computeBatteryStats(batteryRepository, deviceId).toMap(),
            "/network" to AuditStatsCalculator().loadStats(networkRepository, deviceId)?.toMap(),
            "/resources" to ResourceReportBuilder().buildReport(resourceRepository, deviceId)?.toMap(),
            "/app-usage" to AppUsageIndicator(
                deviceId, mutableMapOf(
                    "loan_apps" to category(usage, config?.loanApps, config?.loanAppsWhitelist),
                    "bank_apps" to category(usage, config?.bankApps, null),
                    "gambling_apps" to category(usage, config?.packagePattern, null),
                )
            ).toMap(),
            "/gambling-usage" to mapOf(
                "device_id" to deviceId,
                "usages" to JSONArray(gamblingRepository.getAll().map {
                    JSONObject(
                        mapOf(
                            "package_name" to it.packageName, "from" to it.from.toString(),
                            "to" to it.to.toString(), "usage_duration" to it.usageDuration
                        )
                    )
                }),
            ),
        )
        var answered = true
        for ((path, payload) in posts) {
            // Nothing is posted for an indicator that has no audits yet.
            if (payload == null) continue
            val data = JSONObject(payload).toString().toByteArray(Charsets.UTF_8)
            if (ApiClient.postJson(context, path = path, data = data) == null) answered = false
        }
        if (!answered) return false

        db.aclScoringConfigDao().updateLastSync(syncTime)
        appConfig = ScoringConfigRepository(db.aclScoringConfigDao()).loadFirstScoringConfig()
        db.batteryAuditDao().deleteOlderThan(cutoff)
        networkRepository.deleteBefore(cutoff)
        resourceRepository.deleteBefore(cutoff)
        db.appUsageAuditDao().deleteBefore(cutoff)
        gamblingRepository.deleteBefore(cutoff)
        return true
    }

    /** The rows whose package matches the pattern and not the exclusion, with their foreground minutes. */
    private fun category(usage: List<AppUsageAuditEntity>, pattern: String?, exclude: String?): CategoryIndicator {
        val include = pattern?.let(::Regex)
        val excluded = exclude?.let(::Regex)
        val rows = usage.filter {
            include != null && include.containsMatchIn(it.packageName) &&
                (excluded == null || !excluded.containsMatchIn(it.packageName))
        }
        return CategoryIndicator(LinkedHashMap(rows.associateBy { it.packageName })).apply {
            usageTimeInMins = rows.sumOf { it.totalTimeInForeground } / 60000f
        }
    }
}
