package app.dao;

import androidx.room.RoomDatabase;

import app.dao.converters.OffsetDateTimeConverter;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase;

/**
 * Config DAO. It holds the insert adapter and the shared statement, and caches the date converter
 * fetched lazily from the database.
 */
public final class ConfigDaoImpl implements AclScoringConfigDao {

    public final RoomDatabase database;

    public final ConfigInserter insertionAdapter;

    public OffsetDateTimeConverter offsetDateTimeConverter;

    public final ConfigStatement statement;

    public ConfigDaoImpl(final ACLScoringDatabase db) {
        this.database = db;
        this.insertionAdapter = new ConfigInserter(this, db);
        this.statement = new ConfigStatement(db);
    }

    /**
     * Synchronized on this DAO, so concurrent callers fetch the converter once and all see the
     * same cached instance.
     */
    public final synchronized OffsetDateTimeConverter getOffsetDateTimeConverter() {
        if (offsetDateTimeConverter == null) {
            offsetDateTimeConverter = this.database.getTypeConverter(OffsetDateTimeConverter.class);
        }
        return offsetDateTimeConverter;
    }

}
