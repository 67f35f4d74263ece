package enums

/**
 * Battery health as BatteryStatusCollector reads it. Stored as the ordinal, so the order of the
 * constants must not change.
 */
enum class BatteryStatus {
    COLD,
    DEAD,
    GOOD,
    OVERHEAT,
    OVER_VOLTAGE,
    UNKNOWN
}
