package audit

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate
import java.time.OffsetDateTime

@Entity(tableName = "AppUsageAudit")
data class AppUsageAuditEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Int,
    @JvmField val createdAt: OffsetDateTime,
    @JvmField val date: LocalDate,
    @JvmField val packageName: String,
    @JvmField val totalTimeVisible: Long,
    @JvmField val totalTimeInForeground: Long,
    @JvmField val totalTimeForegroundServiceUsed: Long
)
