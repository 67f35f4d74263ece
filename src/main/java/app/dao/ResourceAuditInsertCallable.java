/*
 * Inserts one device resource audit row through the dao's insert adapter in an explicit
 * transaction and returns the adapter's id. A failure skips setTransactionSuccessful, so the
 * finally block rolls back.
 */
package app.dao;

import java.util.concurrent.Callable;

import audit.DeviceResourceAuditEntity;

public final class ResourceAuditInsertCallable implements Callable<Long> {

    public final AclScoringDao dao;
    public final DeviceResourceAuditEntity entity;

    public ResourceAuditInsertCallable(AclScoringDao dao, DeviceResourceAuditEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Long call() {
        dao.database.beginTransaction();
        try {
            final Long result;
            result = dao.insertAdapter.insertAndReturnId(entity);
            dao.database.setTransactionSuccessful();
            return result;
        } finally {
            dao.database.endTransaction();
        }
    }
}
