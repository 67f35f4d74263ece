package audit

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime

@Entity(tableName = "NetworkAudit")
data class NetworkAuditEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Int = 0,
    @JvmField val createdAt: OffsetDateTime = OffsetDateTime.now(),
    @JvmField val totalDownload: Float,
    @JvmField val totalUpload: Float,
    @JvmField val downloadSpeed: Float,
    @JvmField val uploadSpeed: Float,
    @JvmField val isWifi: Boolean,
    @JvmField val isCellular: Boolean,
    @JvmField val isEthernet: Boolean,
    @JvmField val wifiSsid: String?
)
