/*
 * Exposes a BatteryAuditDao as a public property and declares no operations.
 */
package audit.repository

import app.dao.BatteryAuditDao

class BatteryAuditRepository(val batteryAuditDao: BatteryAuditDao) {

}
