package audit.repository

import app.dao.UsageDataAccess

class GenericAuditRepository(private val dao: UsageDataAccess) {

}
