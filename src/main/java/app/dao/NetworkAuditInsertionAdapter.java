package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase_Impl;

import audit.NetworkAuditEntity;

import device.converters.OffsetDateTimeConverter;

/**
 * Binds a NetworkAuditEntity to an insert that replaces any existing NetworkAudit row with the
 * same id.
 */
public final class NetworkAuditInsertionAdapter extends EntityInsertionAdapter<NetworkAuditEntity> {
  public final NetworkStatsDaoImpl dao;

  public NetworkAuditInsertionAdapter(final NetworkStatsDaoImpl dao,
      final ACLScoringDatabase_Impl database) {
    super(database);
    this.dao = dao;
  }

  @Override
  @NonNull
  public final String createQuery() {
    // nullif(?, 0) binds an id of 0 as NULL so the table assigns the key. Any nonzero id
    // overwrites the row with that id.
    return "INSERT OR REPLACE INTO `NetworkAudit` (`id`,`createdAt`,`totalDownload`,`totalUpload`,`downloadSpeed`,`uploadSpeed`,`isWifi`,`isCellular`,`isEthernet`,`wifiSsid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final NetworkAuditEntity entity) {
    // Parameter n matches the nth column in the INSERT list. Reordering either side silently
    // misplaces values.
    statement.bindLong(1, entity.id);
    // Lazily fetch the shared converter under the DAO's lock.
    final OffsetDateTimeConverter _converter;
    synchronized (dao) {
      if (dao.converter == null) {
        dao.converter = dao.database.getTypeConverter(OffsetDateTimeConverter.class);
      }
      _converter = dao.converter;
    }
    // A createdAt the converter maps to null is stored as SQL NULL.
    final String _tmp = _converter.fromOffsetDateTime(entity.createdAt);
    if (_tmp == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmp);
    }
    statement.bindDouble(3, entity.totalDownload);
    statement.bindDouble(4, entity.totalUpload);
    statement.bindDouble(5, entity.downloadSpeed);
    statement.bindDouble(6, entity.uploadSpeed);
    // Booleans are stored as the integers 1 and 0, for example isWifi true binds 1. Readers must
    // decode them the same way.
    final int _tmp_1 = entity.isWifi ? 1 : 0;
    statement.bindLong(7, _tmp_1);
    final int _tmp_2 = entity.isCellular ? 1 : 0;
    statement.bindLong(8, _tmp_2);
    final int _tmp_3 = entity.isEthernet ? 1 : 0;
    statement.bindLong(9, _tmp_3);
    // wifiSsid is optional, and a null value is stored as SQL NULL.
    final String _tmp_4 = entity.wifiSsid;
    if (_tmp_4 == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, _tmp_4);
    }
  }
}
