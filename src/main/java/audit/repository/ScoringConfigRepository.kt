package audit.repository

import app.dao.AclScoringConfigDao

class ScoringConfigRepository(private val dao: AclScoringConfigDao) {


    /**
     * Returns null when the DAO has no configs; any configs after the first are ignored.
     */
    suspend fun loadFirstScoringConfig(): AclScoringConfigModel? = dao.loadAllConfigs().firstOrNull()
}
