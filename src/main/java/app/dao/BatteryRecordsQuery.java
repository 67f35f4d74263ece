/*
 * Runs the acquired query and turns each cursor row into a BatteryAuditEntity, adding them to the
 * list in cursor order. Column positions are looked up by name once, before the loop. A result
 * missing any of the seven columns therefore fails before any row is read. createdAt is parsed
 * through the dao's shared OffsetDateTimeConverter, and status is read as an ordinal. A NULL in
 * either one aborts the whole call with IllegalStateException. The cursor is closed and the query
 * released in finally, on success or failure.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import audit.BatteryAuditEntity;
import device.converters.OffsetDateTimeConverter;
import enums.BatteryStatus;

public final class BatteryRecordsQuery implements Callable<List<BatteryAuditEntity>> {
    public final RoomSQLiteQuery query;
    public final BatteryDaoImpl dao;

    public BatteryRecordsQuery(BatteryDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<BatteryAuditEntity> call() {
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when the named column is not
            // in the result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
            final int _cursorIndexOfIsCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "isCharging");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
            final int _cursorIndexOfIsScreenOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isScreenOn");
            // Sized to the row count up front, so the list need not grow while rows are added.
            final List<BatteryAuditEntity> _result = new ArrayList<BatteryAuditEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BatteryAuditEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final OffsetDateTime _tmpCreatedAt;
                final String _tmp;
                // A NULL createdAt is passed on as null. The converter then returns null, and the
                // row throws a few lines below.
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final OffsetDateTimeConverter converter;
                // Locked on the dao so concurrent callers share one converter instance. The lock
                // is taken for every row, but only the first fetch creates the converter.
                synchronized (dao) {
                    if (dao.offsetDateTimeConverter == null) {
                        dao.offsetDateTimeConverter = dao.database.getTypeConverter(OffsetDateTimeConverter.class);
                    }
                    converter = dao.offsetDateTimeConverter;
                }
                // The converter parses full offset strings directly. A string without an offset
                // falls back to local time at the device's current offset.
                final OffsetDateTime _tmp_1 = converter.toOffsetDateTime(_tmp);
                if (_tmp_1 == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                } else {
                    _tmpCreatedAt = _tmp_1;
                }
                final float _tmpPercentage;
                _tmpPercentage = _cursor.getFloat(_cursorIndexOfPercentage);
                final boolean _tmpIsCharging;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsCharging);
                // SQLite stores booleans as integers, so any nonzero value reads as true and only
                // 0 reads as false.
                _tmpIsCharging = _tmp_2 != 0;
                final BatteryStatus _tmpStatus;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
                }
                dao.getStatusConverter();
                // The status is stored as the enum's ordinal
                final BatteryStatus _tmp_4 = _tmp_3 != null ? BatteryStatus.values()[_tmp_3.intValue()] : null;
                // A NULL status throws here. An integer outside BatteryStatus.values() throws
                // ArrayIndexOutOfBoundsException one line earlier; with six constants, a stored 6
                // fails.
                if (_tmp_4 == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.uisys.android_acl_scoring.schemes.enums.BatteryStatusEnum', but it was NULL.");
                } else {
                    _tmpStatus = _tmp_4;
                }
                final float _tmpCapacity;
                _tmpCapacity = _cursor.getFloat(_cursorIndexOfCapacity);
                final boolean _tmpIsScreenOn;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsScreenOn);
                _tmpIsScreenOn = _tmp_5 != 0;
                // Arguments follow the entity constructor's order: id, createdAt, percentage,
                // isCharging, status, capacity, isScreenOn.
                _item = new BatteryAuditEntity(_tmpId,_tmpCreatedAt,_tmpPercentage,_tmpIsCharging,_tmpStatus,_tmpCapacity,_tmpIsScreenOn);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when a row throws, so the cursor is always closed. Release hands the query
            // object back to Room's shared pool.
            _cursor.close();
            query.release();
        }
    }
}
