package app.dao;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import device.converters.OffsetDateTimeConverter;

import java.time.OffsetDateTime;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the DAO's shared delete query once with cutoff as its only argument, inside a single
 * transaction.
 */
public final class NetworkAuditDeleteBeforeTask implements Callable<Unit> {
  public final NetworkStatsDaoImpl dao;

  public final OffsetDateTime cutoff;

  public NetworkAuditDeleteBeforeTask(final NetworkStatsDaoImpl dao, final OffsetDateTime cutoff) {
        this.dao = dao;
        this.cutoff = cutoff;
    }

  @Override
  @NonNull
  public Unit call() {
    final SupportSQLiteStatement _stmt = dao.deleteQuery.acquire();
    int _argIndex = 1;
    // Lazily fetch the shared converter under the DAO's lock.
    final OffsetDateTimeConverter _converter;
    synchronized (dao) {
      if (dao.converter == null) {
        dao.converter = dao.database.getTypeConverter(OffsetDateTimeConverter.class);
      }
      _converter = dao.converter;
    }
    // If the converter turns cutoff into null, the argument is bound as SQL NULL.
    final String _tmp = _converter.fromOffsetDateTime(cutoff);
    if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
    // The outer finally returns the shared statement even when the delete throws. Without
    // setTransactionSuccessful, endTransaction rolls back.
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
        dao.deleteQuery.release(_stmt);
      }
  }
}
