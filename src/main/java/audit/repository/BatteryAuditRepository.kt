package audit.repository

import app.dao.BatteryAuditDao

class BatteryAuditRepository(private val batteryAuditDao: BatteryAuditDao) {

}
