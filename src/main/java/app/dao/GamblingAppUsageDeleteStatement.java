package app.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase_Impl;

public final class GamblingAppUsageDeleteStatement extends SharedSQLiteStatement {
  public GamblingAppUsageDeleteStatement(final ACLScoringDatabase_Impl database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    // The comparison is strict, so a row whose createdAt equals the cutoff is kept. Values are
    // compared as the converter's stored text.
    final String _query = "DELETE FROM GamblingAppUsage where createdAt < ?";
    return _query;
  }
}
