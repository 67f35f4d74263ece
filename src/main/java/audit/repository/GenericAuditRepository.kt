/*
 * Stores, reads and prunes GamblingAppUsage rows through Room's coroutine executor. Every method
 * casts the injected UsageDataAccess to GamblingAppUsageDao so that its database and task classes
 * can be used. Writes run in a transaction, while reads acquire a parameterless query and run with
 * a cancellation signal.
 */
package audit.repository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.dao.GamblingAppUsageDao
import app.dao.GamblingAppUsageDeleteBeforeTask
import app.dao.GamblingAppUsageFirstQueryTask
import app.dao.GamblingAppUsageInsertTask
import app.dao.GamblingAppUsageListQueryTask
import app.dao.UsageDataAccess
import audit.GamblingAppUsageEntity
import java.time.OffsetDateTime

class GenericAuditRepository(private val dao: UsageDataAccess) {

    suspend fun insert(usage: GamblingAppUsageEntity): Long {
        // The local dao shadows the constructor property, and a UsageDataAccess that is not a
        // GamblingAppUsageDao fails here with ClassCastException.
        val dao = dao as GamblingAppUsageDao
        return CoroutinesRoom.execute(dao.database, true, GamblingAppUsageInsertTask(dao, usage))
    }

    /** The row with the latest `to`, or null. */
    suspend fun getLatest(): GamblingAppUsageEntity? {
        val dao = dao as GamblingAppUsageDao
        // from and to are back-quoted because both are SQL keywords.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM GamblingAppUsage ORDER BY `to` DESC LIMIT 1", 0)
        return CoroutinesRoom.execute(dao.database, false, DBUtil.createCancellationSignal()!!, GamblingAppUsageFirstQueryTask(dao, query))
    }

    suspend fun getAll(): List<GamblingAppUsageEntity> {
        val dao = dao as GamblingAppUsageDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM GamblingAppUsage ORDER BY `from` ASC", 0)
        return CoroutinesRoom.execute(dao.database, false, DBUtil.createCancellationSignal()!!, GamblingAppUsageListQueryTask(dao, query))
    }

    suspend fun deleteBefore(cutoff: OffsetDateTime) {
        val dao = dao as GamblingAppUsageDao
        CoroutinesRoom.execute(dao.database, true, GamblingAppUsageDeleteBeforeTask(dao, cutoff))
    }
}
