/*
 * Builds one battery snapshot from the battery service, the sticky battery-changed broadcast and
 * the power service. The sticky intent is used first for charging state and health, and
 * battery-service properties are used when that intent is absent. Level, charge counter and screen
 * state are read from the services directly, and the five values are passed in order to
 * BatteryAuditEntity.
 */
package audit.collector

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager
import enums.BatteryStatus
import audit.BatteryAuditEntity

object BatteryStatusCollector {
    fun readBatteryStatus(context: Context): BatteryAuditEntity {
        val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // Passing a null receiver registers nothing and only returns the last sticky
        // battery-changed intent, which can be null.
        val batteryIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?

        val batteryLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toFloat()
        // Both CHARGING and FULL count as charging, so a full battery still on the charger reports
        // true.
        val isCharging = if (batteryIntent != null) {
            val status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
            status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        } else {
            // Fallback: positive current flows into the battery, so it counts as charging.
            bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW) > 0L
        }

        // In both branches, unknown, unspecified-failure and any unlisted code map to UNKNOWN.
        val batteryHealth: BatteryStatus = if (batteryIntent != null) {
            when (batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)) {
                BatteryManager.BATTERY_HEALTH_COLD -> BatteryStatus.COLD
                BatteryManager.BATTERY_HEALTH_DEAD -> BatteryStatus.DEAD
                BatteryManager.BATTERY_HEALTH_GOOD -> BatteryStatus.GOOD
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> BatteryStatus.OVERHEAT
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> BatteryStatus.OVER_VOLTAGE
                BatteryManager.BATTERY_HEALTH_UNKNOWN -> BatteryStatus.UNKNOWN
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> BatteryStatus.UNKNOWN
                else -> BatteryStatus.UNKNOWN
            }
        } else {
            when (bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS)) {
                BatteryManager.BATTERY_HEALTH_COLD -> BatteryStatus.COLD
                BatteryManager.BATTERY_HEALTH_DEAD -> BatteryStatus.DEAD
                BatteryManager.BATTERY_HEALTH_GOOD -> BatteryStatus.GOOD
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> BatteryStatus.OVERHEAT
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> BatteryStatus.OVER_VOLTAGE
                BatteryManager.BATTERY_HEALTH_UNKNOWN -> BatteryStatus.UNKNOWN
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> BatteryStatus.UNKNOWN
                else -> BatteryStatus.UNKNOWN
            }
        }

        // The charge counter is in microampere-hours, and the Long division by 1000 happens before
        // the float conversion, so 2,500,999 becomes 2500.0.
        val batteryUsage =
            (bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER) / 1000).toFloat()

        // When no power service is returned, the screen is recorded as off.
        val isScreenOn = powerManager?.isInteractive ?: false
        return BatteryAuditEntity(batteryLevel, isCharging, batteryHealth, batteryUsage, isScreenOn)
    }
}
