/*
 * Inserts one AppUsageAuditEntity through the DAO's insertion adapter inside a transaction and
 * returns the row id the adapter reports; if the insert throws, setTransactionSuccessful is
 * skipped and endTransaction rolls back.
 */
package app.dao;

import audit.AppUsageAuditEntity;

import java.util.concurrent.Callable;

public final class AppUsageInsertCallable implements Callable<Long> {
    public final AppUsageAuditEntity audit;

    public final AppUsageDaoImpl dao;

    public AppUsageInsertCallable(AppUsageDaoImpl dao, AppUsageAuditEntity audit) {
        this.dao = dao;
        this.audit = audit;
    }

    @Override
    public Long call() {
        this.dao.database.beginTransaction();
        try {
            // AppUsageAuditInserter supplies the SQL and the bindings, and insertAndReturnId
            // returns the inserted row id.
            long id = this.dao.insertionAdapter.insertAndReturnId(this.audit);
            this.dao.database.setTransactionSuccessful();
            return Long.valueOf(id);
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
