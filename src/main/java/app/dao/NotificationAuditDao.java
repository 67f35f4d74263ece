package app.dao;

/**
 * Declares no methods, so a reference of this type exposes no operations.
 */
public interface NotificationAuditDao {
}
