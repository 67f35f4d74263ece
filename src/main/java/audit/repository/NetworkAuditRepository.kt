/*
 * Inserts and prunes network audit rows by casting the injected EventDao to NetworkStatsDaoImpl in
 * each call and running the matching task in a Room transaction through the coroutine executor.
 */
package audit.repository

import androidx.room.CoroutinesRoom
import app.dao.EventDao
import app.dao.NetworkAuditDeleteBeforeTask
import app.dao.NetworkAuditInsertTask
import app.dao.NetworkStatsDaoImpl
import audit.NetworkAuditEntity
import java.time.OffsetDateTime

class NetworkAuditRepository(val networkAuditDao: EventDao) {

    suspend fun insert(audit: NetworkAuditEntity): Long {
        val dao = networkAuditDao as NetworkStatsDaoImpl
        // The returned Long is whatever the insert task yields.
        return CoroutinesRoom.execute(dao.database, true, NetworkAuditInsertTask(dao, audit))
    }

    suspend fun deleteBefore(cutoff: OffsetDateTime) {
        val dao = networkAuditDao as NetworkStatsDaoImpl
        CoroutinesRoom.execute(dao.database, true, NetworkAuditDeleteBeforeTask(dao, cutoff))
    }
}
