package app.dao;

import androidx.annotation.Nullable;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase_Impl;

import device.converters.OffsetDateTimeConverter;

/**
 * Holds the database, the insert adapter and the shared delete statement for scoring rows. Tasks
 * use these public fields directly.
 */
public final class AclScoringDao implements AuditDao {
    public final ACLScoringDatabase_Impl database;
    public final ResourceAuditInsertAdapter insertAdapter;
    public final DeleteOldAuditStatement deleteStatement;

    /**
     * Stays null until first use. Tasks assign it only while holding this object's monitor.
     */
    @Nullable
    public OffsetDateTimeConverter converter=null;
    
    public AclScoringDao(final ACLScoringDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new ResourceAuditInsertAdapter(this, database);
        this.deleteStatement = new DeleteOldAuditStatement(database);
    }
}
