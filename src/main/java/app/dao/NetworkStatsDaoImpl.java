package app.dao;

import androidx.annotation.Nullable;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase_Impl;

import device.converters.OffsetDateTimeConverter;

/**
 * Holds the database, the insert adapter and the shared delete query for NetworkAudit rows. Tasks
 * use these public fields directly.
 */
public final class NetworkStatsDaoImpl implements EventDao {
  public final ACLScoringDatabase_Impl database;

  public final NetworkAuditInsertionAdapter insertAdapter;

  public final NetworkAuditDeleteStatement deleteQuery;

  /**
   * Stays null until first use. Tasks assign it only while holding this object's monitor.
   */
  @Nullable
  public OffsetDateTimeConverter converter = null;

  public NetworkStatsDaoImpl(final ACLScoringDatabase_Impl database) {
    this.database = database;
    this.insertAdapter = new NetworkAuditInsertionAdapter(this, database);
    this.deleteQuery = new NetworkAuditDeleteStatement(database);
  }
}
