/*
 * Takes a point-in-time snapshot of device resources: average CPU frequency load across cores, RAM
 * from ActivityManager, and total and free space on the data volume. CPU readings come per core
 * from DeviceInfoCollector. Storage comes from StorageStatsManager or StatFs, depending on API
 * level. Every size is converted to megabytes before the entity is built with the current time,
 * and any exception is logged and makes the whole result null.
 */
package audit.collector

import android.app.ActivityManager
import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import android.util.Log
import androidx.annotation.RequiresApi
import audit.DeviceResourceAuditEntity
import java.time.OffsetDateTime

class DeviceResourceCollector(private val context: Context) {
    @RequiresApi(Build.VERSION_CODES.O)
    fun collect(): DeviceResourceAuditEntity? {
        return try {
            val numCores = DeviceInfoCollector.countCpuCores()
            var totalFraction = 0f

            // A core without a frequency range counts the whole CPU as fully loaded
            val cpuLoadFraction = run {
                // Each core contributes (cur - min) / (max - min), so min 300000, max 2000000 and
                // cur 1150000 give 0.5, and four cores at 0.5 average to 0.5.
                for (core in 0 until numCores) {
                    val curFreq = DeviceInfoCollector.readScalingCurFreq(core)
                    val minFreq = DeviceInfoCollector.readMinCpuFreq(core)
                    val maxFreq = DeviceInfoCollector.readMaxCpuFreq(core)
                    val range = maxFreq - minFreq
                    if (range == 0) return@run 1f
                    totalFraction += (curFreq - minFreq).toFloat() / range
                }

                // With zero cores the divisor becomes 1, so the load is 0 and no division by zero
                // occurs.
                totalFraction / (if (numCores == 0) 1 else numCores)
            }

            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)

            // Scales the 0..1 fraction to a percentage.
            val cpuUsage = cpuLoadFraction * 100
            val totalRamInMB = memoryInfo.totalMem / 1048576F  // MB = 1024 * 1024 bytes
            val freeRamInMB = memoryInfo.availMem / 1048576F

            val totalStorageSizeInMB: Float
            val freeStorageSizeInByte: Long

            // The comparison is strict, so API O itself takes the StatFs branch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val storageStatsManager =
                    context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager

                // The UUID of the volume that holds the data directory selects which volume the
                // totals describe.
                val appSpecificInternalDirUuid = storageManager.getUuidForPath(Environment.getDataDirectory())

                totalStorageSizeInMB =
                    storageStatsManager.getTotalBytes(appSpecificInternalDirUuid) / 1048576F
                freeStorageSizeInByte =
                    storageStatsManager.getFreeBytes(appSpecificInternalDirUuid)
            } else {
                val statFs = StatFs(Environment.getDataDirectory().path)
                totalStorageSizeInMB = statFs.totalBytes / 1048576F
                freeStorageSizeInByte = statFs.freeBytes
            }

            DeviceResourceAuditEntity(
                0,
                OffsetDateTime.now(),
                totalStorageSizeInMB,
                freeStorageSizeInByte / 1048576F,
                cpuUsage,
                freeRamInMB,
                totalRamInMB
            )
        } catch (e: Exception) {
            Log.i("h.h", e.stackTraceToString())
            null
        }
    }
}
