package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import audit.GamblingAppUsageEntity;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of a query to a GamblingAppUsageEntity. The query is released after one call.
 */
public final class GamblingAppUsageListQueryTask implements Callable<List<GamblingAppUsageEntity>> {
  public final GamblingAppUsageDao dao;

  public final RoomSQLiteQuery query;

  public GamblingAppUsageListQueryTask(final GamblingAppUsageDao dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  @NonNull
  public List<GamblingAppUsageEntity> call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // All six columns must be in the result set, or this throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfUsageDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "usageDuration");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      // getCount only sizes the list. An empty result gives an empty list.
      final List<GamblingAppUsageEntity> _result = new ArrayList<GamblingAppUsageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GamblingAppUsageEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final OffsetDateTime _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // createdAt, from and to are all required. A NULL column, or text the converter maps to
        // null, throws IllegalStateException and discards the rows read so far.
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
        // The insert writes usageDuration with bindDouble, but it is read back with getFloat, so
        // values return at float precision.
        _tmpUsageDuration = _cursor.getFloat(_cursorIndexOfUsageDuration);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _item = new GamblingAppUsageEntity(_tmpId,_tmpCreatedAt,_tmpFrom,_tmpTo,_tmpUsageDuration,_tmpPackageName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a row throws. The query must not be
      // executed again.
      _cursor.close();
      query.release();
    }
  }
}
