package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statement that stamps every stored config with the time of the last sync, bound to index 1.
 */
public final class ConfigStatement extends SharedSQLiteStatement {
    public ConfigStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE ACLScoringConfig SET lastSync = ?";
    }
}
