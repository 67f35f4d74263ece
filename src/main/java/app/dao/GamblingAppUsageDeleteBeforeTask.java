package app.dao;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.OffsetDateTime;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes through the DAO's shared delete statement, in one transaction, using cutoff as the first
 * argument.
 */
public final class GamblingAppUsageDeleteBeforeTask implements Callable<Unit> {
  public final GamblingAppUsageDao dao;

  public final OffsetDateTime cutoff;

  public GamblingAppUsageDeleteBeforeTask(final GamblingAppUsageDao dao,
      final OffsetDateTime cutoff) {
    this.dao = dao;
    this.cutoff = cutoff;
  }

  @Override
  @NonNull
  public Unit call() {
    final SupportSQLiteStatement _stmt = dao.deleteStatement.acquire();
    int _argIndex = 1;
    final String _tmp = dao.getConverter().fromOffsetDateTime(cutoff);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // The outer finally returns the shared statement for reuse whether or not the delete succeeds.
    try {
      dao.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        dao.database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        dao.database.endTransaction();
      }
    } finally {
      dao.deleteStatement.release(_stmt);
    }
  }
}
