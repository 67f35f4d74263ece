/*
 * Implements the AppUsageAudit data access methods in suspend style: each method wraps its work in
 * a Callable and hands it to CoroutinesRoom.execute along with the Kotlin continuation. Writes
 * pass true as the transaction flag and run in helper classes that open their own transaction.
 * Reads acquire a RoomSQLiteQuery, bind its arguments here, and pass it with a cancellation signal
 * to a query Callable that releases it. The two converter fields are lazily filled caches that the
 * helper classes also fill while holding this object's monitor.
 */
package app.dao;

import device.converters.LocalDateConverter;
import device.converters.OffsetDateTimeConverter;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import audit.AppUsageAuditEntity;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase_Impl;

public final class AppUsageDaoImpl implements AppUsageAuditDao {
    public final ACLScoringDatabase_Impl database;

    public final AppUsageAuditInserter insertionAdapter;

    public final AppUsageAuditDeleteStatement deleteStatement;

    /**
     * Filled on first use by the inserter and the delete, list and single-row helpers, each inside
     * synchronized(dao); any new reader must take the same lock.
     */
    public OffsetDateTimeConverter offsetDateTimeConverter;

    public LocalDateConverter localDateConverter;

    public AppUsageDaoImpl(ACLScoringDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new AppUsageAuditInserter(this, database);
        this.deleteStatement = new AppUsageAuditDeleteStatement(database);
    }

    /**
     * Synchronized on this DAO, the same monitor the helpers hold around offsetDateTimeConverter,
     * so the first caller fetches the converter from the database and later callers reuse it.
     */
    public final synchronized LocalDateConverter getLocalDateConverter() {
        if (localDateConverter == null) {
            localDateConverter = this.database.getTypeConverter(LocalDateConverter.class);
        }
        return localDateConverter;
    }

    @Override
    public Object insert(final AppUsageAuditEntity audit, final Continuation<? super Long> continuation) {
        // Passing true makes Room treat the work as a write; AppUsageInsertCallable begins and
        // ends its own transaction inside it.
        return CoroutinesRoom.execute(database, true, new AppUsageInsertCallable(this, audit), continuation);
    }

    @Override
    public Object getByPackageAndDate(final String packageName, final LocalDate date,
            final Continuation<? super AppUsageAuditEntity> continuation) {
        // The query comes from Room's pool with two argument slots; AppUsageSingleQuery releases
        // it after reading, so it must not be used again after execute is called.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AppUsageAudit WHERE packageName = ? AND date = ? LIMIT 1", 2);
        query.bindString(1, packageName);
        // Unlike the inserter, this has no bindNull branch, so the converted date string must be
        // non-null here.
        query.bindString(2, getLocalDateConverter().fromLocalDate(date));
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new AppUsageSingleQuery(this, query), continuation);
    }

    @Override
    public Object getSince(final LocalDate date, final Continuation<? super List<AppUsageAuditEntity>> continuation) {
        // Returns every row whose date is on or after the bound value, oldest createdAt first; if
        // no row matches, AppUsageListQuery returns an empty list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AppUsageAudit WHERE date >= ? ORDER BY createdAt ASC", 1);
        query.bindString(1, getLocalDateConverter().fromLocalDate(date));
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new AppUsageListQuery(this, query), continuation);
    }

    @Override
    public Object deleteBefore(final OffsetDateTime cutoff, final Continuation<? super Unit> continuation) {
        // AppUsageDeleteCallable borrows the shared delete statement and wraps the delete in its
        // own transaction.
        return CoroutinesRoom.execute(database, true, new AppUsageDeleteCallable(this, cutoff), continuation);
    }
}
