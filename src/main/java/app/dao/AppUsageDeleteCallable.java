/*
 * Runs the shared AppUsageAudit delete for one cutoff time. It borrows the DAO's prepared
 * statement, binds the cutoff as a string, executes the delete inside a transaction, and hands the
 * statement back.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import device.converters.OffsetDateTimeConverter;

import java.time.OffsetDateTime;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class AppUsageDeleteCallable implements Callable<Unit> {
    public final OffsetDateTime since;

    public final AppUsageDaoImpl dao;

    public AppUsageDeleteCallable(AppUsageDaoImpl dao, OffsetDateTime since) {
        this.dao = dao;
        this.since = since;
    }

    @Override
    public Unit call() {
        // The statement is borrowed from the shared delete statement; the outer finally returns it
        // through release.
        SupportSQLiteStatement supportSQLiteStatement = this.dao.deleteStatement.acquire();
        OffsetDateTimeConverter offsetDateTimeConverter;
        // the converter is fetched lazily under the DAO's lock
        synchronized (this.dao) {
            if (this.dao.offsetDateTimeConverter == null) {
                this.dao.offsetDateTimeConverter = this.dao.database.getTypeConverter(OffsetDateTimeConverter.class);
            }
            offsetDateTimeConverter = this.dao.offsetDateTimeConverter;
        }
        String str = offsetDateTimeConverter.fromOffsetDateTime(this.since);
        // A null cutoff string is bound as NULL, and in SQL "createdAt < NULL" is never true, so
        // that call deletes no rows.
        if (str == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, str);
        }
        try {
            this.dao.database.beginTransaction();
            try {
                supportSQLiteStatement.executeUpdateDelete();
                // Success is marked before endTransaction so the delete commits; if
                // executeUpdateDelete throws, this step is skipped and endTransaction rolls back.
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            this.dao.deleteStatement.release(supportSQLiteStatement);
        }
    }
}
