package audit

import androidx.room.Entity
import androidx.room.PrimaryKey
import enums.BatteryStatus
import java.time.OffsetDateTime

@Entity(tableName = "BatteryAudit")
data class BatteryAuditEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Int,
    @JvmField val createdAt: OffsetDateTime,
    @JvmField val percentage: Float,
    @JvmField val isCharging: Boolean,
    @JvmField val status: BatteryStatus,
    @JvmField val capacity: Float,
    @JvmField val isScreenOn: Boolean
) {
    /**
     * A new reading: id 0 lets the table assign the key, and it is stamped now.
     */
    constructor(percentage: Float, isCharging: Boolean, status: BatteryStatus, capacity: Float, isScreenOn: Boolean) :
        this(0, OffsetDateTime.now(), percentage, isCharging, status, capacity, isScreenOn)
}
