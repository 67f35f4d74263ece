/*
 * Holds the reusable SQL statement that removes every BatteryAudit row whose createdAt sorts
 * before the single bound value, which is bound as text.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase_Impl;

public final class BatteryAuditDeleteStatement extends SharedSQLiteStatement {
    public BatteryAuditDeleteStatement(ACLScoringDatabase_Impl database) {
        super((RoomDatabase)database);
    }

    public String createQuery() {
        return "DELETE FROM BatteryAudit where createdAt < ?";
    }
}
