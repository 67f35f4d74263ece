/*
 * Reads at most one AppUsageAudit row from a prepared query and maps it to an AppUsageAuditEntity,
 * returning null when the query matches nothing. Column indexes are resolved before the cursor
 * moves. Timestamp and date text pass through the DAO's cached converters, using the same lazy
 * fetch under the DAO's monitor as the other helpers. The cursor and the pooled query are released
 * in finally, so each instance serves one call.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import device.converters.OffsetDateTimeConverter;

import audit.AppUsageAuditEntity;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.concurrent.Callable;

public final class AppUsageSingleQuery implements Callable<AppUsageAuditEntity> {
    public final RoomSQLiteQuery _statement;

    public final AppUsageDaoImpl dao;

    public AppUsageSingleQuery(AppUsageDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this._statement = statement;
    }

    @Override
    public AppUsageAuditEntity call() {
        AppUsageAuditEntity appUsageAuditEntity;
        // The query runs without copying the cursor and without a cancellation signal.
        Cursor _cursor = DBUtil.query((RoomDatabase)this.dao.database, this._statement, false, null);
        try {
            // All indexes are looked up first, so a missing column throws even when the result has
            // no rows.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            int _cursorIndexOfTotalTimeVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTimeVisible");
            int _cursorIndexOfTotalTimeInForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTimeInForeground");
            int _cursorIndexOfTotalTimeForegroundServiceUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTimeForegroundServiceUsed");
            // Only the first row is read; with the LIMIT 1 query in AppUsageDaoImpl there is never
            // a second one.
            if (_cursor.moveToFirst()) {
                String value;
                int i = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    value = null;
                } else {
                    value = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                OffsetDateTimeConverter offsetDateTimeConverter;
                // the converter is fetched lazily under the DAO's lock
                synchronized (this.dao) {
                    if (this.dao.offsetDateTimeConverter == null) {
                        this.dao.offsetDateTimeConverter = this.dao.database.getTypeConverter(OffsetDateTimeConverter.class);
                    }
                    offsetDateTimeConverter = this.dao.offsetDateTimeConverter;
                }
                OffsetDateTime offsetDateTime = offsetDateTimeConverter.toOffsetDateTime(value);
                // A NULL or unparseable createdAt throws IllegalStateException instead of
                // returning null, so callers see null only when no row matched.
                if (offsetDateTime == null)
                    throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    value = null;
                } else {
                    value = _cursor.getString(_cursorIndexOfDate);
                }
                LocalDate localDate = this.dao.getLocalDateConverter().toLocalDate(value);
                // The date column is required in the same way.
                if (localDate == null)
                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                String packageName = _cursor.getString(_cursorIndexOfPackageName);
                long totalTimeVisible = _cursor.getLong(_cursorIndexOfTotalTimeVisible);
                long totalTimeInForeground = _cursor.getLong(_cursorIndexOfTotalTimeInForeground);
                long totalTimeForegroundServiceUsed = _cursor.getLong(_cursorIndexOfTotalTimeForegroundServiceUsed);
                appUsageAuditEntity = new AppUsageAuditEntity(i, offsetDateTime, localDate, packageName, totalTimeVisible, totalTimeInForeground, totalTimeForegroundServiceUsed);
            } else {
                // No matching package and date gives a null result rather than an exception.
                appUsageAuditEntity = null;
            }
            return appUsageAuditEntity;
        } finally {
            _cursor.close();
            // The pooled query goes back to Room here even when mapping throws.
            this._statement.release();
        }
    }
}
