/*
 * Binds a DeviceResourceAuditEntity into Room's insertion adapter for an INSERT OR REPLACE on
 * DeviceResourceAudit. Room calls bind with the compiled statement on each insert. createdAt is
 * turned into a string by the converter held on the dao. That converter is created on first use
 * under a lock on the dao.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase_Impl;

import audit.DeviceResourceAuditEntity;
import device.converters.OffsetDateTimeConverter;

public final class ResourceAuditInsertAdapter extends EntityInsertionAdapter<DeviceResourceAuditEntity> {
    public final AclScoringDao dao;

    public ResourceAuditInsertAdapter(AclScoringDao dao, ACLScoringDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so the database picks the key. Example: id 0 adds
        // a new row, while id 5 replaces any existing row whose key clashes with 5.
        return "INSERT OR REPLACE INTO `DeviceResourceAudit` (`id`,`createdAt`,`storageInMB`,`freeStorageInMB`,`cpuUsage`,`freeRamInMB`,`ramInMB`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, DeviceResourceAuditEntity entity) {
        // Always bound, even when 0; nullif in the SQL turns 0 into NULL.
        statement.bindLong(1, entity.id);
        int _argIndex = 2;
        final OffsetDateTimeConverter converter;
        // Locked on the dao so concurrent inserts create and share one converter.
        synchronized (dao) {
            if (dao.converter == null) {
                dao.converter = dao.database.getTypeConverter(OffsetDateTimeConverter.class);
            }
            converter = dao.converter;
        }
        final String _tmp = converter.fromOffsetDateTime(entity.createdAt);
        if (_tmp == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        // Parameters 3 to 7 take the five size and usage values as doubles, in the column order
        // written in createQuery.
        statement.bindDouble(_argIndex, entity.storageInMB);
        _argIndex = 4;
        statement.bindDouble(_argIndex, entity.freeStorageInMB);
        _argIndex = 5;
        statement.bindDouble(_argIndex, entity.cpuUsage);
        _argIndex = 6;
        statement.bindDouble(_argIndex, entity.freeRamInMB);
        _argIndex = 7;
        statement.bindDouble(_argIndex, entity.ramInMB);
    }
}
