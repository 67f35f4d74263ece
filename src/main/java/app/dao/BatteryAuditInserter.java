/*
 * Binds one BatteryAuditEntity into a pooled INSERT OR REPLACE statement for the BatteryAudit
 * table. The timestamp goes through the OffsetDateTimeConverter cached on BatteryDaoImpl, which is
 * fetched lazily under the DAO's monitor. Booleans become 0 or 1, doubles are bound as they are,
 * and the battery status is written as its enum ordinal, with a null status bound as NULL.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import device.converters.BatteryStatusConverter;
import device.converters.OffsetDateTimeConverter;
import enums.BatteryStatus;

import audit.BatteryAuditEntity;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase_Impl;

public final class BatteryAuditInserter extends EntityInsertionAdapter<BatteryAuditEntity> {
    public final BatteryDaoImpl dao;

    public BatteryAuditInserter(BatteryDaoImpl dao, ACLScoringDatabase_Impl database) {
        super((RoomDatabase)database);
        this.dao = dao;
    }

    public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL rather than 0; a non-zero id with a matching row
        // is replaced.
        return "INSERT OR REPLACE INTO `BatteryAudit` (`id`,`createdAt`,`percentage`,`isCharging`,`status`,`capacity`,`isScreenOn`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    public void bind(SupportSQLiteStatement statement, BatteryAuditEntity entity) {
        statement.bindLong(1, (long)entity.id);
        OffsetDateTimeConverter offsetDateTimeConverter;
        // the converter is fetched lazily under the DAO's lock
        synchronized (this.dao) {
            if (this.dao.offsetDateTimeConverter == null) {
                this.dao.offsetDateTimeConverter = ((RoomDatabase) this.dao.database).getTypeConverter(OffsetDateTimeConverter.class);
            }
            offsetDateTimeConverter = this.dao.offsetDateTimeConverter;
        }
        String str = offsetDateTimeConverter.fromOffsetDateTime(entity.createdAt);
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        statement.bindDouble(3, entity.percentage);
        // Booleans are stored as integers: true binds 1 and false binds 0; the screen flag below
        // follows the same rule.
        statement.bindLong(4, (long) (entity.isCharging ? 1 : 0));
        BatteryStatusConverter statusConverter = this.dao.getStatusConverter();
        BatteryStatus status = entity.status;
        // getClass() only forces a NullPointerException if getStatusConverter returned null; the
        // converter object is not otherwise used for the conversion.
        statusConverter.getClass();
        // the status is stored as its ordinal
        Integer integer;
        if (status != null) {
            // ordinal() follows declaration order in BatteryStatus, so the first constant is
            // written as 0 and the second as 1, and reordering the constants changes the numbers
            // written for the same status.
            integer = status.ordinal();
        } else {
            integer = null;
        }
        // The boxed Integer lets a null status reach bindNull instead of failing on unboxing.
        if (integer == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, integer.intValue());
        }
        statement.bindDouble(6, entity.capacity);
        statement.bindLong(7, (long) (entity.isScreenOn ? 1 : 0));
    }
}
