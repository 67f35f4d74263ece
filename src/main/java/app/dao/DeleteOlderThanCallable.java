/*
 * Runs the dao's shared delete statement with the given timestamp, converted to a string, bound as
 * its only parameter. The delete runs inside a transaction. The nested finally blocks end the
 * transaction first and then release the statement. The statement therefore goes back to the dao
 * even when the delete throws.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.OffsetDateTime;
import java.util.concurrent.Callable;

import device.converters.OffsetDateTimeConverter;
import kotlin.Unit;

public final class DeleteOlderThanCallable implements Callable<Unit> {
    public final BatteryDaoImpl dao;
    public final OffsetDateTime timestamp;

    public DeleteOlderThanCallable(BatteryDaoImpl dao, OffsetDateTime timestamp) {
        this.dao = dao;
        this.timestamp = timestamp;
    }

    @Override
    public final Unit call() {
        final SupportSQLiteStatement statement = dao.deleteStatement.acquire();
        // SQLite bind positions start at 1.
        int _argIndex = 1;
        final OffsetDateTimeConverter converter;
        // Same lazy, dao-locked converter creation as in BatteryRecordsQuery, so both share one
        // instance.
        synchronized (dao) {
            if (dao.offsetDateTimeConverter == null) {
                dao.offsetDateTimeConverter = dao.database.getTypeConverter(OffsetDateTimeConverter.class);
            }
            converter = dao.offsetDateTimeConverter;
        }
        String _tmp = converter.fromOffsetDateTime(timestamp);
        // A null timestamp converts to null and is bound as SQL NULL rather than as a string.
        if (_tmp == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, _tmp);
        }
        try {
            dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        } finally {
            dao.deleteStatement.release(statement);
        }
    }
}
