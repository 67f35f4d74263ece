package com.uisys.android_acl_scoring.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.AclScoringConfigDao;
import app.dao.AclScoringDao;
import app.dao.AppUsageAuditDao;
import app.dao.AppUsageDaoImpl;
import app.dao.AuditDao;
import app.dao.BatteryAuditDao;
import app.dao.BatteryDaoImpl;
import app.dao.ConfigDaoImpl;
import app.dao.EventDao;
import app.dao.GamblingAppUsageDao;
import app.dao.NetworkStatsDaoImpl;
import app.dao.UsageDataAccess;

import device.converters.BatteryStatusConverter;
import device.converters.LocalDateConverter;
import device.converters.OffsetDateTimeConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Written in the form room-compiler generates: the schema of the six tables, the invalidation
 * tracker, the converters each DAO fetches, and one DAO of each kind, built on first use.
 */
public final class ACLScoringDatabase_Impl extends ACLScoringDatabase {
  private static final String[] TABLES = {"BatteryAudit", "NetworkAudit", "DeviceResourceAudit",
      "AppUsageAudit", "GamblingAppUsage", "ACLScoringConfig"};

  private static final String[] SCHEMA = {
      "CREATE TABLE IF NOT EXISTS `BatteryAudit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` TEXT NOT NULL, `percentage` REAL NOT NULL, `isCharging` INTEGER NOT NULL, `status` INTEGER NOT NULL, `capacity` REAL NOT NULL, `isScreenOn` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `NetworkAudit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` TEXT NOT NULL, `totalDownload` REAL NOT NULL, `totalUpload` REAL NOT NULL, `downloadSpeed` REAL NOT NULL, `uploadSpeed` REAL NOT NULL, `isWifi` INTEGER NOT NULL, `isCellular` INTEGER NOT NULL, `isEthernet` INTEGER NOT NULL, `wifiSsid` TEXT)",
      "CREATE TABLE IF NOT EXISTS `DeviceResourceAudit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` TEXT NOT NULL, `storageInMB` REAL NOT NULL, `freeStorageInMB` REAL NOT NULL, `cpuUsage` REAL NOT NULL, `freeRamInMB` REAL NOT NULL, `ramInMB` REAL NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `AppUsageAudit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` TEXT NOT NULL, `date` TEXT NOT NULL, `packageName` TEXT NOT NULL, `totalTimeVisible` INTEGER NOT NULL, `totalTimeInForeground` INTEGER NOT NULL, `totalTimeForegroundServiceUsed` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `GamblingAppUsage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` TEXT NOT NULL, `from` TEXT NOT NULL, `to` TEXT NOT NULL, `usageDuration` REAL NOT NULL, `packageName` TEXT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `ACLScoringConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `partnerId` TEXT NOT NULL, `apiEndpoint` TEXT NOT NULL, `apiKey` TEXT NOT NULL, `apiSecret` TEXT NOT NULL, `lastSync` TEXT, `packagePattern` TEXT, `notiPattern` TEXT, `loanApps` TEXT, `loanAppsWhitelist` TEXT, `loanMarketingSpam` TEXT, `loanApproval` TEXT, `loanRejection` TEXT, `loanDisbursement` TEXT, `loanOverdue` TEXT, `loanAmount` TEXT, `bankApps` TEXT, `expenseDebit` TEXT, `expenseCredit` TEXT, `cashIn` TEXT, `cashOut` TEXT, `bankAmount` TEXT)"
  };

  private volatile BatteryDaoImpl _batteryAuditDao;
  private volatile NetworkStatsDaoImpl _networkAuditDao;
  private volatile AclScoringDao _deviceResourceAuditDao;
  private volatile AppUsageDaoImpl _appUsageAuditDao;
  private volatile GamblingAppUsageDao _gamblingAppUsageDao;
  private volatile ConfigDaoImpl _aclScoringConfigDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (String _sql : SCHEMA) {
          _db.execSQL(_sql);
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "acl_scoring_1", "acl_scoring_1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BatteryDaoImpl.class, Arrays.asList(OffsetDateTimeConverter.class, BatteryStatusConverter.class));
    _typeConvertersMap.put(NetworkStatsDaoImpl.class, Collections.singletonList(OffsetDateTimeConverter.class));
    _typeConvertersMap.put(AclScoringDao.class, Collections.singletonList(OffsetDateTimeConverter.class));
    _typeConvertersMap.put(AppUsageDaoImpl.class, Arrays.asList(OffsetDateTimeConverter.class, LocalDateConverter.class));
    _typeConvertersMap.put(GamblingAppUsageDao.class, Collections.singletonList(OffsetDateTimeConverter.class));
    _typeConvertersMap.put(ConfigDaoImpl.class, Collections.singletonList(OffsetDateTimeConverter.class));
    return _typeConvertersMap;
  }

  @Override
  public BatteryAuditDao batteryAuditDao() {
    if (_batteryAuditDao == null) {
      synchronized (this) {
        if (_batteryAuditDao == null) {
          _batteryAuditDao = new BatteryDaoImpl(this);
        }
      }
    }
    return _batteryAuditDao;
  }

  @Override
  public EventDao networkAuditDao() {
    if (_networkAuditDao == null) {
      synchronized (this) {
        if (_networkAuditDao == null) {
          _networkAuditDao = new NetworkStatsDaoImpl(this);
        }
      }
    }
    return _networkAuditDao;
  }

  @Override
  public AuditDao deviceResourceAuditDao() {
    if (_deviceResourceAuditDao == null) {
      synchronized (this) {
        if (_deviceResourceAuditDao == null) {
          _deviceResourceAuditDao = new AclScoringDao(this);
        }
      }
    }
    return _deviceResourceAuditDao;
  }

  @Override
  public AppUsageAuditDao appUsageAuditDao() {
    if (_appUsageAuditDao == null) {
      synchronized (this) {
        if (_appUsageAuditDao == null) {
          _appUsageAuditDao = new AppUsageDaoImpl(this);
        }
      }
    }
    return _appUsageAuditDao;
  }

  @Override
  public UsageDataAccess gamblingAppUsageDao() {
    if (_gamblingAppUsageDao == null) {
      synchronized (this) {
        if (_gamblingAppUsageDao == null) {
          _gamblingAppUsageDao = new GamblingAppUsageDao(this);
        }
      }
    }
    return _gamblingAppUsageDao;
  }

  @Override
  public AclScoringConfigDao aclScoringConfigDao() {
    if (_aclScoringConfigDao == null) {
      synchronized (this) {
        if (_aclScoringConfigDao == null) {
          _aclScoringConfigDao = new ConfigDaoImpl(this);
        }
      }
    }
    return _aclScoringConfigDao;
  }
}
