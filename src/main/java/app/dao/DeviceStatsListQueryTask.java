package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import audit.DeviceResourceAuditEntity;

import device.converters.OffsetDateTimeConverter;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of a query to a DeviceResourceAuditEntity. The finally block releases the query,
 * so each task instance can run only once.
 */
public final class DeviceStatsListQueryTask implements Callable<List<DeviceResourceAuditEntity>> {
  public final AclScoringDao dao;

  public final RoomSQLiteQuery query;

  public DeviceStatsListQueryTask(final AclScoringDao dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

  @Override
  @NonNull
  public List<DeviceResourceAuditEntity> call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
        // Each lookup throws if the column is missing from the result set, so any query used here
        // must select all seven columns.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfStorageInMB = CursorUtil.getColumnIndexOrThrow(_cursor, "storageInMB");
        final int _cursorIndexOfFreeStorageInMB = CursorUtil.getColumnIndexOrThrow(_cursor, "freeStorageInMB");
        final int _cursorIndexOfCpuUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "cpuUsage");
        final int _cursorIndexOfFreeRamInMB = CursorUtil.getColumnIndexOrThrow(_cursor, "freeRamInMB");
        final int _cursorIndexOfRamInMB = CursorUtil.getColumnIndexOrThrow(_cursor, "ramInMB");
        // getCount only sizes the list. An empty result gives an empty list, never null.
        final List<DeviceResourceAuditEntity> _result = new ArrayList<DeviceResourceAuditEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DeviceResourceAuditEntity _item;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final OffsetDateTime _tmpCreatedAt;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          // Lazily fetch the shared converter under the DAO's lock.
          final OffsetDateTimeConverter _converter;
          synchronized (dao) {
            if (dao.converter == null) {
              dao.converter = dao.database.getTypeConverter(OffsetDateTimeConverter.class);
            }
            _converter = dao.converter;
          }
          // createdAt is required. A NULL column, or text the converter maps to null, throws. The
          // rows read so far are discarded.
          _tmpCreatedAt = _converter.toOffsetDateTime(_tmp);
          if (_tmpCreatedAt == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
          }
          final float _tmpStorageInMB;
          // Unlike createdAt, the numeric columns get no null check.
          _tmpStorageInMB = _cursor.getFloat(_cursorIndexOfStorageInMB);
          final float _tmpFreeStorageInMB;
          _tmpFreeStorageInMB = _cursor.getFloat(_cursorIndexOfFreeStorageInMB);
          final float _tmpCpuUsage;
          _tmpCpuUsage = _cursor.getFloat(_cursorIndexOfCpuUsage);
          final float _tmpFreeRamInMB;
          _tmpFreeRamInMB = _cursor.getFloat(_cursorIndexOfFreeRamInMB);
          final float _tmpRamInMB;
          _tmpRamInMB = _cursor.getFloat(_cursorIndexOfRamInMB);
          _item = new DeviceResourceAuditEntity(_tmpId,_tmpCreatedAt,_tmpStorageInMB,_tmpFreeStorageInMB,_tmpCpuUsage,_tmpFreeRamInMB,_tmpRamInMB);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The cursor is closed and the query released even when a row throws. After release the
        // query must not be executed again.
        _cursor.close();
        query.release();
      }
  }
}
