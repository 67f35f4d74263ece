package app.dao;

import androidx.annotation.Nullable;

import com.uisys.android_acl_scoring.database.ACLScoringDatabase_Impl;

import device.converters.OffsetDateTimeConverter;

/**
 * Holds the database, insertion adapter and delete statement for GamblingAppUsage rows. Tasks use
 * these fields directly.
 */
public final class GamblingAppUsageDao implements UsageDataAccess {
  public final ACLScoringDatabase_Impl database;

  public final GamblingAppUsageInsertionAdapter insertionAdapter;

  public final GamblingAppUsageDeleteStatement deleteStatement;

  /**
   * Read it through getConverter, because it stays null until the first call.
   */
  @Nullable
  public OffsetDateTimeConverter converter=null;

  public GamblingAppUsageDao(final ACLScoringDatabase_Impl database) {
    this.database = database;
    this.insertionAdapter = new GamblingAppUsageInsertionAdapter(this, database);
    this.deleteStatement = new GamblingAppUsageDeleteStatement(database);
  }

  /**
   * Synchronized so concurrent first calls store a single instance. It is called per bound date
   * and per row, and after the first lookup it is only a locked field read.
   */
  public synchronized final OffsetDateTimeConverter getConverter() {
    if (converter == null) {
      converter = database.getTypeConverter(OffsetDateTimeConverter.class);
    }
    return converter;
  }
}
