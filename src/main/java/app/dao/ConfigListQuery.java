/*
 * Maps every row of the ACLScoringConfig query into an ACLScoringConfigEntity, in cursor order. It
 * resolves all twenty-four column indexes once, then reads each row field by field and passes them
 * to the entity constructor in the same order. The createdAt, updatedAt and lastSync columns pass
 * through the DAO's synchronized OffsetDateTimeConverter getter. The other fields are copied as
 * strings, and a NULL in most of the optional columns becomes a Java null. The cursor is closed
 * and the pooled query released in finally, so each instance runs once.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.uisys.android_acl_scoring.database.entity.ACLScoringConfigEntity;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ConfigListQuery implements Callable<List<ACLScoringConfigEntity>> {
    public final RoomSQLiteQuery _statement;

    public final ConfigDaoImpl dao;

    public ConfigListQuery(ConfigDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this._statement = statement;
    }

    @Override
    public List<ACLScoringConfigEntity> call() {
        // The query runs without copying the cursor and without a cancellation signal;
        // dao.database is already a RoomDatabase, so no cast is needed.
        Cursor _cursor = DBUtil.query(this.dao.database, this._statement, false, null);
        try {
            ArrayList<ACLScoringConfigEntity> arrayList;
            // getColumnIndexOrThrow fails at once if any of these columns is missing, before any
            // row is mapped, so renaming a column means changing it here too.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerId");
            int _cursorIndexOfApiEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "apiEndpoint");
            int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
            int _cursorIndexOfApiSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "apiSecret");
            int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSync");
            int _cursorIndexOfPackagePattern = CursorUtil.getColumnIndexOrThrow(_cursor, "packagePattern");
            int _cursorIndexOfNotiPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "notiPattern");
            int _cursorIndexOfLoanApps = CursorUtil.getColumnIndexOrThrow(_cursor, "loanApps");
            int _cursorIndexOfLoanAppsWhitelist = CursorUtil.getColumnIndexOrThrow(_cursor, "loanAppsWhitelist");
            int _cursorIndexOfLoanMarketingSpam = CursorUtil.getColumnIndexOrThrow(_cursor, "loanMarketingSpam");
            int _cursorIndexOfLoanApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "loanApproval");
            int _cursorIndexOfLoanRejection = CursorUtil.getColumnIndexOrThrow(_cursor, "loanRejection");
            int _cursorIndexOfLoanDisbursement = CursorUtil.getColumnIndexOrThrow(_cursor, "loanDisbursement");
            int _cursorIndexOfLoanOverdue = CursorUtil.getColumnIndexOrThrow(_cursor, "loanOverdue");
            // The loan amount is read from the column named "loanAmount", while its local index
            // variable is named only for the amount.
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "loanAmount");
            int _cursorIndexOfBankApps = CursorUtil.getColumnIndexOrThrow(_cursor, "bankApps");
            int _cursorIndexOfExpenseDebit = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseDebit");
            int _cursorIndexOfExpenseCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseCredit");
            int _cursorIndexOfCashIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cashIn");
            int _cursorIndexOfCashOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cashOut");
            int _cursorIndexOfBankAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAmount");
            // The list is sized to the row count; an empty table returns an empty list.
            arrayList = new ArrayList<ACLScoringConfigEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int i = _cursor.getInt(_cursorIndexOfId);
                String _tmp;
                // A NULL column is passed to the converter as a null string; the converter decides
                // what null maps to.
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                // Each timestamp calls the synchronized getter, so every row takes the DAO lock up
                // to three times; after the first call it returns the cached converter.
                OffsetDateTime createdAt = this.dao.getOffsetDateTimeConverter().toOffsetDateTime(_tmp);
                // createdAt is required: a NULL or unparseable value aborts the whole list with
                // IllegalStateException.
                if (createdAt == null)
                    throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                OffsetDateTime updatedAt = this.dao.getOffsetDateTimeConverter().toOffsetDateTime(_tmp_1);
                // updatedAt is required in the same way, so one bad row fails the entire read.
                if (updatedAt == null)
                    throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                // These four text columns are read with getString without an isNull check, so a
                // NULL reaches the entity as whatever the cursor returns for it.
                String partnerId = _cursor.getString(_cursorIndexOfPartnerId);
                String apiEndpoint = _cursor.getString(_cursorIndexOfApiEndpoint);
                String apiKey = _cursor.getString(_cursorIndexOfApiKey);
                String apiSecret = _cursor.getString(_cursorIndexOfApiSecret);
                String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastSync)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfLastSync);
                }
                // lastSync has no non-null check, so a missing or unparseable value is kept as
                // null in the entity rather than causing a throw.
                OffsetDateTime lastSync = this.dao.getOffsetDateTimeConverter().toOffsetDateTime(_tmp_2);
                String packagePattern;
                // From here on, every pattern, list and amount column is optional: a NULL in the
                // table becomes null in the entity, and any text is copied unchanged with no
                // parsing.
                if (_cursor.isNull(_cursorIndexOfPackagePattern)) {
                    packagePattern = null;
                } else {
                    packagePattern = _cursor.getString(_cursorIndexOfPackagePattern);
                }
                String notiPattern;
                if (_cursor.isNull(_cursorIndexOfNotiPattern)) {
                    notiPattern = null;
                } else {
                    notiPattern = _cursor.getString(_cursorIndexOfNotiPattern);
                }
                String loanApps;
                if (_cursor.isNull(_cursorIndexOfLoanApps)) {
                    loanApps = null;
                } else {
                    loanApps = _cursor.getString(_cursorIndexOfLoanApps);
                }
                String loanAppsWhitelist;
                if (_cursor.isNull(_cursorIndexOfLoanAppsWhitelist)) {
                    loanAppsWhitelist = null;
                } else {
                    loanAppsWhitelist = _cursor.getString(_cursorIndexOfLoanAppsWhitelist);
                }
                String loanMarketingSpam;
                if (_cursor.isNull(_cursorIndexOfLoanMarketingSpam)) {
                    loanMarketingSpam = null;
                } else {
                    loanMarketingSpam = _cursor.getString(_cursorIndexOfLoanMarketingSpam);
                }
                String loanApproval;
                if (_cursor.isNull(_cursorIndexOfLoanApproval)) {
                    loanApproval = null;
                } else {
                    loanApproval = _cursor.getString(_cursorIndexOfLoanApproval);
                }
                String loanRejection;
                if (_cursor.isNull(_cursorIndexOfLoanRejection)) {
                    loanRejection = null;
                } else {
                    loanRejection = _cursor.getString(_cursorIndexOfLoanRejection);
                }
                String loanDisbursement;
                if (_cursor.isNull(_cursorIndexOfLoanDisbursement)) {
                    loanDisbursement = null;
                } else {
                    loanDisbursement = _cursor.getString(_cursorIndexOfLoanDisbursement);
                }
                String loanOverdue;
                if (_cursor.isNull(_cursorIndexOfLoanOverdue)) {
                    loanOverdue = null;
                } else {
                    loanOverdue = _cursor.getString(_cursorIndexOfLoanOverdue);
                }
                String loanAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    loanAmount = null;
                } else {
                    loanAmount = _cursor.getString(_cursorIndexOfAmount);
                }
                String bankApps;
                if (_cursor.isNull(_cursorIndexOfBankApps)) {
                    bankApps = null;
                } else {
                    bankApps = _cursor.getString(_cursorIndexOfBankApps);
                }
                String expenseDebit;
                if (_cursor.isNull(_cursorIndexOfExpenseDebit)) {
                    expenseDebit = null;
                } else {
                    expenseDebit = _cursor.getString(_cursorIndexOfExpenseDebit);
                }
                String expenseCredit;
                if (_cursor.isNull(_cursorIndexOfExpenseCredit)) {
                    expenseCredit = null;
                } else {
                    expenseCredit = _cursor.getString(_cursorIndexOfExpenseCredit);
                }
                String cashIn;
                if (_cursor.isNull(_cursorIndexOfCashIn)) {
                    cashIn = null;
                } else {
                    cashIn = _cursor.getString(_cursorIndexOfCashIn);
                }
                String cashOut;
                if (_cursor.isNull(_cursorIndexOfCashOut)) {
                    cashOut = null;
                } else {
                    cashOut = _cursor.getString(_cursorIndexOfCashOut);
                }
                String bankAmount;
                if (_cursor.isNull(_cursorIndexOfBankAmount)) {
                    bankAmount = null;
                } else {
                    bankAmount = _cursor.getString(_cursorIndexOfBankAmount);
                }
                // The argument order must match the constructor's parameter order exactly: id, the
                // two timestamps, the four credential and endpoint strings, lastSync, and then the
                // optional fields in the order their indexes were resolved above.
                arrayList.add(new ACLScoringConfigEntity(i, createdAt, updatedAt, partnerId, apiEndpoint, apiKey, apiSecret, lastSync, packagePattern, notiPattern, loanApps, loanAppsWhitelist, loanMarketingSpam, loanApproval, loanRejection, loanDisbursement, loanOverdue, loanAmount, bankApps, expenseDebit, expenseCredit, cashIn, cashOut, bankAmount));
            }
            return arrayList;
        } finally {
            _cursor.close();
            // release returns the pooled RoomSQLiteQuery to Room even when a row throws, so call
            // must not run again on this instance.
            this._statement.release();
        }
    }
}
