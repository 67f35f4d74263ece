package app.dao;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import device.converters.OffsetDateTimeConverter;

import java.time.OffsetDateTime;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the DAO's shared delete statement once with cutoff as its only argument, inside a single
 * transaction. The statement's SQL comes from deleteStatement, not from this class.
 */
public final class ScoringDeleteBeforeTask implements Callable<Unit> {
  public final AclScoringDao dao;

  public final OffsetDateTime cutoff;

  public ScoringDeleteBeforeTask(final AclScoringDao dao, final OffsetDateTime cutoff) {
        this.dao = dao;
        this.cutoff = cutoff;
    }

  @Override
  @NonNull
  public Unit call() {
    final SupportSQLiteStatement _stmt = dao.deleteStatement.acquire();
    int _argIndex = 1;
    // Lazily fetch the shared converter under the DAO's lock.
    final OffsetDateTimeConverter _converter;
    synchronized (dao) {
      if (dao.converter == null) {
        dao.converter = dao.database.getTypeConverter(OffsetDateTimeConverter.class);
      }
      _converter = dao.converter;
    }
    // If the converter turns cutoff into null, the argument is bound as SQL NULL instead of a
    // string.
    final String _tmp = _converter.fromOffsetDateTime(cutoff);
    if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
    // The outer finally returns the shared statement even when the delete throws. If
    // setTransactionSuccessful was not reached, endTransaction rolls the delete back.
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
