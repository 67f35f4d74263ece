package app.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import audit.GamblingAppUsageEntity;

import java.time.OffsetDateTime;
import java.util.concurrent.Callable;

/**
 * Maps only the first row of a query to a GamblingAppUsageEntity. It returns null when there are
 * no rows.
 */
public final class GamblingAppUsageFirstQueryTask implements Callable<GamblingAppUsageEntity> {
  public final GamblingAppUsageDao dao;

  public final RoomSQLiteQuery query;

  public GamblingAppUsageFirstQueryTask(final GamblingAppUsageDao dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  @Nullable
  public GamblingAppUsageEntity call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // The column checks run even for an empty result, so a query that lacks a column throws
      // rather than returning null.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfUsageDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "usageDuration");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final GamblingAppUsageEntity _result;
      // Any rows after the first are ignored. Which row comes first depends only on the query's
      // own ordering.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final OffsetDateTime _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // Same rule as for from and to: a NULL or unconvertible date throws instead of producing a
        // partial entity.
        _tmpCreatedAt = dao.getConverter().toOffsetDateTime(_tmp);
        if (_tmpCreatedAt == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        }
        final OffsetDateTime _tmpFrom;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFrom);
        }
        _tmpFrom = dao.getConverter().toOffsetDateTime(_tmp_1);
        if (_tmpFrom == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        }
        final OffsetDateTime _tmpTo;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTo);
        }
        _tmpTo = dao.getConverter().toOffsetDateTime(_tmp_2);
        if (_tmpTo == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        }
        final float _tmpUsageDuration;
        // The value is read with getFloat, although the insert binds it with bindDouble.
        _tmpUsageDuration = _cursor.getFloat(_cursorIndexOfUsageDuration);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _result = new GamblingAppUsageEntity(_tmpId,_tmpCreatedAt,_tmpFrom,_tmpTo,_tmpUsageDuration,_tmpPackageName);
      } else {
        // An empty result is the only case that returns null.
        _result = null;
      }
      return _result;
    } finally {
      // The query is released here, so this task cannot be called a second time.
      _cursor.close();
      query.release();
    }
  }
}
