package audit

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime

@Entity(tableName = "GamblingAppUsage")
data class GamblingAppUsageEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Int,
    @JvmField val createdAt: OffsetDateTime,
    @JvmField val from: OffsetDateTime,
    @JvmField val to: OffsetDateTime,
    @JvmField val usageDuration: Float,
    @JvmField val packageName: String
)
