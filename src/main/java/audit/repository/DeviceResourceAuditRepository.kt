/*
 * Inserts, reads in order and deletes before a cutoff for device resource audits through Room's
 * coroutine executor. Each call casts the injected AuditDao to AclScoringDao, whose database and
 * task objects do the work.
 */
package audit.repository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.dao.AclScoringDao
import app.dao.AuditDao
import app.dao.DeviceStatsListQueryTask
import app.dao.ResourceAuditInsertCallable
import app.dao.ScoringDeleteBeforeTask
import audit.DeviceResourceAuditEntity
import java.time.OffsetDateTime

class DeviceResourceAuditRepository(private val deviceResourceAuditDao: AuditDao) {

    suspend fun insert(audit: DeviceResourceAuditEntity): Long {
        val dao = deviceResourceAuditDao as AclScoringDao
        // The true flag runs the insert callable inside a transaction, and the returned Long is
        // whatever that callable yields.
        return CoroutinesRoom.execute(dao.database, true, ResourceAuditInsertCallable(dao, audit))
    }

    suspend fun getAllOrderedByCreatedAt(): List<DeviceResourceAuditEntity> {
        val dao = deviceResourceAuditDao as AclScoringDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM DeviceResourceAudit ORDER BY createdAt ASC", 0)
        // The read runs outside a transaction with a cancellation signal and returns rows oldest
        // first by createdAt.
        return CoroutinesRoom.execute(dao.database, false, DBUtil.createCancellationSignal()!!, DeviceStatsListQueryTask(dao, query))
    }

    suspend fun deleteBefore(cutoff: OffsetDateTime) {
        val dao = deviceResourceAuditDao as AclScoringDao
        CoroutinesRoom.execute(dao.database, true, ScoringDeleteBeforeTask(dao, cutoff))
    }
}
