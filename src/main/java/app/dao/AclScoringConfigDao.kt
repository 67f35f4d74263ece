package app.dao

import com.uisys.android_acl_scoring.database.entity.ACLScoringConfigEntity
import java.time.OffsetDateTime

interface AclScoringConfigDao {
    suspend fun insert(config: ACLScoringConfigEntity): Long

    suspend fun loadAllConfigs(): List<ACLScoringConfigEntity>

    suspend fun updateLastSync(lastSync: OffsetDateTime)
}
