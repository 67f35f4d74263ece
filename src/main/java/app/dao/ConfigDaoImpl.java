/*
 * Implements the ACLScoringConfig data access methods. Each operation is wrapped in a Callable and
 * run through CoroutinesRoom.execute with the caller's continuation. The insert and the last-sync
 * update open their own transaction inside the lambda. The list read builds a query and hands row
 * mapping to ConfigListQuery. The OffsetDateTimeConverter is cached lazily in a field that
 * ConfigListQuery reads through this class's synchronized getter.
 */
package app.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import device.converters.OffsetDateTimeConverter;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase;
import com.uisys.android_acl_scoring.database.entity.ACLScoringConfigEntity;

import java.time.OffsetDateTime;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ConfigDaoImpl implements AclScoringConfigDao {

    public final RoomDatabase database;

    public final ConfigInserter insertionAdapter;

    public OffsetDateTimeConverter offsetDateTimeConverter;

    /**
     * Shared prepared statement for updateLastSync; each call borrows it with acquire and returns
     * it with release.
     */
    public final ConfigStatement statement;

    public ConfigDaoImpl(final ACLScoringDatabase db) {
        this.database = db;
        this.insertionAdapter = new ConfigInserter(this, db);
        this.statement = new ConfigStatement(db);
    }

    /**
     * Synchronized on this DAO, so the first caller fetches the converter from the database and
     * every later caller gets the cached instance.
     */
    public final synchronized OffsetDateTimeConverter getOffsetDateTimeConverter() {
        if (offsetDateTimeConverter == null) {
            offsetDateTimeConverter = this.database.getTypeConverter(OffsetDateTimeConverter.class);
        }
        return offsetDateTimeConverter;
    }

    @Override
    public Object insert(final ACLScoringConfigEntity config, final Continuation<? super Long> continuation) {
        // true marks this as a write for Room; the lambda still opens and ends its own
        // transaction.
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                // insertAndReturnId returns a primitive long that is boxed into id, the row id
                // reported for the insert.
                final Long id = insertionAdapter.insertAndReturnId(config);
                database.setTransactionSuccessful();
                return id;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object loadAllConfigs(final Continuation<? super List<ACLScoringConfigEntity>> continuation) {
        // The query has no arguments, so it is acquired with zero slots; ConfigListQuery releases
        // it after mapping.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ACLScoringConfig", 0);
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new ConfigListQuery(this, query), continuation);
    }

    @Override
    public Object updateLastSync(final OffsetDateTime lastSync, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            final SupportSQLiteStatement statement = this.statement.acquire();
            final String value = getOffsetDateTimeConverter().fromOffsetDateTime(lastSync);
            // A null converted timestamp is bound as NULL, because bindString does not take null.
            if (value == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, value);
            }
            try {
                database.beginTransaction();
                try {
                    // The affected-row count is discarded: the call completes with Unit whether or
                    // not any row was updated.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            } finally {
                // The borrowed statement is returned here even if the transaction throws.
                this.statement.release(statement);
            }
        }, continuation);
    }

}
