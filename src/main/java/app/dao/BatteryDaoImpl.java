/*
 * Implements the battery audit data access by passing each operation to CoroutinesRoom.execute as
 * a Callable that does the database work. Insert and delete run with the transaction flag true.
 * The ordered read runs with false and a cancellation signal. The helper callables reach back into
 * this object for the database, the insert adapter, the delete statement and the converters, so
 * those fields are public and shared. Each converter field starts null and is filled on first use
 * under a lock on this object.
 */
package app.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import audit.BatteryAuditEntity;

import java.time.OffsetDateTime;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase_Impl;
import device.converters.BatteryStatusConverter;
import device.converters.OffsetDateTimeConverter;

public final class BatteryDaoImpl implements BatteryAuditDao {
    public final ACLScoringDatabase_Impl database;

    public final BatteryAuditInserter insertAdapter;

    public final BatteryAuditDeleteStatement deleteStatement;

    /**
     * Null until getStatusConverter first runs. After that it holds the instance the database
     * returns for BatteryStatusConverter.
     */
    public BatteryStatusConverter statusConverter;

    /**
     * Null until first needed. BatteryRecordsQuery and DeleteOlderThanCallable fill it inside
     * synchronized blocks on this dao, the same lock getStatusConverter takes.
     */
    public OffsetDateTimeConverter offsetDateTimeConverter;

    public BatteryDaoImpl(ACLScoringDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new BatteryAuditInserter(this, database);
        this.deleteStatement = new BatteryAuditDeleteStatement(database);
    }

    /**
     * Get or create the BatteryStatusConverter instance
     */
    public final synchronized BatteryStatusConverter getStatusConverter() {
        if (statusConverter == null) {
            statusConverter = database.getTypeConverter(BatteryStatusConverter.class);
        }
        return statusConverter;
    }

    @Override
    public Object insert(final BatteryAuditEntity audit, final Continuation<? super Long> continuation) {
        // True makes Room run the callable on its transaction executor. The callable's result is
        // the id the insert adapter returns.
        return CoroutinesRoom.execute(database, true, new BatteryInsertCallable(this, audit), continuation);
    }

    @Override
    public Object getAllBatteryRecords(final Continuation<? super List<BatteryAuditEntity>> continuation) {
        // No bind arguments, and rows come back with the smallest createdAt first.
        // BatteryRecordsQuery releases this query when it finishes, so it is not reused after the
        // call.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BatteryAudit ORDER BY createdAt ASC", 0);
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        // False runs it as a plain read without a transaction. The signal lets Room cancel the
        // query when the coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, signal, new BatteryRecordsQuery(this, query), continuation);
    }

    @Override
    public Object deleteOlderThan(final OffsetDateTime cutoff, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new DeleteOlderThanCallable(this, cutoff), continuation);
    }
}
