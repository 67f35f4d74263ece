/*
 * Supplies reusable SQL that deletes every DeviceResourceAudit row whose stored createdAt is less
 * than the single bound parameter.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase_Impl;

public final class DeleteOldAuditStatement extends SharedSQLiteStatement {
    public DeleteOldAuditStatement(ACLScoringDatabase_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM DeviceResourceAudit where createdAt < ?";
    }
}
