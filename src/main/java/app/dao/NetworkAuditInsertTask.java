package app.dao;

import androidx.annotation.NonNull;

import audit.NetworkAuditEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one network audit row in its own transaction and returns the id from insertAndReturnId.
 * A throwing insert is rolled back.
 */
public final class NetworkAuditInsertTask implements Callable<Long> {
  public final NetworkStatsDaoImpl dao;

  public final NetworkAuditEntity audit;

  public NetworkAuditInsertTask(final NetworkStatsDaoImpl dao, final NetworkAuditEntity audit) {
        this.dao = dao;
        this.audit = audit;
    }

  @Override
  @NonNull
  public Long call() {
    dao.database.beginTransaction();
    try {
      Long _result = dao.insertAdapter.insertAndReturnId(audit);
      dao.database.setTransactionSuccessful();
      return _result;
    } finally {
      dao.database.endTransaction();
    }
  }
}
