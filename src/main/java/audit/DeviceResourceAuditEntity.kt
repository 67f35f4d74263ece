package audit

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime

@Entity(tableName = "DeviceResourceAudit")
data class DeviceResourceAuditEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Int,
    @JvmField val createdAt: OffsetDateTime,
    @JvmField val storageInMB: Float,
    @JvmField val freeStorageInMB: Float,
    @JvmField val cpuUsage: Float,
    @JvmField val freeRamInMB: Float,
    @JvmField val ramInMB: Float
)
