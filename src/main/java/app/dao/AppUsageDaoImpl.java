package app.dao;

import app.dao.converters.LocalDateConverter;
import app.dao.converters.OffsetDateTimeConverter;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase_Impl;

/**
 * App usage audit DAO. Converters are fetched lazily from the database and cached in these fields
 * under this object's monitor.
 */
public final class AppUsageDaoImpl implements AppUsageAuditDao {
    public final ACLScoringDatabase_Impl database;

    public final AppUsageAuditInserter insertionAdapter;

    public final AppUsageAuditDeleteStatement deleteStatement;

    /**
     * Public. The inserter and callables write this field directly inside synchronized blocks on
     * this DAO, so any other writer must hold the same lock.
     */
    public OffsetDateTimeConverter offsetDateTimeConverter;

    public LocalDateConverter localDateConverter;

    public AppUsageDaoImpl(ACLScoringDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new AppUsageAuditInserter(this, database);
        this.deleteStatement = new AppUsageAuditDeleteStatement(database);
    }

    /**
     * Synchronized on this DAO, so concurrent callers fetch the date converter once.
     */
    public final synchronized LocalDateConverter getLocalDateConverter() {
        if (localDateConverter == null) {
            localDateConverter = this.database.getTypeConverter(LocalDateConverter.class);
        }
        return localDateConverter;
    }
}
