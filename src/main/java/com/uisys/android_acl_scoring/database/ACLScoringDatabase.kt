package com.uisys.android_acl_scoring.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.AclScoringConfigDao
import app.dao.AppUsageAuditDao
import app.dao.AuditDao
import app.dao.BatteryAuditDao
import app.dao.EventDao
import app.dao.UsageDataAccess
import device.converters.BatteryStatusConverter
import device.converters.LocalDateConverter
import device.converters.OffsetDateTimeConverter

/**
 * The library's database. Its implementation, ACLScoringDatabase_Impl, is found by Room under that
 * name and hands the DAO code the converters registered here.
 */
abstract class ACLScoringDatabase : RoomDatabase() {
    abstract fun batteryAuditDao(): BatteryAuditDao
    abstract fun networkAuditDao(): EventDao
    abstract fun deviceResourceAuditDao(): AuditDao
    abstract fun appUsageAuditDao(): AppUsageAuditDao
    abstract fun gamblingAppUsageDao(): UsageDataAccess
    abstract fun aclScoringConfigDao(): AclScoringConfigDao

    companion object {
        private var instance: ACLScoringDatabase? = null
        private var instanceContext: Context? = null

        /** One shared instance per application. */
        @Synchronized
        fun getInstance(context: Context): ACLScoringDatabase {
            val appContext = context.applicationContext
            if (instance == null || instanceContext !== appContext) {
                instance = Room.databaseBuilder(appContext, ACLScoringDatabase::class.java, "acl_scoring.db")
                    .addTypeConverter(OffsetDateTimeConverter())
                    .addTypeConverter(LocalDateConverter())
                    .addTypeConverter(BatteryStatusConverter())
                    .build()
                instanceContext = appContext
            }
            return instance!!
        }
    }
}
