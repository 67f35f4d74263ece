package audit.repository

import app.dao.EventDao

class NetworkAuditRepository(private val networkAuditDao: EventDao) {

}
