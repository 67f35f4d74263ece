package app.dao;

import androidx.annotation.NonNull;

import audit.GamblingAppUsageEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one usage row in its own transaction and returns the id from insertAndReturnId. If the
 * insert throws, endTransaction runs without success and rolls back.
 */
public final class GamblingAppUsageInsertTask implements Callable<Long> {
  public final GamblingAppUsageDao dao;

  public final GamblingAppUsageEntity usage;

  public GamblingAppUsageInsertTask(final GamblingAppUsageDao dao, final GamblingAppUsageEntity usage) {
        this.dao = dao;
        this.usage = usage;
    }

  @Override
  @NonNull
  public Long call() {
    dao.database.beginTransaction();
    try {
      Long _result = dao.insertionAdapter.insertAndReturnId(usage);
      dao.database.setTransactionSuccessful();
      return _result;
    } finally {
      dao.database.endTransaction();
    }
  }
}
