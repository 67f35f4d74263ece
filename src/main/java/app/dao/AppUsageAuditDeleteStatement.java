/*
 * Holds the reusable SQL statement that removes every AppUsageAudit row whose createdAt sorts
 * before the single bound value; callers bind that cutoff as text before executing it.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase_Impl;

public final class AppUsageAuditDeleteStatement extends SharedSQLiteStatement {
    public AppUsageAuditDeleteStatement(ACLScoringDatabase_Impl database) {
        super((RoomDatabase)database);
    }

    public String createQuery() {
        return "DELETE FROM AppUsageAudit where createdAt < ?";
    }
}
