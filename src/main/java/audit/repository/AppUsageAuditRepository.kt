/*
 * Wraps an AppUsageAuditDao in a private field and declares no operations.
 */
package audit.repository

import app.dao.AppUsageAuditDao

class AppUsageAuditRepository(private val appUsageAuditDao: AppUsageAuditDao) {

}
