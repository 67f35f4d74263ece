package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase_Impl;

import audit.GamblingAppUsageEntity;

/**
 * Binds a GamblingAppUsageEntity to an insert that replaces any existing row with the same id.
 */
public final class GamblingAppUsageInsertionAdapter extends EntityInsertionAdapter<GamblingAppUsageEntity> {
  public final GamblingAppUsageDao dao;

  public GamblingAppUsageInsertionAdapter(final GamblingAppUsageDao dao,
      final ACLScoringDatabase_Impl database) {
    super(database);
    this.dao = dao;
  }

  @Override
  @NonNull
  public final String createQuery() {
    // nullif(?, 0) binds an id of 0 as NULL so the table assigns the key. An id of 7 replaces row
    // 7 instead.
    return "INSERT OR REPLACE INTO `GamblingAppUsage` (`id`,`createdAt`,`from`,`to`,`usageDuration`,`packageName`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final GamblingAppUsageEntity entity) {
    // The parameter index follows the column list: 1 id, 2 createdAt, 3 from, 4 to, 5
    // usageDuration, 6 packageName.
    statement.bindLong(1, entity.id);
    // A date the converter maps to null is stored as SQL NULL. Both query tasks reject such rows
    // when reading.
    final String _tmp = dao.getConverter().fromOffsetDateTime(entity.createdAt);
    if (_tmp == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmp);
    }
    final String _tmp_1 = dao.getConverter().fromOffsetDateTime(entity.from);
    if (_tmp_1 == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, _tmp_1);
    }
    final String _tmp_2 = dao.getConverter().fromOffsetDateTime(entity.to);
    if (_tmp_2 == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, _tmp_2);
    }
    statement.bindDouble(5, entity.usageDuration);
    statement.bindString(6, entity.packageName);
  }
}
