package audit.repository

import app.dao.AuditDao

class DeviceResourceAuditRepository(private val deviceResourceAuditDao: AuditDao) {
}
