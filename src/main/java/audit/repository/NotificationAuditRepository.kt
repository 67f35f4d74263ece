/*
 * Wraps a NotificationAuditDao in a private field and declares no operations.
 */
package audit.repository

import app.dao.NotificationAuditDao

class NotificationAuditRepository(private val notificationAuditDao: NotificationAuditDao) {

}
