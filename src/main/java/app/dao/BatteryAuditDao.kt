package app.dao

import audit.BatteryAuditEntity
import java.time.OffsetDateTime

interface BatteryAuditDao {
    suspend fun insert(audit: BatteryAuditEntity): Long

    /** Every record, oldest first. */
    suspend fun getAllBatteryRecords(): List<BatteryAuditEntity>

    /** Deletes the records created before the cutoff; one stamped exactly at it is kept. */
    suspend fun deleteOlderThan(cutoff: OffsetDateTime)
}
