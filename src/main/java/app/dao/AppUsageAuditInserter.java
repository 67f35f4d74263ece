/*
 * Binds one AppUsageAuditEntity into a pooled INSERT OR REPLACE statement for the AppUsageAudit
 * table. The timestamp and date fields become strings through converters cached on the owning
 * AppUsageDaoImpl. This adapter reads and fills those caches under the DAO's own monitor, so the
 * adapter and the DAO share one converter instance of each kind.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import device.converters.OffsetDateTimeConverter;

import audit.AppUsageAuditEntity;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase_Impl;

public final class AppUsageAuditInserter extends EntityInsertionAdapter<AppUsageAuditEntity> {
    public final AppUsageDaoImpl dao;

    public AppUsageAuditInserter(AppUsageDaoImpl dao, ACLScoringDatabase_Impl database) {
        super((RoomDatabase)database);
        this.dao = dao;
    }

    public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL rather than 0; a non-zero id with a matching row
        // is overwritten through OR REPLACE.
        return "INSERT OR REPLACE INTO `AppUsageAudit` (`id`,`createdAt`,`date`,`packageName`,`totalTimeVisible`,`totalTimeInForeground`,`totalTimeForegroundServiceUsed`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    public void bind(SupportSQLiteStatement statement, AppUsageAuditEntity entity) {
        statement.bindLong(1, (long)entity.id);
        OffsetDateTimeConverter offsetDateTimeConverter;
        // the converter is fetched lazily under the DAO's lock
        synchronized (this.dao) {
            if (this.dao.offsetDateTimeConverter == null) {
                this.dao.offsetDateTimeConverter = this.dao.database.getTypeConverter(OffsetDateTimeConverter.class);
            }
            offsetDateTimeConverter = this.dao.offsetDateTimeConverter;
        }
        // A null string from the converter is bound with bindNull, because bindString does not
        // take null.
        String createdAt = offsetDateTimeConverter.fromOffsetDateTime(entity.createdAt);
        if (createdAt == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, createdAt);
        }
        // The synchronized getter locks the same DAO monitor as the block above, so both converter
        // caches are guarded by one lock.
        String date = this.dao.getLocalDateConverter().fromLocalDate(entity.date);
        if (date == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, date);
        }
        statement.bindString(4, entity.packageName);
        statement.bindLong(5, entity.totalTimeVisible);
        statement.bindLong(6, entity.totalTimeInForeground);
        statement.bindLong(7, entity.totalTimeForegroundServiceUsed);
    }
}
