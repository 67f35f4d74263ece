package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import audit.NetworkAuditEntity;

import device.converters.OffsetDateTimeConverter;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of a query to a NetworkAuditEntity. The query is released after one call.
 */
public final class NetworkStatsQuery implements Callable<List<NetworkAuditEntity>> {
  public final NetworkStatsDaoImpl dao;

  public final RoomSQLiteQuery query;

  public NetworkStatsQuery(final NetworkStatsDaoImpl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  @NonNull
  public List<NetworkAuditEntity> call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfTotalDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDownload");
      final int _cursorIndexOfTotalUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "totalUpload");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSpeed");
      final int _cursorIndexOfUploadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSpeed");
      final int _cursorIndexOfIsWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "isWifi");
      final int _cursorIndexOfIsCellular = CursorUtil.getColumnIndexOrThrow(_cursor, "isCellular");
      final int _cursorIndexOfIsEthernet = CursorUtil.getColumnIndexOrThrow(_cursor, "isEthernet");
      final int _cursorIndexOfWifiSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiSsid");
      final List<NetworkAuditEntity> _result = new ArrayList<NetworkAuditEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmp = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt);
        final OffsetDateTimeConverter _converter;
        synchronized (dao) {
          if (dao.converter == null) {
            dao.converter = dao.database.getTypeConverter(OffsetDateTimeConverter.class);
          }
          _converter = dao.converter;
        }
        // createdAt is required: a NULL column aborts the whole read.
        final OffsetDateTime _tmpCreatedAt = _converter.toOffsetDateTime(_tmp);
        if (_tmpCreatedAt == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
        }
        // wifiSsid is optional and reads back as null.
        final String _tmpWifiSsid = _cursor.isNull(_cursorIndexOfWifiSsid) ? null : _cursor.getString(_cursorIndexOfWifiSsid);
        _result.add(new NetworkAuditEntity(_cursor.getInt(_cursorIndexOfId), _tmpCreatedAt,
            _cursor.getFloat(_cursorIndexOfTotalDownload), _cursor.getFloat(_cursorIndexOfTotalUpload),
            _cursor.getFloat(_cursorIndexOfDownloadSpeed), _cursor.getFloat(_cursorIndexOfUploadSpeed),
            _cursor.getInt(_cursorIndexOfIsWifi) != 0, _cursor.getInt(_cursorIndexOfIsCellular) != 0,
            _cursor.getInt(_cursorIndexOfIsEthernet) != 0, _tmpWifiSsid));
      }
      return _result;
    } finally {
      _cursor.close();
      query.release();
    }
  }
}
