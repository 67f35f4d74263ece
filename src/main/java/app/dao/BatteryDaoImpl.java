package app.dao;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase_Impl;
import device.converters.BatteryStatusConverter;
import device.converters.OffsetDateTimeConverter;

/**
 * Converters are taken from the database on first use and cached in the public fields.
 */
public final class BatteryDaoImpl implements BatteryDao {
    public final ACLScoringDatabase_Impl database;

    public final BatteryAuditInserter insertAdapter;

    public final BatteryAuditDeleteStatement deleteStatement;

    public BatteryStatusConverter statusConverter;

    public OffsetDateTimeConverter offsetDateTimeConverter;

    public BatteryDaoImpl(ACLScoringDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new BatteryAuditInserter(this, database);
        this.deleteStatement = new BatteryAuditDeleteStatement(database);
    }

    /**
     * Get or create the BatteryStatusConverter instance
     */
    public final synchronized BatteryStatusConverter getStatusConverter() {
        // Locks this instance, the same monitor the callables hold when filling
        // offsetDateTimeConverter.
        if (statusConverter == null) {
            statusConverter = database.getTypeConverter(BatteryStatusConverter.class);
        }
        return statusConverter;
    }
}
