package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.uisys.android_acl_scoring.database.entity.ACLScoringConfigEntity;

import device.converters.OffsetDateTimeConverter;

/**
 * Binds a config entity to an insert that replaces any stored config with the same id. The bind
 * indexes follow the column order in createQuery.
 */
public final class ConfigInserter extends EntityInsertionAdapter<ACLScoringConfigEntity> {
    public final ConfigDaoImpl dao;

    public ConfigInserter(ConfigDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) lets the table assign the key when id is 0.
        return "INSERT OR REPLACE INTO `ACLScoringConfig` (`id`,`createdAt`,`updatedAt`,`partnerId`,`apiEndpoint`,`apiKey`,`apiSecret`,`lastSync`,`packagePattern`,`notiPattern`,`loanApps`,`loanAppsWhitelist`,`loanMarketingSpam`,`loanApproval`,`loanRejection`,`loanDisbursement`,`loanOverdue`,`loanAmount`,`bankApps`,`expenseDebit`,`expenseCredit`,`cashIn`,`cashOut`,`bankAmount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, ACLScoringConfigEntity entity) {
        final OffsetDateTimeConverter converter = dao.getOffsetDateTimeConverter();
        statement.bindLong(1, entity.id);
        bindNullable(statement, 2, converter.fromOffsetDateTime(entity.createdAt));
        bindNullable(statement, 3, converter.fromOffsetDateTime(entity.updatedAt));
        bindNullable(statement, 4, entity.partnerId);
        bindNullable(statement, 5, entity.apiEndpoint);
        bindNullable(statement, 6, entity.apiKey);
        bindNullable(statement, 7, entity.apiSecret);
        bindNullable(statement, 8, converter.fromOffsetDateTime(entity.lastSync));
        bindNullable(statement, 9, entity.packagePattern);
        bindNullable(statement, 10, entity.notiPattern);
        bindNullable(statement, 11, entity.loanApps);
        bindNullable(statement, 12, entity.loanAppsWhitelist);
        bindNullable(statement, 13, entity.loanMarketingSpam);
        bindNullable(statement, 14, entity.loanApproval);
        bindNullable(statement, 15, entity.loanRejection);
        bindNullable(statement, 16, entity.loanDisbursement);
        bindNullable(statement, 17, entity.loanOverdue);
        bindNullable(statement, 18, entity.loanAmount);
        bindNullable(statement, 19, entity.bankApps);
        bindNullable(statement, 20, entity.expenseDebit);
        bindNullable(statement, 21, entity.expenseCredit);
        bindNullable(statement, 22, entity.cashIn);
        bindNullable(statement, 23, entity.cashOut);
        bindNullable(statement, 24, entity.bankAmount);
    }

    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
