/*
 * Turns the rows of an AppUsageAudit query into a list of AppUsageAuditEntity objects. It resolves
 * every column index once and then walks the cursor. For each row it converts the createdAt and
 * date text through the DAO's converters and reads the remaining columns directly. The finally
 * block closes the cursor and releases the pooled query, so each instance is single-use.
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AppUsageListQuery implements Callable<List<AppUsageAuditEntity>> {
    public final RoomSQLiteQuery _statement;

    public final AppUsageDaoImpl dao;

    public AppUsageListQuery(AppUsageDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this._statement = statement;
    }

    @Override
    public List<AppUsageAuditEntity> call() {
        // The query runs with maybeCopy false and no cancellation signal, so the cursor is read
        // live.
        Cursor _cursor = DBUtil.query((RoomDatabase)this.dao.database, this._statement, false, null);
        try {
            ArrayList<AppUsageAuditEntity> arrayList;
            // getColumnIndexOrThrow fails at once if any expected column is missing from the
            // result, before any row is mapped.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            int _cursorIndexOfTotalTimeVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTimeVisible");
            int _cursorIndexOfTotalTimeInForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTimeInForeground");
            int _cursorIndexOfTotalTimeForegroundServiceUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTimeForegroundServiceUsed");
            // The list is sized to the row count; an empty result returns an empty list, never
            // null.
            arrayList = new ArrayList<AppUsageAuditEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String value;
                int i = _cursor.getInt(_cursorIndexOfId);
                // A NULL column is passed to the converter as a null string rather than read with
                // getString.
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
                // createdAt is required: a NULL or unconvertible value aborts the whole query with
                // IllegalStateException instead of skipping that row.
                if (offsetDateTime == null)
                    throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    value = null;
                } else {
                    value = _cursor.getString(_cursorIndexOfDate);
                }
                LocalDate localDate = this.dao.getLocalDateConverter().toLocalDate(value);
                // The date gets the same strict check, through the DAO's synchronized LocalDate
                // converter getter.
                if (localDate == null)
                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                String packageName = _cursor.getString(_cursorIndexOfPackageName);
                // The three durations are copied as raw longs with no unit conversion, exactly as
                // the inserter stored them.
                long totalTimeVisible = _cursor.getLong(_cursorIndexOfTotalTimeVisible);
                long totalTimeInForeground = _cursor.getLong(_cursorIndexOfTotalTimeInForeground);
                long totalTimeForegroundServiceUsed = _cursor.getLong(_cursorIndexOfTotalTimeForegroundServiceUsed);
                arrayList.add(new AppUsageAuditEntity(i, offsetDateTime, localDate, packageName, totalTimeVisible, totalTimeInForeground, totalTimeForegroundServiceUsed));
            }
            return arrayList;
        } finally {
            _cursor.close();
            // release returns the RoomSQLiteQuery to Room's pool even when mapping throws, so call
            // must not run twice on one instance.
            this._statement.release();
        }
    }
}
