package app.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase_Impl;

public final class NetworkAuditDeleteStatement extends SharedSQLiteStatement {
  public NetworkAuditDeleteStatement(final ACLScoringDatabase_Impl database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    // The comparison is strict, so rows created exactly at the cutoff survive. Values are compared
    // as the converter's stored text.
    final String _query = "DELETE FROM NetworkAudit where createdAt < ?";
    return _query;
  }
}
