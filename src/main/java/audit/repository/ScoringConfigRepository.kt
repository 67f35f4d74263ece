/*
 * Loads every scoring config and returns the first, or null when none exist.
 */
package audit.repository

import app.dao.AclScoringConfigDao
import com.uisys.android_acl_scoring.database.entity.ACLScoringConfigEntity

class ScoringConfigRepository(private val dao: AclScoringConfigDao) {


    suspend fun loadFirstScoringConfig(): ACLScoringConfigEntity? = dao.loadAllConfigs().firstOrNull()
}
