/*
 * Inserts one battery audit row in an explicit transaction and returns the id from the dao's
 * insert adapter. If the insert throws, setTransactionSuccessful is skipped and endTransaction in
 * finally rolls the transaction back.
 */
package app.dao;

import java.util.concurrent.Callable;

import audit.BatteryAuditEntity;

public final class BatteryInsertCallable implements Callable<Long> {
    public final BatteryDaoImpl database;
    public final BatteryAuditEntity entity;

    public BatteryInsertCallable(BatteryDaoImpl database, BatteryAuditEntity entity) {
        this.database = database;
        this.entity = entity;
    }

    @Override
    public final Long call() {
        database.database.beginTransaction();
        try {
            final Long result;
            result = database.insertAdapter.insertAndReturnId(entity);
            database.database.setTransactionSuccessful();
            return result;
        } finally {
            database.database.endTransaction();
        }
    }
}
