package app.dao

import audit.AppUsageAuditEntity
import java.time.LocalDate
import java.time.OffsetDateTime

interface AppUsageAuditDao {
    suspend fun insert(audit: AppUsageAuditEntity): Long

    /** The row of a package on a date, or null. */
    suspend fun getByPackageAndDate(packageName: String, date: LocalDate): AppUsageAuditEntity?

    /** The rows dated on or after the given date. */
    suspend fun getSince(date: LocalDate): List<AppUsageAuditEntity>

    suspend fun deleteBefore(cutoff: OffsetDateTime)
}
