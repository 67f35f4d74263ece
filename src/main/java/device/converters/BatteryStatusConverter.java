package device.converters;

import enums.BatteryStatus;

/**
 * Type converter for BatteryStatus: stored as the constant's ordinal, as the battery DAO code
 * binds and reads it.
 */
public final class BatteryStatusConverter {
    public static Integer fromBatteryStatus(BatteryStatus status) {
        return status != null ? status.ordinal() : null;
    }

    public static BatteryStatus toBatteryStatus(Integer value) {
        return value != null ? BatteryStatus.values()[value] : null;
    }
}
